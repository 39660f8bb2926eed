/*
 * Reads an SSE-KMS XML element into an Ssekms and takes the KeyId child as a plain string. Fields
 * are visited in document order until findNextFieldIndex returns null, unknown children are
 * skipped, and the builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Ssekms
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun deserializeSsekmsDocument(deserializer: Deserializer): Ssekms {
    val builder = Ssekms.Builder()

    val SsekmsDescriptor_keyId = SdkFieldDescriptor(SerialKind.String, XmlSerialName("KeyId"))

    val objDescriptor = SdkObjectDescriptor.Builder()
    // The element name SSE-KMS differs from the type name Ssekms, so this trait, not the class
    // name, decides which element is matched.
    objDescriptor.trait(XmlSerialName("SSE-KMS"))
    objDescriptor.trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))

    objDescriptor.field(SsekmsDescriptor_keyId)

    val iterator = deserializer.deserializeStruct(objDescriptor.build())
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            SsekmsDescriptor_keyId.index -> builder.keyId = iterator.deserializeString()
            null -> break@loop
            else -> iterator.skipValue()
        }
    }

    return builder.correctErrors().build()
}
