/*
 * Reads an XML ObjectLockRule element into an ObjectLockRule model. A loop finds each known child
 * field. The DefaultRetention child is handed to its own document deserializer, and unknown
 * children are skipped. The builder is then corrected and built.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectLockRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

public fun deserializeObjectLockRuleDocument(deserializer: Deserializer): ObjectLockRule {
    val builder = ObjectLockRule.Builder()

    val DEFAULTRETENTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("DefaultRetention"))

    val OBJECTLOCKRULE_RESPONSE_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(XmlSerialName("ObjectLockRule"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(DEFAULTRETENTION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJECTLOCKRULE_RESPONSE_DESCRIPTOR).apply {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed on, so the nested reader continues from the
                // current position in the shared stream. It consumes the whole DefaultRetention
                // element before this loop resumes.
                DEFAULTRETENTION_DESCRIPTOR.index -> builder.defaultRetention = deserializeDefaultRetentionDocument(deserializer)
                // Null ends the children of ObjectLockRule. A rule with no DefaultRetention leaves
                // that property unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
