/*
 * Turns the HTTP reply to a delete-bucket-tagging call into a DeleteBucketTaggingResponse. Any
 * non-success status goes to throwDeleteBucketTaggingError, which never returns, so only
 * successful replies reach the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketTaggingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketTaggingOperationDeserializer : HttpDeserialize<DeleteBucketTaggingResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteBucketTaggingResponse {
        if (!call.response.status.isSuccess()) throwDeleteBucketTaggingError(context, call)

        // The body is not read on success. The result comes only from a fresh builder.
        val builder = DeleteBucketTaggingResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
