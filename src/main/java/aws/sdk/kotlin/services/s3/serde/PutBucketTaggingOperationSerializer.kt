/*
 * Builds the PUT request that sets a bucket's tags. TaggingUrlBuilder supplies the path and query,
 * and TaggingHeadersBuilder copies the optional request headers. The tagging document is written
 * as an XML body, and that body must be set before the Content-Type check reads it.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketTaggingRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutBucketTaggingOperationSerializer : HttpSerialize<PutBucketTaggingRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutBucketTaggingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url(TaggingUrlBuilder)
        builder.headers(TaggingHeadersBuilder(input))
        // A null tagging leaves the body as the new builder holds it, so no XML is serialized.
        input.tagging?.let { builder.body = HttpBody.fromBytes(serializeTaggingPayloadWithXmlNameTagging(it)) }
        // setMissing keeps any Content-Type the header step already added.
        if (builder.body !is HttpBody.Empty) { builder.headers.setMissing("Content-Type", "application/xml") }
        return builder
    }
}
