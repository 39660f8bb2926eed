/*
 * Writes an OutputSerialization as an XML OutputSerialization element with optional CSV and JSON
 * child structs. Each child is handed to its own document serializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OutputSerialization
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeOutputSerializationDocument(serializer: Serializer, input: OutputSerialization) {
    val csvDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("CSV"))
    val jsonDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("JSON"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("OutputSerialization"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(csvDescriptor)
        field(jsonDescriptor)
    }
    serializer.beginStruct(objDescriptor).apply {
        // Each child is written only when its value is non-null, and CSV always comes before JSON.
        // If both are set, both elements are emitted; if neither is set, the element is empty.
        input.csv?.let {field(csvDescriptor, it, ::serializeCsvOutputDocument) }
        input.json?.let {field(jsonDescriptor, it, ::serializeJsonOutputDocument) }
        endStruct()
    }
}
