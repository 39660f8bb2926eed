/*
 * Reads one ReplicationRule element from XML into a builder. Scalar children such as ID, Prefix
 * and Priority are read directly, and Status is converted from its string form. Each nested struct
 * child is handed to its own document deserializer on the same deserializer, so the stream moves
 * past the whole nested element before the loop continues. Children may arrive in any order, and
 * unknown ones are skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationRule
import aws.sdk.kotlin.services.s3.model.ReplicationRuleStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeReplicationRuleDocument(deserializer: Deserializer): ReplicationRule {
    val builder = ReplicationRule.Builder()
    val DeleteMarkerReplication_Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DeleteMarkerReplication"))
    val Destination_Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Destination"))
    val ExistingObjectReplication_Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("ExistingObjectReplication"))
    val Filter_Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("Filter"))
    val ID_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("ID"))
    val Prefix_Descriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Prefix"))
    val Priority_Descriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("Priority"))
    val SourceSelectionCriteria_Descriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("SourceSelectionCriteria"))
    val Status_Descriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))
    // Registering each descriptor here lets findNextFieldIndex recognise that element name. An
    // element whose descriptor is not registered is not matched to a builder property.
    val objDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("ReplicationRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(DeleteMarkerReplication_Descriptor)
        field(Destination_Descriptor)
        field(ExistingObjectReplication_Descriptor)
        field(Filter_Descriptor)
        field(ID_Descriptor)
        field(Prefix_Descriptor)
        field(Priority_Descriptor)
        field(SourceSelectionCriteria_Descriptor)
        field(Status_Descriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DeleteMarkerReplication_Descriptor.index -> builder.deleteMarkerReplication = deserializeDeleteMarkerReplicationDocument(deserializer)
                Destination_Descriptor.index -> builder.destination = deserializeDestinationDocument(deserializer)
                ExistingObjectReplication_Descriptor.index -> builder.existingObjectReplication = deserializeExistingObjectReplicationDocument(deserializer)
                Filter_Descriptor.index -> builder.filter = deserializeReplicationRuleFilterDocument(deserializer)
                ID_Descriptor.index -> builder.id = deserializeString()
                Prefix_Descriptor.index -> builder.prefix = deserializeString()
                // Priority is parsed as an Int, so <Priority>2</Priority> sets priority to 2.
                Priority_Descriptor.index -> builder.priority = deserializeInt()
                SourceSelectionCriteria_Descriptor.index -> builder.sourceSelectionCriteria = deserializeSourceSelectionCriteriaDocument(deserializer)
                // The text of Status is read as a string and mapped to an enum entry through
                // ReplicationRuleStatus.fromValue.
                Status_Descriptor.index -> builder.status = ReplicationRuleStatus.fromValue(deserializeString())
                // A null index means the rule's closing tag was reached, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder only after every child has been read, just before build
    // creates the ReplicationRule.
    builder.correctErrors()
    return builder.build()
}
