/*
 * URL step for the bucket-website request. It sets a trailing slash on the path and applies the
 * shared website query-parameter step; one stateless instance is shared.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.net.url.Url

internal class WebsiteUrlConfigurer private constructor() : (Url.Builder) -> Unit {
    private fun Url.Builder.configureUrl() {
        path.trailingSlash = true
        parameters.decodedParameters(WebsiteParametersConfigurer.PARAMETERS_CONFIGURER)
    }

    override fun invoke(url: Url.Builder) {
        url.configureUrl()
    }

    companion object {
        internal val URL_CONFIGURER = WebsiteUrlConfigurer()
    }
}
