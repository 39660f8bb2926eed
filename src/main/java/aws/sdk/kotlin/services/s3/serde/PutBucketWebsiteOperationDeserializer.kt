/*
 * Maps the reply to a website update. Failures are thrown by handleErrorResponse, so the builder
 * runs only for a success status.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketWebsiteResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutBucketWebsiteOperationDeserializer : HttpDeserialize<PutBucketWebsiteResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutBucketWebsiteResponse {
        if (!call.response.status.isSuccess()) {
            handleErrorResponse(context, call)
        }
        // Nothing in the call is read on success, so the builder starts empty.
        val builder = PutBucketWebsiteResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
