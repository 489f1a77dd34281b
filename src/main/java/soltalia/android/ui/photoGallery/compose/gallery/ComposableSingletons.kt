package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.foundation.layout.BoxScope as g_2
import androidx.compose.runtime.Composable

/**
 * Holds the empty gallery lambda once, so every call site shares the same instance.
 */
object ComposableSingletons {
    // Empty composable content; the compiler skips it when nothing changed.
    val photoGalleryLambda: @Composable g_2.(Int, Int) -> Unit = { _, _ ->
    }
}
