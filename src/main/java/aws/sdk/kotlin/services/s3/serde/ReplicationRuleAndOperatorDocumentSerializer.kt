/*
 * Writes a ReplicationRuleAndOperator as an XML element in the S3 namespace, emitting Prefix and
 * the flattened Tag elements only when each is set. Each tag's own content is written by
 * serializeTagDocument.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationRuleAndOperator
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeReplicationRuleAndOperatorDocument(serializer: Serializer, input: ReplicationRuleAndOperator) {
    val Prefix_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val Tag_Descriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Tag"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicationRuleAndOperator"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(Prefix_Descriptor)
        field(Tag_Descriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // A null prefix produces no Prefix element at all, rather than an empty one.
        input.prefix?.let {
            field(Prefix_Descriptor, it)
        }
        // Null tags skip listField entirely. Each tag that is present is wrapped as an
        // SdkSerializable, so serializeTagDocument writes it through this same serializer.
        if (input.tags != null) {
            listField(Tag_Descriptor) {
                for (el0 in input.tags) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeTagDocument))
                }
            }
        }
    }
}
