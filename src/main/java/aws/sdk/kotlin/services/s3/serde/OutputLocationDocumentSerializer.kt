/*
 * Writes an OutputLocation as an XML OutputLocation element in the S3 namespace. Its only possible
 * child is an S3 struct, which serializeS3LocationDocument writes.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OutputLocation
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeOutputLocationDocument(serializer: Serializer, input: OutputLocation) {
    val s3LocationDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("S3"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("OutputLocation"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(s3LocationDescriptor)
    }
    serializer.beginStruct(objDescriptor).apply {
        // The S3 child is written only when s3 is non-null, so an OutputLocation without it
        // produces an empty element.
        input.s3?.let {field(s3LocationDescriptor, it, ::serializeS3LocationDocument) }
        endStruct()
    }
}
