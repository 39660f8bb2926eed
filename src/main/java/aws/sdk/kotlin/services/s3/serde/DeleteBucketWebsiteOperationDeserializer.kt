/*
 * Turns the HTTP reply to a bucket-website delete into a response object. Any non-success status
 * is handed to throwErrorResponse, which never returns. Otherwise an empty response is built,
 * because no header or body value is read from the reply.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketWebsiteResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class DeleteBucketWebsiteOperationDeserializer : HttpDeserialize<DeleteBucketWebsiteResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteBucketWebsiteResponse {
        if (!call.response.status.isSuccess()) {
            throwErrorResponse(context, call)
        }

        val builder = DeleteBucketWebsiteResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
