/*
 * Reads an XML InventoryEncryption element into an InventoryEncryption model by filling a builder.
 * Descriptors built up front give the SSE-KMS and SSE-S3 child elements indexes. The read loop
 * dispatches on those indexes and hands each nested struct to its own document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryEncryption
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeInventoryEncryptionDocument(deserializer: Deserializer): InventoryEncryption {
    val builder = InventoryEncryption.Builder()
    val ssekmsDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SSE-KMS"))
    val sses3Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SSE-S3"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryEncryption"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(ssekmsDescriptor)
        field(sses3Descriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            // findNextFieldIndex yields the next child's index, or null once the element is
            // exhausted, which ends the loop. Unknown children are discarded by skipValue so
            // reading continues. If a child repeats, the later value replaces the earlier one in
            // the builder.
            when (findNextFieldIndex()) {
                ssekmsDescriptor.index -> builder.ssekms = deserializeSsekmsDocument(deserializer)
                sses3Descriptor.index -> builder.sses3 = deserializeSses3Document(deserializer)
                null -> break
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
