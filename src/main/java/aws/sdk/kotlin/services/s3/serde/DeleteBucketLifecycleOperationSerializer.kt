/*
 * Builds the HTTP DELETE request that removes a bucket's lifecycle configuration. The URL comes
 * from the shared LifecycleUrlBuilder, which needs nothing from the input, while the
 * expected-owner header is taken from the request.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketLifecycleRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketLifecycleOperationSerializer: HttpSerialize<DeleteBucketLifecycleRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteBucketLifecycleRequest): HttpRequestBuilder {
        val httpBuilder = HttpRequestBuilder()
        // One shared instance serves every call because the URL shaping here never depends on the
        // request.
        val urlBuilder = LifecycleUrlBuilder.instance
        httpBuilder.method = HttpMethod.DELETE
        httpBuilder.url(urlBuilder)
        val headerBuilder = LifecycleExpectedBucketOwnerHeader(input)
        httpBuilder.headers(headerBuilder)
        return httpBuilder
    }
}
