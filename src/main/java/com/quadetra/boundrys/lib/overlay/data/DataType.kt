/*
 * Lists the kinds of data a stored file record can hold.
 */
package com.quadetra.boundrys.lib.overlay.data

enum class DataType {
    USAGE,
    ENCOUNTERS,
    ORIGIN,
    PACKAGE_ATTRIBUTES
}
