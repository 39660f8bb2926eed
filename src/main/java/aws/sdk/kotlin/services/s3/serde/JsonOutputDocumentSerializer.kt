/*
 * Writes a JsonOutput as an XML element of that name in the S3 namespace. Its only child,
 * RecordDelimiter, is written as a string when it is set. A null delimiter produces the element
 * with no children. The descriptor built first registers the child's name so that serializeStruct
 * can match the field call to it.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.JsonOutput
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeJsonOutputDocument(serializer: Serializer, input: JsonOutput) {
    val descriptor_RecordDelimiter = SdkFieldDescriptor(SerialKind.String, XmlSerialName("RecordDelimiter"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("JsonOutput"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(descriptor_RecordDelimiter)
    }
    serializer.serializeStruct(objDescriptor) {
        input.recordDelimiter?.let { field(descriptor_RecordDelimiter, it) }
    }
}
