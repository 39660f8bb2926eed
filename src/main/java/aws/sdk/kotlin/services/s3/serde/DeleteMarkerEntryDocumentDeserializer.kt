/*
 * Reads one DeleteMarkerEntry from an XML deserializer. Local descriptors name the five expected
 * child elements, and the object descriptor ties them to the element name and S3 namespace. A loop
 * then maps each field index it finds to a builder property. The nested Owner element is read by
 * deserializeOwnerDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteMarkerEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.time.Instant

public fun deserializeDeleteMarkerEntryDocument(deserializer: Deserializer): DeleteMarkerEntry {
    val builder = DeleteMarkerEntry.Builder()
    // field descriptors for deserialization
    val IsLatestDescriptor = SdkFieldDescriptor(SerialKind.Boolean, XmlSerialName("IsLatest"))
    val KeyDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Key"))
    val LastModifiedDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, XmlSerialName("LastModified"))
    val OwnerDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Owner"))
    val VersionIdDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("VersionId"))

    val objectDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("DeleteMarkerEntry"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(IsLatestDescriptor)
        field(KeyDescriptor)
        field(LastModifiedDescriptor)
        field(OwnerDescriptor)
        field(VersionIdDescriptor)
    }

    deserializer.deserializeStruct(objectDescriptor).apply {
        // findNextFieldIndex returns null at the end of the struct, which ends the loop.
        // Unrecognised elements go to skipValue, so unexpected extra fields in a reply are passed
        // over rather than assigned.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                IsLatestDescriptor.index -> builder.isLatest = deserializeBoolean()
                KeyDescriptor.index -> builder.key = deserializeString()
                // LastModified arrives as ISO-8601 text and is parsed into an Instant here, not by
                // the deserializer.
                LastModifiedDescriptor.index -> builder.lastModified = Instant.fromIso8601(deserializeString())
                OwnerDescriptor.index -> builder.owner = deserializeOwnerDocument(deserializer)
                VersionIdDescriptor.index -> builder.versionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after every field has been read, and before build.
    builder.correctErrors()
    return builder.build()
}
