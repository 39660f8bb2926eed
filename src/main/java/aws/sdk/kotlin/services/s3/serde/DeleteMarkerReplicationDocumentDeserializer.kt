/*
 * Reads a DeleteMarkerReplication from XML under the same element name and namespace that the
 * serializer writes. The only known field is Status, and any other child element is skipped. The
 * loop ends when findNextFieldIndex returns null, and then correctErrors runs on the builder
 * before build.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteMarkerReplication
import aws.sdk.kotlin.services.s3.model.DeleteMarkerReplicationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeDeleteMarkerReplicationDocument(deserializer: Deserializer): DeleteMarkerReplication {
    val builder = DeleteMarkerReplication.Builder()
    // field descriptors for deserialization
    val StatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))

    val objectDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("DeleteMarkerReplication"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(StatusDescriptor)
    }

    deserializer.deserializeStruct(objectDescriptor).apply {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The enum travels as plain text, so it is read as a string and mapped by
                // fromValue into a DeleteMarkerReplicationStatus.
                StatusDescriptor.index -> builder.status = DeleteMarkerReplicationStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
