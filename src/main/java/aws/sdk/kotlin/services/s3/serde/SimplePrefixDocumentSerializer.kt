/*
 * Writes a SimplePrefix as an empty struct whose descriptor has no fields or traits, so only its
 * start and end are written.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SimplePrefix
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer

fun serializeSimplePrefixDocument(serializer: Serializer, input: SimplePrefix) {

    val objDescriptor = SdkObjectDescriptor.Builder()

    serializer.beginStruct(objDescriptor.build()).apply {
        endStruct()
    }
}
