/*
 * Reads an XML InventoryS3BucketDestination element into its model. Five descriptors tie the
 * AccountId, Bucket, Encryption, Format and Prefix children to indexes. The loop reads the three
 * string fields directly, converts Format through InventoryFormat.fromValue, and delegates the
 * nested Encryption element to deserializeInventoryEncryptionDocument. Unknown children are
 * skipped, and correctErrors runs on the builder before build.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFormat
import aws.sdk.kotlin.services.s3.model.InventoryS3BucketDestination
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeInventoryS3BucketDestinationDocument(deserializer: Deserializer): InventoryS3BucketDestination {
    val builder = InventoryS3BucketDestination.Builder()
    val accountIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("AccountId"))
    val bucketDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Bucket"))
    val encryptionDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Encryption"))
    val formatDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Format"))
    val prefixDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryS3BucketDestination"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(accountIdDescriptor)
        field(bucketDescriptor)
        field(encryptionDescriptor)
        field(formatDescriptor)
        field(prefixDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            when (findNextFieldIndex()) {
                accountIdDescriptor.index ->
                    builder.accountId = deserializeString()
                bucketDescriptor.index ->
                    builder.bucket = deserializeString()
                // The nested reader works on the same deserializer, so this loop continues from
                // wherever that call leaves the reader.
                encryptionDescriptor.index ->
                    builder.encryption = deserializeInventoryEncryptionDocument(deserializer)
                // Format is read as its string value and mapped to an InventoryFormat by
                // fromValue.
                formatDescriptor.index ->
                    builder.format = InventoryFormat.fromValue(deserializeString())
                prefixDescriptor.index ->
                    builder.prefix = deserializeString()
                null -> break
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
