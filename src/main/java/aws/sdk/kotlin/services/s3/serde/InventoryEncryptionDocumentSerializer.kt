/*
 * Writes an InventoryEncryption model as an XML InventoryEncryption element in the S3 namespace.
 * It uses the same SSE-KMS and SSE-S3 descriptors the deserializer reads, and each nested struct
 * is written by its own document serializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryEncryption
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeInventoryEncryptionDocument(serializer: Serializer, input: InventoryEncryption) {
    val ssekmsDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SSE-KMS"))
    val sses3Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SSE-S3"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryEncryption"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(ssekmsDescriptor)
        field(sses3Descriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // The ?.let guard skips a null field, so an unset encryption kind produces no child
        // element. If both are set, both are written, SSE-KMS first.
        input.ssekms?.let { field(ssekmsDescriptor, it, ::serializeSsekmsDocument) }
        input.sses3?.let { field(sses3Descriptor, it, ::serializeSses3Document) }
    }
}
