/*
 * Reads one XML ObjectLockRetention element into an ObjectLockRetention model. A field-descriptor
 * table is built on every call. A loop asks the deserializer for the next known field, converts
 * its text into the matching builder property and skips anything else. The builder is then
 * corrected and built, so fields missing from the XML stay unset.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectLockRetention
import aws.sdk.kotlin.services.s3.model.ObjectLockRetentionMode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

public fun deserializeObjectLockRetentionDocument(deserializer: Deserializer): ObjectLockRetention {
    val builder = ObjectLockRetention.Builder()

    val MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Mode"))

    val RETAINUNTILDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("RetainUntilDate"))

    val OBJECTLOCKRETENTION_RESPONSE_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ObjectLockRetention"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(MODE_DESCRIPTOR)
        field(RETAINUNTILDATE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJECTLOCKRETENTION_RESPONSE_DESCRIPTOR).apply {
        loop@ while (true) {
            // Fields may come in any order. Null means the element has no more children, and
            // unknown child elements are skipped rather than rejected.
            when (findNextFieldIndex()) {
                MODE_DESCRIPTOR.index -> builder.mode = deserializeString().let { ObjectLockRetentionMode.fromValue(it) }
                // The date arrives as plain text and is parsed as ISO-8601. This is the same
                // format the payload serializer writes, so a retention round-trips.
                RETAINUNTILDATE_DESCRIPTOR.index -> builder.retainUntilDate = deserializeString().let { Instant.fromIso8601(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after the loop, so it sees the final values of both fields.
    builder.correctErrors()
    return builder.build()
}
