/*
 * Shapes the inventory delete URL: a trailing slash on the path, then the inventory key and the
 * request's id as query parameters.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketInventoryConfigurationRequest
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class InventoryUrlBuilder(private val request: DeleteBucketInventoryConfigurationRequest): (Url.Builder) -> Unit {
    override fun invoke(url: Url.Builder) {
        configureUrl(url)
    }

    private fun configureUrl(url: Url.Builder) {
        url.path.trailingSlash = true
        url.parameters.decodedParameters(InventoryQueryParameter.instance)
        // Only the id, taken from the request, is given PercentEncoding.SmithyLabel; the fixed
        // inventory key above is added without one.
        url.parameters.decodedParameters(PercentEncoding.SmithyLabel, IdQueryParameter(request))
    }
}
