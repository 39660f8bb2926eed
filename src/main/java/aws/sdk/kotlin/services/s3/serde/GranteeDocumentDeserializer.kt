/*
 * Reads one XML Grantee element into a Grantee model. It declares a field descriptor for each
 * known child element and for the xsi:type attribute, and registers them on an object descriptor.
 * It then walks the fields the deserializer reports, storing each recognised value on a
 * Grantee.Builder and skipping anything else. The builder is finalised once the struct ends.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Grantee
import aws.sdk.kotlin.services.s3.model.Type
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlAttribute
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeGranteeDocument(deserializer: Deserializer): Grantee {
    val builder = Grantee.Builder()
    val DISPLAYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("DisplayName"))
    val EMAILADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("EmailAddress"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ID"))
    // Marked XmlAttribute, so the type is taken from an attribute on the Grantee tag rather than
    // from a child element, and it is read as a string before Type.fromValue maps it.
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("xsi:type"), XmlAttribute)
    val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("URI"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("Grantee"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(DISPLAYNAME_DESCRIPTOR)
        field(EMAILADDRESS_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(URI_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the struct has no more fields and ends the loop. An unrecognised
            // child, such as an extra element, falls to skipValue so parsing continues past it.
            when(findNextFieldIndex()) {
                DISPLAYNAME_DESCRIPTOR.index -> builder.displayName = deserializeString()
                EMAILADDRESS_DESCRIPTOR.index -> builder.emailAddress = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = Type.fromValue(deserializeString())
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
