/*
 * Writes an ObjectLockRetention as a standalone XML byte payload. A fresh XmlSerializer and
 * descriptor table are built per call, one struct is opened, each non-null field is written and
 * the struct is closed. The bytes are taken only after the struct is closed.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectLockRetention
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer
import aws.smithy.kotlin.runtime.time.TimestampFormat

public fun serializeObjectLockRetentionPayloadWithXmlNameRetention(input: ObjectLockRetention): ByteArray {
    val serializer = XmlSerializer()
    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Mode"))

    val RETAINUNTILDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("RetainUntilDate"))

    val OBJECTLOCKRETENTION_RESPONSE_DESCRIPTOR = SdkObjectDescriptor.build {
        // The root element here is named Retention, while the document deserializer expects
        // ObjectLockRetention.
        trait(XmlSerialName("Retention"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(MODE_DESCRIPTOR)
        field(RETAINUNTILDATE_DESCRIPTOR)
    }

    val structSerializer = serializer.beginStruct(OBJECTLOCKRETENTION_RESPONSE_DESCRIPTOR)
    // A null field writes no element at all. Mode is written as its wire value string.
    input.mode?.let { structSerializer.field(MODE_DESCRIPTOR, it.value) }
    // ISO-8601 matches the format the document deserializer parses back.
    input.retainUntilDate?.let { structSerializer.field(RETAINUNTILDATE_DESCRIPTOR, it, TimestampFormat.ISO_8601) }
    // Closes the root element. It must come before toByteArray, or the payload would lack its
    // closing tag.
    structSerializer.endStruct()

    return serializer.toByteArray()
}
