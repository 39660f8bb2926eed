/*
 * Adds the "lifecycle" query key with an empty value to a decoded parameter map; it uses no
 * request data, so LifecycleUrlBuilder shares the companion's single instance.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.collections.MutableMultiMap

internal class LifecycleQueryParameter : (MutableMultiMap<String, String>) -> Unit {
    override fun invoke(decodedParameters: MutableMultiMap<String, String>) {
        addLifecycleParameter(decodedParameters)
    }

    private fun addLifecycleParameter(decodedParameters: MutableMultiMap<String, String>) {
        decodedParameters.add("lifecycle", "")
    }

    companion object {
        val instance = LifecycleQueryParameter()
    }
}
