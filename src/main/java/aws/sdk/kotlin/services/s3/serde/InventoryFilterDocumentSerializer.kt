/*
 * Writes an InventoryFilter model as an XML InventoryFilter element in the S3 namespace, with
 * Prefix as its single string child.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun serializeInventoryFilterDocument(serializer: Serializer, input: InventoryFilter) {
    val prefixDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("InventoryFilter"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(prefixDescriptor)
    }
    serializer.serializeStruct(objDescriptor) {
        // Prefix is passed straight to field without the ?.let guard used in the encryption
        // serializer. Any null handling is therefore left to that field overload.
        field(prefixDescriptor, input.prefix)
    }
}
