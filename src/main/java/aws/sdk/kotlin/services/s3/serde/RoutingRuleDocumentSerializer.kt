/*
 * Writes a RoutingRule as an XML RoutingRule element in the S3 namespace, with its condition and
 * redirect as Condition and Redirect child structs. The field and object descriptors are rebuilt
 * on each call, then serializeStruct writes the fields and hands each nested value to its own
 * document serializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.RoutingRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeRoutingRuleDocument(serializer: Serializer, input: RoutingRule) {
    val ConditionDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Condition"))
    val RedirectDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Redirect"))
    val RoutingRuleDocumentSerializer = SdkObjectDescriptor.build {
        trait(XmlSerialName("RoutingRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(ConditionDescriptor)
        field(RedirectDescriptor)
    }
    serializer.serializeStruct(RoutingRuleDocumentSerializer) {
        // A null condition or redirect is left out of the output rather than written as an empty
        // element.
        input.condition?.let { field(ConditionDescriptor, it, ::serializeConditionDocument) }
        input.redirect?.let { field(RedirectDescriptor, it, ::serializeRedirectDocument) }
    }
}
