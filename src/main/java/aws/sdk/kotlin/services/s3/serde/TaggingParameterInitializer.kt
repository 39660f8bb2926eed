/*
 * Marks the request URL with a valueless tagging query parameter.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.collections.MutableMultiMap

/**
 * Adds the empty `tagging` query parameter
 */
internal object TaggingParameterInitializer : (MutableMultiMap<String, String>) -> Unit {
    override fun invoke(decodedParameters: MutableMultiMap<String, String>) {
        decodedParameters.add("tagging", "")
    }
}
