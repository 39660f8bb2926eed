/*
 * Turns a failed reply into a thrown S3Exception. It reads the body once, parses an error code and
 * message from it, attaches error metadata and throws. The Nothing return type means code after
 * any call to it never runs.
 */
@file:JvmName("PutBucketVersioningOperationDeserializerKt")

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

/**
 * Parses the error body of a failed response and throws it as an [S3Exception].
 */
internal suspend fun handleErrorResponse(context: ExecutionContext, call: HttpCall): Nothing {
    val body = call.response.body.readAll()
    // readAll consumes the body stream, so the bytes are put back as the payload that the copied
    // call and metadata step use.
    val modifiedResponse = call.response.withPayload(body)
    val wrappedCall = call.copy(response = modifiedResponse)

    val errorDetails = try {
        when {
            // A 404 with no body still yields a NotFound code. Any other empty body reaches
            // error(), whose exception is caught below and wrapped like a parse failure.
            body == null && call.response.status == HttpStatusCode.NotFound -> S3ErrorDetails("NotFound")
            body != null -> parseS3ErrorResponse(body)
            else -> error("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        val exception = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Every code takes the else branch, so each error becomes a plain S3Exception with the parsed
    // message.
    val exception = when(errorDetails.code) {
        else -> S3Exception(errorDetails.message)
    }
    setS3ErrorMetadata(exception, modifiedResponse, errorDetails)
    throw exception
}
