/*
 * Writes x-amz-expected-bucket-owner for a bucket lifecycle delete from the request's
 * expectedBucketOwner, in the same way as the inventory variant but typed to
 * DeleteBucketLifecycleRequest.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketLifecycleRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

internal class LifecycleExpectedBucketOwnerHeader(private val request: DeleteBucketLifecycleRequest): (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        addExpectedBucketOwnerHeader(headers)
    }

    private fun addExpectedBucketOwnerHeader(headers: HeadersBuilder) {
        // A null or empty owner leaves the headers untouched.
        if (request.expectedBucketOwner != null && request.expectedBucketOwner.length > 0) {
            headers.append("x-amz-expected-bucket-owner", request.expectedBucketOwner)
        }
    }
}
