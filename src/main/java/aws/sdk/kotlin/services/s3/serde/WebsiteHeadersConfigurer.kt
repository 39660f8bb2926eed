/*
 * Header step for the bucket-website delete request. It adds x-amz-expected-bucket-owner only when
 * the request has a non-empty value; a null or empty value leaves the headers untouched.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketWebsiteRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

internal class WebsiteHeadersConfigurer(private val request: DeleteBucketWebsiteRequest) : (HeadersBuilder) -> Unit {
    private fun HeadersBuilder.appendExpectedBucketOwner() {
        if (!request.expectedBucketOwner.isNullOrEmpty()) {
            append("x-amz-expected-bucket-owner", request.expectedBucketOwner)
        }
    }

    override fun invoke(headers: HeadersBuilder) {
        headers.appendExpectedBucketOwner()
    }
}
