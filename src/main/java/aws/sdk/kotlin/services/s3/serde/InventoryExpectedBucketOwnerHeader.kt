/*
 * Writes the x-amz-expected-bucket-owner header for an inventory configuration delete from the
 * request's expectedBucketOwner, when one is given.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketInventoryConfigurationRequest
import aws.smithy.kotlin.runtime.http.HeadersBuilder

internal class InventoryExpectedBucketOwnerHeader(private val request: DeleteBucketInventoryConfigurationRequest): (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        addExpectedBucketOwnerHeader(headers)
    }

    private fun addExpectedBucketOwnerHeader(headers: HeadersBuilder) {
        // Null and empty strings are both skipped, so the header never appears with an empty
        // value.
        if (request.expectedBucketOwner != null && request.expectedBucketOwner.length > 0) {
            headers.append("x-amz-expected-bucket-owner", request.expectedBucketOwner)
        }
    }
}
