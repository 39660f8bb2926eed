/*
 * Reads an Owner from an XML Owner struct by copying its DisplayName and ID strings into a
 * builder, then builds the result once the struct ends.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Owner
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeOwnerDocument(deserializer: Deserializer): Owner {
    val builder = Owner.Builder()
    val displayNameDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DisplayName"))
    val iDDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ID"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("Owner"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(displayNameDescriptor)
        field(iDDescriptor)
    }
    val resp = deserializer.deserializeStruct(objDescriptor)
    while (true) {
        // A matched descriptor index picks the field, null marks the end of the struct, and any
        // other element is skipped so that unknown tags do not stop the read.
        when (resp.findNextFieldIndex()) {
            // If a tag repeats, the later value overwrites the earlier one.
            displayNameDescriptor.index -> builder.displayName = resp.deserializeString()
            iDDescriptor.index -> builder.id = resp.deserializeString()
            null -> break
            else -> resp.skipValue()
        }
    }

    // This runs once, after every field has been read, and just before build.
    builder.correctErrors()
    return builder.build()
}
