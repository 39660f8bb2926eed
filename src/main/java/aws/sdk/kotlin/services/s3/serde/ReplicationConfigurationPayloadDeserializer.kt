/*
 * Parses a raw XML body into a ReplicationConfiguration by wrapping the bytes in an
 * XmlDeserializer and delegating to the document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ReplicationConfiguration
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer

internal fun deserializeReplicationConfigurationPayload(payload: ByteArray): ReplicationConfiguration {
    val deserializer = XmlDeserializer(payload)
    return deserializeReplicationConfigurationDocument(deserializer)
}
