/*
 * Holds one package's identity and component lists as an immutable value; every field except the
 * name and version code may be null.
 */
package com.quadetra.boundrys.artemis.services

data class PackageAttributesTest(
    val packageName        : String,
    val versionName        : String?,
    val versionCode        : Long,
    val permissions        : List<String>?,
    val services           : List<String>?,
    val activities         : List<String>?,
    val receivers          : List<String>?,
    val providers          : List<String>?,
    val metadata           : Map<String?, Any?>?
)
