/*
 * Converts a failed delete-bucket-replication reply into an S3Exception, which is always thrown.
 * The body is read once and the response is rebuilt around those bytes, so the error metadata can
 * still see them after the stream is consumed. The bytes are then parsed into S3ErrorDetails. Any
 * parse failure is rethrown as a generic S3Exception that carries the response metadata but no
 * error details.
 */
@file:JvmName("DeleteBucketReplicationOperationDeserializerKt")

package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwDeleteBucketReplicationError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val updatedResponse = call.response.withPayload(payload)
    val updatedCall = call.copy(response = updatedResponse)

    val errorDetails = try {
        // A 404 with no body yields a bare NotFound code. Any other null payload fails
        // checkNotNull, and the catch below wraps that exception like any other parse error.
        if (payload == null && call.response.status == HttpStatusCode.NotFound) {
            S3ErrorDetails(code = "NotFound")
        } else {
            checkNotNull(payload) { "unable to parse error from empty response" }
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        val exception = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(exception, updatedCall.response, null)
        throw exception
    }

    // On this path the parse succeeded, so the exception's message and its metadata both come from
    // the parsed details.
    val exception = S3Exception(errorDetails.message)
    setS3ErrorMetadata(exception, updatedResponse, errorDetails)
    throw exception
}
