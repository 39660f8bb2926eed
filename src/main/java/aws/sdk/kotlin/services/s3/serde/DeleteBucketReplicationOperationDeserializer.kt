/*
 * Turns the HTTP reply to a delete-bucket-replication call into a DeleteBucketReplicationResponse.
 * Any non-success status goes to throwDeleteBucketReplicationError, which never returns, so only
 * successful replies reach the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketReplicationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketReplicationOperationDeserializer : HttpDeserialize<DeleteBucketReplicationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteBucketReplicationResponse {
        if (!call.response.status.isSuccess()) throwDeleteBucketReplicationError(context, call)

        // The body is not read on success. The result comes only from a fresh builder.
        val builder = DeleteBucketReplicationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
