/*
 * Adds the "inventory" query key with an empty value to a decoded parameter map; it reads no
 * request data, so one shared instance serves every call.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.collections.MutableMultiMap

internal class InventoryQueryParameter : (MutableMultiMap<String, String>) -> Unit {
    override fun invoke(decodedParameters: MutableMultiMap<String, String>) {
        addInventoryParameter(decodedParameters)
    }

    private fun addInventoryParameter(decodedParameters: MutableMultiMap<String, String>) {
        decodedParameters.add("inventory", "")
    }

    companion object {
        val instance = InventoryQueryParameter()
    }
}
