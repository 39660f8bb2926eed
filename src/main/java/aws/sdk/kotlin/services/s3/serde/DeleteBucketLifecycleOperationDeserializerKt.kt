/*
 * Turns a failed S3 reply into a thrown S3Exception. The body is read in full, reattached to a
 * copy of the call and parsed as an S3 error document. The details and the response are then
 * recorded on the exception before it is thrown.
 */
@file:JvmName("DeleteBucketLifecycleOperationDeserializerKt")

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

internal suspend fun throwServiceError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try {
        when {
            // With no body, only a 404 yields details, coded NotFound; any other empty reply
            // reaches error() and is reported as a parse failure.
            payload == null && call.response.status == HttpStatusCode.NotFound -> {
            S3ErrorDetails("NotFound")
        }
            payload != null -> parseS3ErrorResponse(payload)
            else -> error("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        val err = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(err, wrappedCall.response, null)
        throw err
    }
    // This when has only an else branch, so every error code becomes a plain S3Exception with the
    // parsed message.
    val err = when (errorDetails.code) {
        else -> S3Exception(message = errorDetails.message)
    }
    setS3ErrorMetadata(err, wrappedCall.response, errorDetails)
    throw err
}
