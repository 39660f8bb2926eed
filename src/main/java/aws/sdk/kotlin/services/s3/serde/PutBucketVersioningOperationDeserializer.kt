/*
 * Maps the reply to a versioning update. A non-success status is handed to handleErrorResponse,
 * which always throws, so only successful calls reach the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketVersioningResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutBucketVersioningOperationDeserializer : HttpDeserialize<PutBucketVersioningResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutBucketVersioningResponse {
        if (!call.response.status.isSuccess()) {
            handleErrorResponse(context, call)
        }
        // The success path reads nothing from the call, so the response comes from an empty
        // builder.
        val builder = PutBucketVersioningResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
