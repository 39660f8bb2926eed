/*
 * Maps the reply to a bucket metrics configuration delete. Failures are thrown through
 * throwServiceError, and a success yields a DeleteBucketMetricsConfigurationResponse built without
 * reading the body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketMetricsConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBucketMetricsConfigurationOperationDeserializer: HttpDeserialize<DeleteBucketMetricsConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteBucketMetricsConfigurationResponse {
        // throwServiceError returns Nothing, so control reaches the builder only on a success
        // status.
        if (!call.response.status.isSuccess()) throwServiceError(context, call)

        val builder = DeleteBucketMetricsConfigurationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
