/*
 * Pairs a login identifier with a password as one immutable value.
 */
package app.auth

data class UserCredentials(
    @JvmField val identifier: String = "",
    @JvmField val password: String = ""
)
