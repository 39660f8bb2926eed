/*
 * Gives the versioning request URL a trailing slash and the versioning query parameter.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.net.url.Url

/**
 * Configure URL for HTTP operation
 */
internal object VersioningUrlBuilder : (Url.Builder) -> Unit {
    override operator fun invoke(builder: Url.Builder) {
        builder.path.trailingSlash = true
        builder.parameters.decodedParameters(VersioningParameterInitializer)
    }
}
