/*
 * Writes a DeleteMarkerReplication as an XML element in the S3 namespace. It uses the same element
 * and field names that deserializeDeleteMarkerReplicationDocument reads, so the two stay
 * symmetric.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteMarkerReplication
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun serializeDeleteMarkerReplicationDocument(serializer: Serializer, input: DeleteMarkerReplication) {
    val StatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))

    val objectDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("DeleteMarkerReplication"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(StatusDescriptor)
    }

    val structSerializer: StructSerializer = serializer.beginStruct(objectDescriptor)
    // A null status emits no Status child, leaving an empty DeleteMarkerReplication element.
    // Otherwise the enum's string value is written.
    input.status?.let { structSerializer.field(StatusDescriptor, it.value) }
    // Must pair with beginStruct to close the element.
    structSerializer.endStruct()
}
