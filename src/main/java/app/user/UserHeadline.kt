/*
 * Wraps the headline text, which defaults to an empty string.
 */
package app.user

data class UserHeadline(
    val text: String = "",
)
