/*
 * Writes a SourceSelectionCriteria as an XML struct named SourceSelectionCriteria in the S3
 * namespace, using the same element names as the matching deserializer. Each optional member is
 * written only when it is non-null, by handing it to the nested serializer for its shape inside
 * the open struct. endStruct then closes the struct.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SourceSelectionCriteria
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun serializeSourceSelectionCriteriaDocument(serializer: Serializer, input: SourceSelectionCriteria) {
    val SourceSelectionCriteriaDescriptor_replicaModifications = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ReplicaModifications"))
    val SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SseKmsEncryptedObjects"))

    val objDescriptor = SdkObjectDescriptor.Builder()
    objDescriptor.trait(XmlSerialName("SourceSelectionCriteria"))
    objDescriptor.trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))

    objDescriptor.field(SourceSelectionCriteriaDescriptor_replicaModifications)
    objDescriptor.field(SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects)

    serializer.beginStruct(objDescriptor.build()).apply {
        // A null member produces no element at all rather than an empty one. The two members are
        // written in descriptor order, with ReplicaModifications first.
        input.replicaModifications?.let { field(SourceSelectionCriteriaDescriptor_replicaModifications, it, ::serializeReplicaModificationsDocument) }
        input.sseKmsEncryptedObjects?.let { field(SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects, it, ::serializeSseKmsEncryptedObjectsDocument) }
        endStruct()
    }
}
