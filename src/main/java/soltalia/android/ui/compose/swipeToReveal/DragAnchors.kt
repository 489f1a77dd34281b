/*
 * Lists three drag anchor positions, with no behavior attached to them here.
 */
package soltalia.android.ui.compose.swipeToReveal

enum class DragAnchors {
    Start,
    Center,
    End,
}
