/*
 * Groups four URL variants of one photo, each of which defaults to an empty string.
 */
package app.user

data class UserPhotoUrl(
    val original: String = "",
    val profileSquare500: String = "",
    val profileNormal: String = "",
    val thumbnail: String = "",
) {
}
