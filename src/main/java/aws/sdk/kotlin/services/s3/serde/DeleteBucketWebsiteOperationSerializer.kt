/*
 * Builds the HTTP request that deletes a bucket's website configuration. It is a DELETE whose URL
 * gets a trailing slash and the website query parameter from the shared WebsiteUrlConfigurer. Its
 * headers come from a WebsiteHeadersConfigurer built for this input, and no body is set.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketWebsiteRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DeleteBucketWebsiteOperationSerializer : HttpSerialize<DeleteBucketWebsiteRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteBucketWebsiteRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url(WebsiteUrlConfigurer.URL_CONFIGURER)
        builder.headers(WebsiteHeadersConfigurer(input))

        return builder
    }
}
