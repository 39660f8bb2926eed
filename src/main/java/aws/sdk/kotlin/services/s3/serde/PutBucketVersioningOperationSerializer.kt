/*
 * Builds the PUT request that sets a bucket's versioning state. VersioningUrlBuilder supplies the
 * path and query, and VersioningHeadersBuilder adds the optional headers, including MFA. The
 * versioning configuration is serialized as an XML body, and it is set before the Content-Type
 * check that depends on it.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketVersioningRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutBucketVersioningOperationSerializer : HttpSerialize<PutBucketVersioningRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutBucketVersioningRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url(VersioningUrlBuilder)
        builder.headers(VersioningHeadersBuilder(input))
        // With a null configuration no XML is written and the body stays as the new builder holds
        // it.
        input.versioningConfiguration?.let { builder.body = HttpBody.fromBytes(serializeVersioningConfigurationPayloadWithXmlNameVersioningConfiguration(it)) }
        // setMissing leaves a Content-Type from the header step in place.
        if (builder.body !is HttpBody.Empty) { builder.headers.setMissing("Content-Type", "application/xml") }
        return builder
    }
}
