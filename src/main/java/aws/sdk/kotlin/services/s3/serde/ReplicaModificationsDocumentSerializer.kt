/*
 * Writes a ReplicaModifications value as a ReplicaModifications XML element in the S3 namespace
 * whose only child is Status. The descriptors are rebuilt on every call, and the same Status
 * descriptor object is both registered on the object descriptor and passed to field.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicaModifications
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeReplicaModificationsDocument(serializer: Serializer, input: ReplicaModifications) {
    val Status_Descriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicaModifications"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(Status_Descriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        field(Status_Descriptor, input.status.value)
    }
}
