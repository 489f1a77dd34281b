/*
 * Holds one favorite entry as an immutable data class in which every field has a default, with
 * both ages starting at 18.
 */
package favorite

data class FavoriteEntity(
  val _id: Long = 0,
  val userId: Int = 0,
  val username: String = "",
  val profilePhotoUrl: String = "",
  val fullLocation: String = "",
  val genderId: Int = 0,
  val age: Int = 18,
  val partnerAge: Int = 18,
  val timeAgo: String = "",
  val isNew: Boolean = false
)
