/*
 * Turns the HTTP result of a put-bucket-inventory-configuration call into either a response or a
 * thrown S3Exception. The deserializer checks the status first. A failing status goes to this
 * file's private deserializeError, which reads the body, parses an error and always throws, so no
 * response is built for a failed call. A successful status returns a freshly built response.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.PutBucketInventoryConfigurationResponse
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * This function never returns. The body is read once and wrapped back into the response, so the
 * error metadata can still see the payload after the stream is consumed.
 */
private suspend fun deserializeError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val callWithBody = call.copy(response = wrappedResponse)
    // Any parse failure is rethrown as an S3Exception with the cause attached and null error
    // details. This includes the error() raised for a null payload on any status other than 404.
    val errorDetails = try {
        if (payload == null && call.response.status == HttpStatusCode.NotFound) {
            // an empty 404 response is reported as NotFound
            S3ErrorDetails("NotFound")
        } else {
            payload?.let { parseS3ErrorResponse(it) } ?: error("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        val e = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(e, callWithBody.response, null)
        throw e
    }

    // example of how we can deserialize specific errors to custom types depending on the context
    val e = when (errorDetails.code) {
        else -> S3Exception(errorDetails.message)
    }
    setS3ErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

class PutBucketInventoryConfigurationOperationDeserializer : HttpDeserialize<PutBucketInventoryConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutBucketInventoryConfigurationResponse {
        // deserializeError returns Nothing, so control reaches the builder only on a success
        // status.
        if (!call.response.status.isSuccess()) deserializeError(context, call)
        val builder = PutBucketInventoryConfigurationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
