/*
 * Turns the HTTP response of a PutBucketMetricsConfiguration call into a result: a success status
 * yields an empty response object, and any other status is turned into a thrown S3Exception. The
 * deserializer class only calls the private throwing function when the status fails. That function
 * reads the whole error body once, parses it, and attaches response metadata to whichever
 * exception it throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.PutBucketMetricsConfigurationResponse
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

private suspend fun throwPutBucketMetricsConfigurationError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body has already been read into payload, so the response given to the metadata calls is
    // rebuilt around those bytes.
    val responseWithPayload = call.response.withPayload(payload)
    val updatedCall = call.copy(response = responseWithPayload)
    val errorDetails: S3ErrorDetails = try {
        when {
            payload != null -> parseS3ErrorResponse(payload)
            // A 404 with no body still gets the code NotFound; an empty body with any other status
            // reaches error(), which the catch below reports as a parse failure.
            call.response.status == HttpStatusCode.NotFound -> S3ErrorDetails(code = "NotFound")
            else -> error("unable to parse error from empty response")
        }
    } catch (ex: Exception) {
        throw S3Exception("Failed to parse response as 'restXml' error", ex)
            .apply {
                setS3ErrorMetadata(this, updatedCall.response, null)
            }
    }

    // Every code, including NotFound, maps to a plain S3Exception carrying the parsed message.
    val exception = when (errorDetails.code) {
        else -> S3Exception(errorDetails.message)
    }

    setS3ErrorMetadata(exception, responseWithPayload, errorDetails)
    throw exception
}

class PutBucketMetricsConfigurationOperationDeserializer : HttpDeserialize<PutBucketMetricsConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutBucketMetricsConfigurationResponse {
        if (!call.response.status.isSuccess()) throwPutBucketMetricsConfigurationError(context, call)
        val builder = PutBucketMetricsConfigurationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
