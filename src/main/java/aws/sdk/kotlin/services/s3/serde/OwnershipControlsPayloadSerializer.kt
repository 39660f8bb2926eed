/*
 * Builds the XML body for OwnershipControls. The body has an OwnershipControls root in the S3
 * namespace holding one flattened Rule element per rule, with no wrapper, and the serializer's
 * bytes are returned.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OwnershipControls
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer

internal fun serializeOwnershipControlsPayloadWithXmlNameOwnershipControls(input: OwnershipControls): ByteArray {
    val serializer = XmlSerializer()
    val rulesDescriptor0 = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Rule"), Flattened)
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("OwnershipControls"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(rulesDescriptor0)
    }
    serializer.beginStruct(objDescriptor).apply {

        listField(rulesDescriptor0) {
                // Each rule is wrapped as an SdkSerializable so that
                // serializeOwnershipControlsRuleDocument writes it, in list order. An empty list
                // writes no Rule elements, leaving only the root.
                for (rd in input.rules) {
                    serializeSdkSerializable(asSdkSerializable(rd, ::serializeOwnershipControlsRuleDocument))
                }
            }
        endStruct()
    }
    // The bytes are taken only after endStruct has closed the root element.
    return serializer.toByteArray()
}
