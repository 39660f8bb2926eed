/*
 * Exception type that always requires a message and has no default text.
 */
package com.quadetra.boundrys.lib

class ItemNotFoundException(message: String) : Exception(message)
