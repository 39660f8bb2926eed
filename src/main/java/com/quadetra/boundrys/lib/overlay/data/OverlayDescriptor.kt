/*
 * Carries the texts shown for one overlay; limit and total default to empty strings.
 */
package com.quadetra.boundrys.lib.overlay.data

class OverlayDescriptor(val feature: String, var mainText: String, val highlightedText: String?, val limit: String? = "", val total: String? = "")
