/*
 * Adds the request's id as the decoded "id" query parameter of the inventory delete URL.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteBucketInventoryConfigurationRequest
import aws.smithy.kotlin.runtime.collections.MutableMultiMap

internal class IdQueryParameter(private val request: DeleteBucketInventoryConfigurationRequest): (MutableMultiMap<String, String>) -> Unit {
    override fun invoke(decodedParameters: MutableMultiMap<String, String>) {
        addIdParameter(decodedParameters)
    }

    private fun addIdParameter(decodedParameters: MutableMultiMap<String, String>) {
        // A null id adds nothing, so the URL then has no id parameter; an empty string is still
        // added.
        if (request.id != null) {
            decodedParameters.add("id", request.id)
        }
    }
}
