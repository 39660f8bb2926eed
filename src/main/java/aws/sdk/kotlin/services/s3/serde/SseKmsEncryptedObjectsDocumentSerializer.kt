/*
 * Writes an SseKmsEncryptedObjects as an XML struct named SseKmsEncryptedObjects in the S3
 * namespace, mirroring the deserializer's descriptor.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SseKmsEncryptedObjects
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun serializeSseKmsEncryptedObjectsDocument(serializer: Serializer, input: SseKmsEncryptedObjects) {
    val SseKmsEncryptedObjectsDescriptor_status = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))

    val objDescriptor = SdkObjectDescriptor.Builder()
    objDescriptor.trait(XmlSerialName("SseKmsEncryptedObjects"))
    objDescriptor.trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))

    objDescriptor.field(SseKmsEncryptedObjectsDescriptor_status)

    serializer.beginStruct(objDescriptor.build()).apply {
        // Status is written unconditionally, unlike the optional members of
        // SourceSelectionCriteria. It is written as the enum's string value, the same text form
        // that the deserializer passes to fromValue.
        field(SseKmsEncryptedObjectsDescriptor_status, input.status.value)
        endStruct()
    }
}
