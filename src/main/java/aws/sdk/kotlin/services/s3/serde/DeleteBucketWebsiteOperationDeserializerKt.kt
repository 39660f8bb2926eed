/*
 * Builds and throws an S3Exception for a failed response. The body is read in full, attached to a
 * copy of the call, parsed as an S3 XML error, and copied with the response into the exception's
 * metadata. The Nothing return type lets callers such as the operation deserializers treat the
 * call as a terminal step without a return value after it.
 */
@file:JvmName("DeleteBucketWebsiteOperationDeserializerKt")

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

internal suspend fun throwErrorResponse(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The copy pairs the response with the bytes already read, so setS3ErrorMetadata works from
    // that payload rather than from the body stream.
    val wrappedCall = call.copy(
        response = call.response.withPayload(payload),
    )

    val err = try {
        when {
            // A 404 with no body gets a made-up NotFound code instead of failing. An empty body
            // with any other status falls to the else branch and becomes a parse failure.
            payload == null && call.response.status == HttpStatusCode.NotFound -> S3ErrorDetails(code = "NotFound")
            payload != null -> parseS3ErrorResponse(payload)
            else -> throw IllegalStateException("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        // Any parse failure, including the empty-body case, is wrapped with its cause and still
        // gets response metadata, with null error details.
        val e = S3Exception("Failed to parse response as 'restXml' error", ex)
        setS3ErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    val base = S3Exception(err.message)
    setS3ErrorMetadata(base, wrappedCall.response, err)
    throw base
}
