/*
 * Builds the HTTP PUT request for PutBucketMetricsConfiguration from the request model. The URL
 * gets a trailing slash and the flag query parameter "metrics". Optional fields are added only
 * when set: the id query parameter, the expected-bucket-owner header and the XML body. A
 * Content-Type of application/xml is set only when a body was attached.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketMetricsConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class PutBucketMetricsConfigurationOperationSerializer : HttpSerialize<PutBucketMetricsConfigurationRequest> {

    override suspend fun serialize(context: ExecutionContext, input: PutBucketMetricsConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            path.trailingSlash = true
            parameters.decodedParameters {
                // An empty value sends "metrics" as a bare flag parameter that selects the
                // sub-resource.
                add("metrics", "")
            }
            // The id is encoded with the label rules rather than the default query encoding; a
            // null id leaves the parameter out.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                if (input.id != null) {
                    add("id", input.id)
                }
            }
        }
        builder.headers {
            // An empty string is treated like null. With expectedBucketOwner = "", no header is
            // sent.
            if ( input.expectedBucketOwner != null && !input.expectedBucketOwner.isEmpty()) {append("x-amz-expected-bucket-owner", input.expectedBucketOwner)  }
        }
        if (input.metricsConfiguration != null)
        {
            val payloadBytes = serializeMetricsConfigurationPayloadWithXmlNameMetricsConfiguration(input.metricsConfiguration)
            builder.body = HttpBody.fromBytes(payloadBytes)
        }
        // setMissing keeps any Content-Type a caller already set. A request without
        // metricsConfiguration keeps an empty body and gets no Content-Type.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/xml")
        }
        return builder
    }
}
