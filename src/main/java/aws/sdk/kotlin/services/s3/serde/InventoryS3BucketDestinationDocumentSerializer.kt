/*
 * Writes an InventoryS3BucketDestination as one XML element of that name in the S3 namespace, with
 * each property as a child element. The field descriptors give the element names and kinds. The
 * object descriptor registers them under the root's name and namespace, and serializeStruct then
 * writes the values, leaving out optional ones that are null.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryS3BucketDestination
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeInventoryS3BucketDestinationDocument(serializer: Serializer, input: InventoryS3BucketDestination) {
    val descriptor_AccountId = SdkFieldDescriptor(SerialKind.String, XmlSerialName("AccountId"))
    val descriptor_Bucket = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Bucket"))
    val descriptor_Encryption = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Encryption"))
    val descriptor_Format = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Format"))
    val descriptor_Prefix = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryS3BucketDestination"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(descriptor_AccountId)
        field(descriptor_Bucket)
        field(descriptor_Encryption)
        field(descriptor_Format)
        field(descriptor_Prefix)
    }
    // Bucket and Format are always written. AccountId, Encryption and Prefix are written only when
    // non-null, so a null property yields no element at all rather than an empty one.
    serializer.serializeStruct(objDescriptor) {
        input.accountId?.let { field(descriptor_AccountId, it) }
        field(descriptor_Bucket, input.bucket)
        // Encryption is a nested struct, so serializeInventoryEncryptionDocument writes its
        // contents inside the Encryption element.
        input.encryption?.let { field(descriptor_Encryption, it, ::serializeInventoryEncryptionDocument) }
        // Format is an enum, and its string form on the wire comes from its value property.
        field(descriptor_Format, input.format.value)
        input.prefix?.let { field(descriptor_Prefix, it) }
    }
}
