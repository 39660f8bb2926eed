/*
 * Turns a raw XML byte payload into an ObjectLockRetention by wrapping it in an XmlDeserializer
 * and delegating to the document deserializer.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectLockRetention
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer

public fun deserializeObjectLockRetentionPayload(payload: ByteArray): ObjectLockRetention {
    return deserializeObjectLockRetentionDocument(XmlDeserializer(payload))
}
