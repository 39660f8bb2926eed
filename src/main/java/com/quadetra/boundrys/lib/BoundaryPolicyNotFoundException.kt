/*
 * Exception type with an optional message; @JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
package com.quadetra.boundrys.lib

class BoundaryPolicyNotFoundException @JvmOverloads constructor(message: String = "Boundary policy not found") : Exception(message)
