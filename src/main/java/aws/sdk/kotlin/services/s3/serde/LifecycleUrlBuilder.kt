/*
 * Sets a trailing slash on the path and adds the lifecycle query key; neither step reads the
 * request, so callers use the shared companion instance.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.net.url.Url

internal class LifecycleUrlBuilder : (Url.Builder) -> Unit {
    override fun invoke(url: Url.Builder) {
        configureUrl(url)
    }

    private fun configureUrl(url: Url.Builder) {
        url.path.trailingSlash = true
        url.parameters.decodedParameters(LifecycleQueryParameter.instance)
    }

    companion object {
        val instance = LifecycleUrlBuilder()
    }
}
