/*
 * Exception type whose message defaults when omitted; @JvmOverloads also gives Java callers a
 * no-argument constructor.
 */
package com.quadetra.boundrys.lib

class NullContextException @JvmOverloads constructor(message: String = "Context is null"): Exception(message)
