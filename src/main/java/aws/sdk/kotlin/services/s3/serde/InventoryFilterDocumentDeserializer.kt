/*
 * Reads an XML InventoryFilter element into an InventoryFilter model. Its only recognised child is
 * Prefix, which is read as a string into the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeInventoryFilterDocument(deserializer: Deserializer): InventoryFilter {
    val builder = InventoryFilter.Builder()
    val prefixDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryFilter"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(prefixDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        while (true) {
            // The loop ends when findNextFieldIndex returns null. Any child other than Prefix is
            // skipped, so extra elements do not stop the read, and a repeated Prefix leaves the
            // last value read.
            when (findNextFieldIndex()) {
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
