/*
 * Reads an S3KeyFilter XML element into the model, looping over the fields the deserializer
 * reports until none remain. FilterRule entries are gathered into the builder's filterRules list
 * through deserializeFilterRuleDocument, and any other field is skipped. Once the struct is read,
 * the builder's correctErrors runs before build returns the result.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.FilterRule
import aws.sdk.kotlin.services.s3.model.S3KeyFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeS3KeyFilterDocument(deserializer: Deserializer): S3KeyFilter {
    val builder = S3KeyFilter.Builder()
    // Flattened: FilterRule elements sit directly under S3KeyFilter with no wrapping list element.
    val FilterRuleList = SdkFieldDescriptor(SerialKind.List, XmlSerialName("FilterRule"), Flattened)
    val S3KeyFilterDocumentDeserializerObjDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("S3KeyFilter"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(FilterRuleList)
    }
    deserializer.deserializeStruct(S3KeyFilterDocumentDeserializerObjDescriptor) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // Each list read appends to filterRules, so flattened elements split by another
                // field are all kept.
                FilterRuleList.index -> builder.filterRules = deserializer.deserializeList(FilterRuleList) {
                    // Starts from a copy of the rules read so far, so with one rule already kept
                    // and two more read here, the builder ends with three.
                    val col0 = builder.filterRules?.toMutableList() ?: mutableListOf<FilterRule>()
                    while(hasNextElement()) {
                        // null elements are consumed but not kept
                        val el0 = if (nextHasValue()) { deserializeFilterRuleDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means no fields remain, so the loop ends.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
