/*
 * Builds the HTTP request for a HEAD bucket call: method HEAD, a path with a trailing slash, and
 * an optional expected-bucket-owner header. The request has no body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.HeadBucketRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class HeadBucketOperationSerializer : HttpSerialize<HeadBucketRequest> {
    override suspend fun serialize(context: ExecutionContext, input: HeadBucketRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.HEAD
        builder.url {
            path.trailingSlash = true
        }
        builder.headers {
            // A null or empty owner leaves the header out entirely, so no header is sent rather
            // than one with an empty value.
            if (!input.expectedBucketOwner.isNullOrEmpty())
                append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
        }

        return builder
    }
}
