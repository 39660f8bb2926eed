/*
 * Reads one OwnershipControlsRule from an XML struct. Its only known field, ObjectOwnership, is
 * read as text and converted with ObjectOwnership.fromValue, and every other element is skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectOwnership
import aws.sdk.kotlin.services.s3.model.OwnershipControlsRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeOwnershipControlsRuleDocument(deserializer: Deserializer): OwnershipControlsRule {
    val builder = OwnershipControlsRule.Builder()
    val objectOwnershipDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("ObjectOwnership"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("OwnershipControlsRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(objectOwnershipDescriptor)
    }
    val resp = deserializer.deserializeStruct(objDescriptor)
    while (true) {
        when (resp.findNextFieldIndex()) {
            // The raw string is passed to fromValue, which decides what text maps to which
            // ObjectOwnership. If ObjectOwnership appears more than once, the last value read is
            // kept.
            objectOwnershipDescriptor.index -> builder.objectOwnership = ObjectOwnership.fromValue(resp.deserializeString())
            null -> break
            else -> resp.skipValue()
        }
    }

    // This runs after the loop ends on a null index, so it sees the final builder state before
    // build.
    builder.correctErrors()
    return builder.build()
}
