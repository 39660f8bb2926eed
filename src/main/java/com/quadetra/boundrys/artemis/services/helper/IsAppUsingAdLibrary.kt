package com.quadetra.boundrys.artemis.services.helper

import android.content.pm.PackageInfo

fun isAppUsingAdLibrary(packageInfo: PackageInfo): Boolean {
    val knownAdLibraries = listOf(
        "com.google.android.gms.permission.AD_ID"
    )

    val knownAdSdkClasses = listOf(
        "com.google.android.gms.ads.AdRequest",
        "com.google.android.gms.ads.MobileAds"
    )

    // Check for common permissions used by ad SDKs
    packageInfo.requestedPermissions?.forEach {
        // Matches exact permission names; network access alone, which nearly every app asks for,
        // does not count.
        if (it in knownAdLibraries) {
            return true
        }
    }

    // Only service class names are checked, by substring match; activities, receivers and classes
    // loaded without a declared service never match.
    packageInfo.services?.forEach { serviceInfo ->
        if (knownAdSdkClasses.any { classNameSubstring -> serviceInfo.name.contains(classNameSubstring) }) {
            return true
        }
    }

    return false
}
