/*
 * Parses an XML byte payload into OwnershipControls by passing an XmlDeserializer over it to the
 * document reader.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OwnershipControls
import aws.smithy.kotlin.runtime.serde.xml.XmlDeserializer

internal fun deserializeOwnershipControlsPayload(payload: ByteArray): OwnershipControls {
    return deserializeOwnershipControlsDocument(XmlDeserializer(payload))
}
