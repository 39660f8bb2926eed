/*
 * Reads a ReplicationConfiguration from an XML deserializer. The struct loop matches each child
 * element to the Role or Rule descriptor, fills a builder, and builds the result once the element
 * is exhausted. Each Rule element is handed to deserializeReplicationRuleDocument on the same
 * deserializer, so parsing stays in step with the XML stream.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationConfiguration
import aws.sdk.kotlin.services.s3.model.ReplicationRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeReplicationConfigurationDocument(deserializer: Deserializer): ReplicationConfiguration {
    val builder = ReplicationConfiguration.Builder()
    val Role_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Role"))
    // Flattened means Rule elements sit directly under ReplicationConfiguration, with no wrapping
    // list element.
    val Rule_Descriptor = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Rule"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicationConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(Role_Descriptor)
        field(Rule_Descriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                Role_Descriptor.index -> builder.role = deserializeString()
                Rule_Descriptor.index -> builder.rules = deserializer.deserializeList(Rule_Descriptor) {
                // Starting from the rules already read lets split runs add up: Rule, Role, Rule
                // yields two rules, and the second run does not replace the first.
                val col0 = builder.rules?.toMutableList() ?: mutableListOf<ReplicationRule>()
                while (hasNextElement()) {
                    val el0 = if (nextHasValue()) {
                        deserializeReplicationRuleDocument(deserializer)
                    } else {
                        deserializeNull()
                }
                val col0_ = el0
                // Elements read as null are dropped, so the list holds only parsed rules.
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
