/*
 * Turns the HTTP result of a put-bucket-lifecycle-configuration call into either a response or a
 * thrown S3Exception. A non-success status goes to this file's private deserializeError. That
 * function reads the body and parses an S3 error, or reports a null-payload 404 as NotFound, then
 * attaches metadata and always throws. A success status returns a freshly built response.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.PutBucketLifecycleConfigurationResponse
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutBucketLifecycleConfigurationOperationDeserializer : HttpDeserialize<PutBucketLifecycleConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutBucketLifecycleConfigurationResponse {
        if (!call.response.status.isSuccess()) {
            // Because this call returns Nothing, the branch needs no return statement.
            deserializeError(context, call)
        } else {
            val builder = PutBucketLifecycleConfigurationResponse.Builder()
            builder.correctErrors()
            return builder.build()
        }
    }
}

/**
 * Being private, this function is visible only in this file, so it does not clash with the
 * same-named function in the inventory deserializer.
 */
private suspend fun deserializeError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val callWithBody = call.copy(response = wrappedResponse)
    val errorDetails = try {
        if (payload == null && call.response.status == HttpStatusCode.NotFound) {
            // an empty 404 response is reported as NotFound
            S3ErrorDetails("NotFound")
        } else {
            // Example: a 500 whose payload is null hits error(), and the catch turns that into a
            // "Failed to parse" S3Exception with null details. A 404 with a null payload never
            // gets here and gets code NotFound instead.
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
