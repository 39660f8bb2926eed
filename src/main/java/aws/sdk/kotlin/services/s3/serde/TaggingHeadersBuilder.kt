/*
 * Copies optional tagging request fields into headers, skipping each one that is null. The string
 * fields are also skipped when empty.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketTaggingRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

/**
 * Configure request headers for Tagging operation
 */
internal class TaggingHeadersBuilder(private val request: PutBucketTaggingRequest) : (HeadersBuilder) -> Unit {
    override operator fun invoke(headers: HeadersBuilder) {
        request.checksumAlgorithm?.let { headers.append("x-amz-sdk-checksum-algorithm", it.value) }
        // The comparison with true covers null, so contentMd5 = null or "" adds no header, and
        // "abc" adds one.
        if (request.contentMd5?.isNotEmpty() == true) headers.append("Content-MD5", request.contentMd5)
        if (request.expectedBucketOwner?.isNotEmpty() == true) headers.append("x-amz-expected-bucket-owner", request.expectedBucketOwner)
    }
}
