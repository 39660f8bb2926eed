/*
 * Maps the reply to a bucket lifecycle delete into a DeleteBucketLifecycleResponse; the body of a
 * successful reply is never read.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketLifecycleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketLifecycleOperationDeserializer: HttpDeserialize<DeleteBucketLifecycleResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteBucketLifecycleResponse {
        // throwServiceError returns Nothing, so the builder below runs only for a success status.
        if (!call.response.status.isSuccess()) throwServiceError(context, call)

        val builder = DeleteBucketLifecycleResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
