/*
 * Query-parameter step that adds a "website" key to the request URL. It keeps no state, so one
 * shared instance is exposed through the companion object.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.smithy.kotlin.runtime.collections.MutableMultiMap

internal class WebsiteParametersConfigurer private constructor() : (MutableMultiMap<String, String>) -> Unit {
    private fun MutableMultiMap<String, String>.addWebsiteParameter() {
        add("website", "")
    }

    override fun invoke(parameters: MutableMultiMap<String, String>) {
        parameters.addWebsiteParameter()
    }

    companion object {
        internal val PARAMETERS_CONFIGURER = WebsiteParametersConfigurer()
    }
}
