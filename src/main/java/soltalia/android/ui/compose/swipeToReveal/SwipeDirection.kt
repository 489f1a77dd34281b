/*
 * Lists three swipe directions, where Both is a separate, third value.
 */
package soltalia.android.ui.compose.swipeToReveal

enum class SwipeDirection {
    StartToEnd, EndToStart, Both
}
