/*
 * Reads a SourceSelectionCriteria XML element by building a descriptor with its element name,
 * namespace and two struct fields, then walking the struct's fields in the order they arrive. Each
 * recognised field is passed to the nested deserializer for that shape, which reads from the same
 * deserializer, and the result is stored on the builder. Unrecognised fields are skipped, so
 * unknown elements do not end the loop.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SourceSelectionCriteria
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeSourceSelectionCriteriaDocument(deserializer: Deserializer): SourceSelectionCriteria {
    val builder = SourceSelectionCriteria.Builder()

    val SourceSelectionCriteriaDescriptor_replicaModifications = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ReplicaModifications"))
    val SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SseKmsEncryptedObjects"))

    val objDescriptor = SdkObjectDescriptor.Builder()
    objDescriptor.trait(XmlSerialName("SourceSelectionCriteria"))
    objDescriptor.trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))

    objDescriptor.field(SourceSelectionCriteriaDescriptor_replicaModifications)
    objDescriptor.field(SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects)

    val iterator = deserializer.deserializeStruct(objDescriptor.build())
    loop@ while (true) {
        // The branches compare against each descriptor's index, so the descriptors used here must
        // be the same objects registered with objDescriptor above.
        when (iterator.findNextFieldIndex()) {
            SourceSelectionCriteriaDescriptor_replicaModifications.index -> builder.replicaModifications = deserializeReplicaModificationsDocument(deserializer)
            SourceSelectionCriteriaDescriptor_sseKmsEncryptedObjects.index -> builder.sseKmsEncryptedObjects = deserializeSseKmsEncryptedObjectsDocument(deserializer)
            null -> break@loop
            else -> iterator.skipValue()
        }
    }

    return builder.correctErrors().build()
}
