/*
 * Builds an ObjectNotInActiveTierError for a failed HTTP call without reading any header or body.
 * The result holds only what an empty builder yields after correctErrors.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectNotInActiveTierError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ObjectNotInActiveTierErrorDeserializer : HttpDeserialize<ObjectNotInActiveTierError> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ObjectNotInActiveTierError {
        call.response
        val builder = ObjectNotInActiveTierError.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
