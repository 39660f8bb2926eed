/*
 * Writes a JsonInput as an XML element of that name in the S3 namespace, with one optional Type
 * child holding the enum's string value. When type is null, the struct is still written but has no
 * Type child, so the element comes out empty.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.JsonInput
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeJsonInputDocument(serializer: Serializer, input: JsonInput) {
    val descriptor_Type = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Type"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("JsonInput"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(descriptor_Type)
    }
    serializer.serializeStruct(objDescriptor) {
        input.type?.let { field(descriptor_Type, it.value) }
    }
}
