/*
 * Writes an InventorySchedule as an XML element of that name in the S3 namespace, holding a single
 * Frequency child. The descriptor names that child, and serializeStruct writes the frequency enum
 * as its string value. The property is read without a null check, so the Frequency element is
 * always written.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventorySchedule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeInventoryScheduleDocument(serializer: Serializer, input: InventorySchedule) {
    val descriptor_Frequency = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Frequency"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventorySchedule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(descriptor_Frequency)
    }
    serializer.serializeStruct(objDescriptor) {
        field(descriptor_Frequency, input.frequency.value)
    }
}
