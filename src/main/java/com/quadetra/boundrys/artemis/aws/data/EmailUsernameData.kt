package com.quadetra.boundrys.artemis.aws.data

/** A user's sign-in name (their email) and password. */
data class EmailUsernameData(val username: String, val password: String)
