/*
 * Reads a LambdaFunctionConfiguration from its XML element, filling a builder field by field and
 * then building the model. Descriptors map element names to indexes, and the loop asks the
 * deserializer for the next field's index and dispatches on it until none remain. Filter is read
 * by the shared notification filter deserializer, and the ARN is taken from the element named
 * CloudFunction.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Event
import aws.sdk.kotlin.services.s3.model.LambdaFunctionConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.Flattened
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeLambdaFunctionConfigurationDocument(deserializer: Deserializer): LambdaFunctionConfiguration {
    val builder = LambdaFunctionConfiguration.Builder()
    // Flattened means events appear as repeated Event siblings with no wrapper element, so each
    // one reaches the list branch separately.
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
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A later occurrence of this field appends to the events read before it.
                descriptor_Events.index -> builder.events = deserializer.deserializeList(descriptor_Events) {
                    val list = builder.events?.toMutableList() ?: mutableListOf<Event>()
                    while (hasNextElement()) {
                        // An element without a value is consumed and dropped rather than added, so
                        // the list holds only parsed events.
                        if (nextHasValue()) {
                            list.add(Event.fromValue(deserializeString()))
                        } else deserializeNull()
                    }
                    list
                }
                descriptor_Filter.index -> builder.filter = deserializeNotificationConfigurationFilterDocument(deserializer)
                descriptor_Id.index -> builder.id = deserializeString()
                descriptor_LambdaFunctionArn.index -> builder.lambdaFunctionArn = deserializeString()
                // A null index means the struct has ended. Unknown elements fall to the else
                // branch and are skipped, so extra content does not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder before build, so the built object reflects any changes it
    // makes.
    builder.correctErrors()
    return builder.build()
}
