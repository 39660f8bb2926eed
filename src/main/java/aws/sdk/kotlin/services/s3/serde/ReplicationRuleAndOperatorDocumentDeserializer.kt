/*
 * Builds a ReplicationRuleAndOperator from XML by walking its child elements. Prefix becomes a
 * string, each Tag element is parsed by deserializeTagDocument into the tags list, and
 * unrecognised elements are skipped. The loop ends when findNextFieldIndex returns null, after
 * which the builder is finished.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationRuleAndOperator
import aws.sdk.kotlin.services.s3.model.Tag
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeReplicationRuleAndOperatorDocument(deserializer: Deserializer): ReplicationRuleAndOperator {
    val builder = ReplicationRuleAndOperator.Builder()
    val Prefix_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val Tag_Descriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Tag"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicationRuleAndOperator"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(Prefix_Descriptor)
        field(Tag_Descriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // findNextFieldIndex maps the next element name to the index of a descriptor
            // registered above, and returns null at the end of the struct.
            when (findNextFieldIndex()) {
                Prefix_Descriptor.index -> builder.prefix = deserializeString()
                Tag_Descriptor.index -> builder.tags = deserializer.deserializeList(Tag_Descriptor) {
                // Tag is flattened, so tags can arrive in separate runs. Copying any earlier list
                // means Tag, Prefix, Tag yields two tags rather than one.
                val col0 = builder.tags?.toMutableList() ?: mutableListOf<Tag>()
                while (hasNextElement()) {
                    val el0 = if (nextHasValue()) {
                        deserializeTagDocument(deserializer)
                    } else {
                        deserializeNull()
                }
                val col0_ = el0
                if (col0_ != null) {
                    col0.add(col0_)
                }
}
                col0
}
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
