/*
 * Writes a LambdaFunctionConfiguration as XML in the S3 namespace, using the same element names as
 * the matching deserializer, including CloudFunction for the function ARN and Flattened Event
 * entries. Descriptors name the children. serializeStruct writes events and the ARN
 * unconditionally, while id and filter appear only when non-null.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.LambdaFunctionConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeLambdaFunctionConfigurationDocument(serializer: Serializer, input: LambdaFunctionConfiguration) {
    val descriptor_Events = SdkFieldDescriptor(SerialKind.List, XmlSerialName("Event"), Flattened)
    val descriptor_Filter = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Filter"))
    val descriptor_Id = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Id"))
    val descriptor_LambdaFunctionArn = SdkFieldDescriptor(SerialKind.String, XmlSerialName("CloudFunction"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("LambdaFunctionConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(descriptor_Events)
        field(descriptor_Filter)
        field(descriptor_Id)
        field(descriptor_LambdaFunctionArn)
    }
    serializer.serializeStruct(objDescriptor) {
        // Each event is written as one string taken from the enum's value. Because the field is
        // Flattened, each becomes its own Event element with no enclosing list element.
        listField(descriptor_Events) { input.events.forEach { entry -> serializeString(entry.value) } }
        // serializeNotificationConfigurationFilterDocument writes the body of the Filter element.
        input.filter?.let { field(descriptor_Filter, it, ::serializeNotificationConfigurationFilterDocument) }
        input.id?.let { field(descriptor_Id, it) }
        field(descriptor_LambdaFunctionArn, input.lambdaFunctionArn)
    }
}
