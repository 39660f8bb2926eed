/*
 * Reads one XML ObjectPart element into an ObjectPart model. Six field descriptors map child
 * element names to builder properties: four checksum strings, an Int part number and a Long size.
 * A loop fills whichever of them appear, in any order, and skips the rest. The builder is
 * corrected and built once the element ends.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectPart
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeObjectPartDocument(deserializer: Deserializer): ObjectPart {
    val builder = ObjectPart.Builder()

    // The checksums are kept as the strings the XML carries; no decoding or checking happens here.
    val CHECKSUMCRC32_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumCRC32"))

    val CHECKSUMCRC32C_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumCRC32C"))

    val CHECKSUMSHA1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumSHA1"))

    val CHECKSUMSHA256_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ChecksumSHA256"))

    // This is read as Int. A value outside Int range would not fit this field.
    val PARTNUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("PartNumber"))

    // This is read as Long because a part size can exceed Int.MAX_VALUE, 2147483647. For example,
    // <Size>5368709120</Size> gives size 5368709120.
    val SIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, XmlSerialName("Size"))

    val OBJECTPART_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ObjectPart"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(CHECKSUMCRC32_DESCRIPTOR)
        field(CHECKSUMCRC32C_DESCRIPTOR)
        field(CHECKSUMSHA1_DESCRIPTOR)
        field(CHECKSUMSHA256_DESCRIPTOR)
        field(PARTNUMBER_DESCRIPTOR)
        field(SIZE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJECTPART_DESCRIPTOR).apply {
        loop@ while (true) {
            // Each pass reads one child. For example, <PartNumber>3</PartNumber><Size>1024</Size>
            // sets partNumber 3 and size 1024 and leaves all four checksums null.
            when (findNextFieldIndex()) {
                CHECKSUMCRC32_DESCRIPTOR.index -> builder.checksumCrc32 = deserializeString()
                CHECKSUMCRC32C_DESCRIPTOR.index -> builder.checksumCrc32C = deserializeString()
                CHECKSUMSHA1_DESCRIPTOR.index -> builder.checksumSha1 = deserializeString()
                CHECKSUMSHA256_DESCRIPTOR.index -> builder.checksumSha256 = deserializeString()
                PARTNUMBER_DESCRIPTOR.index -> builder.partNumber = deserializeInt()
                SIZE_DESCRIPTOR.index -> builder.size = deserializeLong()
                // Null means the ObjectPart element has no more children, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs after every child is read, so it sees the final field values.
    builder.correctErrors()
    return builder.build()
}
