/*
 * Builds the PUT request that stores a bucket inventory configuration. It sets the query
 * parameters, an optional expected-owner header and an XML body built from the inventory
 * configuration. The body is set before the Content-Type default is applied, so that header is
 * added only when a payload exists.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketInventoryConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class PutBucketInventoryConfigurationOperationSerializer : HttpSerialize<PutBucketInventoryConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutBucketInventoryConfigurationRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.PUT

        url {
            path.trailingSlash = true
            // The inventory parameter is added on every request, whatever the input holds.
            parameters.decodedParameters { add("inventory", "") }
            // The id parameter is added only when it is set, and it is encoded with the
            // SmithyLabel percent-encoding rather than the default.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) { if (input.id != null) add("id", input.id) }
        }

        headers {
            // An owner that is null or an empty string sends no header at all.
            if (input.expectedBucketOwner != null) {
                if (input.expectedBucketOwner.isNotEmpty()) append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
            }
        }
        // Without a configuration the body stays empty, which also skips the Content-Type default
        // below.
        if (input.inventoryConfiguration != null) {
            val payloadOrigin = input.inventoryConfiguration
            body = HttpBody.fromBytes(serializeInventoryConfigurationPayloadWithXmlNameInventoryConfiguration(payloadOrigin))
        }

        // set a default Content-Type header value if one is not already present
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/xml")
    }
}
