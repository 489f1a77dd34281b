package soltalia.android.ui.displayBehaviour

/**
 * This enum lists out all the possibilities in displaying a list
 * of display behaviour.
 */
enum class DisplayBehaviourType {
  /**
   * Entries are listed alphabetically.
   */
  BROWSING_MEMBERS,
  MESSAGE,
  PROFILE_VISITS,
  SPEED_MATCH,
}
