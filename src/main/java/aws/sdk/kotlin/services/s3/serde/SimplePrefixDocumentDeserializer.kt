/*
 * Reads a SimplePrefix by opening a struct whose descriptor declares no fields or traits,
 * consuming every element inside it, and returning an instance built from the untouched builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.SimplePrefix
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor

fun deserializeSimplePrefixDocument(deserializer: Deserializer): SimplePrefix {
    val builder = SimplePrefix.Builder()

    val objDescriptor = SdkObjectDescriptor.Builder()
    val iterator = deserializer.deserializeStruct(objDescriptor.build())
    // The shape has no members, so every field is skipped
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            null -> break@loop
            else -> iterator.skipValue()
        }
    }

    return builder.correctErrors().build()
}
