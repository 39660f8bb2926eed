/*
 * Writes an Owner as an XML Owner element in the S3 namespace, with DisplayName and ID string
 * children.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Owner
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeOwnerDocument(serializer: Serializer, input: Owner) {
    val displayNameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DisplayName"))
    val iDDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ID"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Owner"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(displayNameDescriptor)
        field(iDDescriptor)
    }
    serializer.beginStruct(objDescriptor).apply {
        // Each child is written only when its value is non-null, so an Owner with neither set
        // yields an empty element. DisplayName always precedes ID when both are present.
        input.displayName?.let {field(displayNameDescriptor, it) }
        input.id?.let {field(iDDescriptor, it) }
        endStruct()
    }
}
