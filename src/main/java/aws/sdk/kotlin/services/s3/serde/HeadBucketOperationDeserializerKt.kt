/*
 * Converts a failed HEAD bucket call into a thrown S3Exception. The body is read once, the
 * response and call are copied with that payload, and the error code picks the exception. S3 error
 * metadata is attached before the exception is thrown.
 */
@file:JvmName("HeadBucketOperationDeserializerKt")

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

internal suspend fun throwHeadBucketError(context: ExecutionContext, call: HttpCall): Nothing {
    // The copies carry the bytes already read, so the NotFound deserializer and the metadata step
    // can still use them.
    val payload = call.response.body.readAll()
    val responseCopy = call.response.withPayload(payload)
    val callCopy = call.copy(response = responseCopy)

    val errorDetails = try {
        when {
            // A HEAD reply has no body, so an empty 404 is given the NotFound code here. Any other
            // empty reply fails and is reported as a parse error.
            payload == null && call.response.status == HttpStatusCode.NotFound -> S3ErrorDetails(code = "NotFound")
            payload != null -> parseS3ErrorResponse(payload)
            else -> error("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        val exception = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(exception, callCopy.response, null)
        throw exception
    }

    val exception = when (errorDetails.code) {
        "NotFound" -> NotFoundDeserializer().deserialize(context, callCopy)
        else -> S3Exception(errorDetails.message)
    }

    setS3ErrorMetadata(exception, responseCopy, errorDetails)
    throw exception
}
