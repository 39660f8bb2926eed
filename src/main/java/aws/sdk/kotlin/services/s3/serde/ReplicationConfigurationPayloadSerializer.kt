/*
 * Turns a ReplicationConfiguration into a complete XML request body. A fresh XmlSerializer writes
 * the ReplicationConfiguration root in the S3 namespace, with Role and one Rule element per rule,
 * and then its bytes are returned.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer

/**
 * Serializes ReplicationConfiguration as a payload
 */
internal fun serializeReplicationConfigurationPayloadWithXmlNameReplicationConfiguration(input: ReplicationConfiguration): ByteArray {
    val serializer = XmlSerializer()
    val Role_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Role"))
    // Flattened writes each rule as its own Rule element directly under the root, without a
    // wrapper.
    val Rule_Descriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Rule"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicationConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(Role_Descriptor)
        field(Rule_Descriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        field(Role_Descriptor, input.role)
        listField(Rule_Descriptor) {
            for (element0 in input.rules) {
                // Each rule is written by serializeReplicationRuleDocument through this same
                // serializer, so the rule elements land inside this struct in list order.
                serializeSdkSerializable(asSdkSerializable(element0, ::serializeReplicationRuleDocument))
            }
        }
    }
    return serializer.toByteArray()
}
