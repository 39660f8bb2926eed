/*
 * Reads an OwnershipControls struct whose Rule elements are flattened, meaning they sit directly
 * under the parent with no wrapper element. The rules are collected into the builder's rules list.
 * Each rule is parsed by deserializeOwnershipControlsRuleDocument, and unknown elements are
 * skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OwnershipControls
import aws.sdk.kotlin.services.s3.model.OwnershipControlsRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeOwnershipControlsDocument(deserializer: Deserializer): OwnershipControls {
    val builder = OwnershipControls.Builder()

    val rulesDescriptor0 = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Rule"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("OwnershipControls"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(rulesDescriptor0)
    }

    val resp = deserializer.deserializeStruct(objDescriptor)
    while (true) {
        when (resp.findNextFieldIndex()) {
            rulesDescriptor0.index -> {
                // The list is read from the outer deserializer rather than from resp. Each element
                // is then parsed by calling the rule deserializer on that same deserializer.
                val rdList = deserializer.deserializeList(rulesDescriptor0)
                // Starts from a mutable copy of any rules already set, or from an empty list on
                // the first Rule found. For example, two separate Rule hits of one rule each end
                // with a list of size two.
                val rdDestination = builder.rules?.toMutableList() ?: mutableListOf<OwnershipControlsRule>()
                while(rdList.hasNextElement()) {
                    if (rdList.nextHasValue()) {
                        rdDestination.add(deserializeOwnershipControlsRuleDocument(deserializer))
                    } else {
                        // A null element is consumed and dropped, so it adds no entry to the list.
                        rdList.deserializeNull()
                    }
                }
                // Each Rule field found appends to the rules read before it.
                builder.rules = rdDestination
            }
            null -> break
            else -> resp.skipValue()
        }
    }

    builder.correctErrors()
    return builder.build()
}
