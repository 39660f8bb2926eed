/*
 * Writes an ObjectLockRule as an XML element into a serializer owned by the caller. It opens the
 * struct, writes DefaultRetention through its own document serializer when present, and closes the
 * struct. No bytes are produced here; the caller turns the serializer into output.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectLockRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun serializeObjectLockRuleDocument(serializer: Serializer, input: ObjectLockRule) {
    val DEFAULTRETENTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DefaultRetention"))

    val OBJECTLOCKRULE_RESPONSE_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ObjectLockRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(DEFAULTRETENTION_DESCRIPTOR)
    }

    val structSerializer = serializer.beginStruct(OBJECTLOCKRULE_RESPONSE_DESCRIPTOR)
    // A null defaultRetention writes nothing, which leaves an empty ObjectLockRule element.
    input.defaultRetention?.let {
        // This overload takes a function reference, so the nested struct is written by
        // serializeDefaultRetentionDocument into the same serializer.
        structSerializer.field(
            DEFAULTRETENTION_DESCRIPTOR,
            it,
            ::serializeDefaultRetentionDocument
        )
    }
    structSerializer.endStruct()
}
