package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Holds the empty gallery lambda once, so every call site shares the same instance.
 */
object ComposableSingletons {
    // Empty composable content; the compiler skips it when nothing changed.
    val photoGalleryLambda: @Composable BoxScope.(Int, Int) -> Unit = { _, _ ->
    }
}
