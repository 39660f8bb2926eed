/*
 * Copies optional versioning request fields into headers. The checksum algorithm is added when
 * non-null, and each string field only when non-null and non-empty.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutBucketVersioningRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

/**
 * Configure request headers for Versioning operation
 */
internal class VersioningHeadersBuilder(private val request: PutBucketVersioningRequest) : (HeadersBuilder) -> Unit {
    override operator fun invoke(headers: HeadersBuilder) {
        request.checksumAlgorithm?.let { headers.append("x-amz-sdk-checksum-algorithm", it.value) }
        if (request.contentMd5?.isNotEmpty() == true) headers.append("Content-MD5", request.contentMd5)
        if (request.expectedBucketOwner?.isNotEmpty() == true) headers.append("x-amz-expected-bucket-owner", request.expectedBucketOwner)
        // The MFA value goes into x-amz-mfa unchanged; mfa = "" is skipped, like null.
        if (request.mfa?.isNotEmpty() == true) headers.append("x-amz-mfa", request.mfa)
    }
}
