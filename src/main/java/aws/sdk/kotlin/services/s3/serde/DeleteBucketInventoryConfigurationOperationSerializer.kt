/*
 * Builds the HTTP DELETE request that removes a bucket inventory configuration, handing the URL to
 * InventoryUrlBuilder and the expected-owner header to InventoryExpectedBucketOwnerHeader; both
 * read the same input request.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketInventoryConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketInventoryConfigurationOperationSerializer: HttpSerialize<DeleteBucketInventoryConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteBucketInventoryConfigurationRequest): HttpRequestBuilder {
        val httpBuilder = HttpRequestBuilder()
        // Unlike the lifecycle serializer, a new URL builder is made for each call because it
        // carries the request's id.
        val urlBuilder = InventoryUrlBuilder(input)
        httpBuilder.method = HttpMethod.DELETE
        httpBuilder.url(urlBuilder)
        val headerBuilder = InventoryExpectedBucketOwnerHeader(input)
        httpBuilder.headers(headerBuilder)
        return httpBuilder
    }
}
