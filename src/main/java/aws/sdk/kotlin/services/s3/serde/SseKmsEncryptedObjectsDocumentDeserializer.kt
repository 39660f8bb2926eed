/*
 * Reads an SseKmsEncryptedObjects XML element whose only declared field is the Status child, and
 * converts that child's text into the SseKmsEncryptedObjectsStatus enum. The loop visits fields
 * until findNextFieldIndex returns null. Other children are skipped, and the builder passes
 * through correctErrors before build.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SseKmsEncryptedObjects
import aws.sdk.kotlin.services.s3.model.SseKmsEncryptedObjectsStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeSseKmsEncryptedObjectsDocument(deserializer: Deserializer): SseKmsEncryptedObjects {
    val builder = SseKmsEncryptedObjects.Builder()

    val SseKmsEncryptedObjectsDescriptor_status = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))

    val objDescriptor = SdkObjectDescriptor.Builder()
    objDescriptor.trait(XmlSerialName("SseKmsEncryptedObjects"))
    objDescriptor.trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))

    objDescriptor.field(SseKmsEncryptedObjectsDescriptor_status)

    val iterator = deserializer.deserializeStruct(objDescriptor.build())
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // The raw string is read first and then mapped by fromValue, so fromValue, not the XML
            // layer, decides how each text value, including text it does not list, becomes an
            // enum.
            SseKmsEncryptedObjectsDescriptor_status.index -> builder.status = SseKmsEncryptedObjectsStatus.fromValue(iterator.deserializeString())
            null -> break@loop
            else -> iterator.skipValue()
        }
    }

    return builder.correctErrors().build()
}
