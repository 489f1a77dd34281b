package app.auth

/**
 * Empty defaults allow an instance before any input is entered.
 */
data class UserCredentials(
    val identifier: String = "",
    val password: String = ""
)
