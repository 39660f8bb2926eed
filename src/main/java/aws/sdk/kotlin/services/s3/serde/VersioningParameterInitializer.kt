/*
 * Marks the request URL with a valueless versioning query parameter.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.collections.MutableMultiMap

/**
 * Adds the empty `versioning` query parameter
 */
internal object VersioningParameterInitializer : (MutableMultiMap<String, String>) -> Unit {
    override fun invoke(decodedParameters: MutableMultiMap<String, String>) {
        decodedParameters.add("versioning", "")
    }
}
