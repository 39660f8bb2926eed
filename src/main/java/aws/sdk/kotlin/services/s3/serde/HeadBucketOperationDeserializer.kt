/*
 * Turns a HEAD bucket HTTP call into a HeadBucketResponse. A non-success status is handed to
 * throwHeadBucketError, and a success yields an empty response from a fresh builder, since nothing
 * is read from the body or headers.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.HeadBucketResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class HeadBucketOperationDeserializer : HttpDeserialize<HeadBucketResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): HeadBucketResponse {
        // Error statuses never return here: throwHeadBucketError returns Nothing and always
        // throws.
        if (!call.response.status.isSuccess()) {
            throwHeadBucketError(context, call)
        }

        val builder = HeadBucketResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
