/*
 * Gives the tagging request URL a trailing slash and the tagging query parameter.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.net.url.Url

/**
 * Configure URL for HTTP operation
 */
internal object TaggingUrlBuilder : (Url.Builder) -> Unit {
    override operator fun invoke(builder: Url.Builder) {
        builder.path.trailingSlash = true
        builder.parameters.decodedParameters(TaggingParameterInitializer)
    }
}
