/*
 * Plain holder for an app's apk and name, each defaulting to empty.
 */
package com.quadetra.boundrys.lib.overlay.data

data class AppInfo(
    var apk: String = "",
    var name: String = ""
)
