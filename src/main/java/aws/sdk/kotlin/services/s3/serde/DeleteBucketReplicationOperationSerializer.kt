/*
 * Builds the HTTP request that removes a bucket's replication setting. It is a DELETE whose URL
 * path ends in a slash and whose query holds a valueless replication key, plus an optional
 * expected-owner header. No body is set.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketReplicationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketReplicationOperationSerializer : HttpSerialize<DeleteBucketReplicationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteBucketReplicationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            path.trailingSlash = true
            parameters.decodedParameters {
                // The empty value means the query names only the replication key.
                add("replication", "")
            }
        }
        builder.headers {
            // Null and empty owners are both skipped, so expectedBucketOwner = "" sends no header.
            // Only a non-empty value is appended under x-amz-expected-bucket-owner.
            if (!input.expectedBucketOwner.isNullOrEmpty()) {
                append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
            }
        }
        return builder
    }
}
