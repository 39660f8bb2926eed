/*
 * Holds a violation's fixed id plus a changeable message and a nullable feature.
 */
package com.quadetra.boundrys.artemis.behavior.violations

class  Violation(id: String, offendingApk: String, isKeyword: Boolean, violationMsg: String, feature: String? ="") {
    val id: String = id
    var violationMsg: String = violationMsg

    var feature: String?=feature

}
