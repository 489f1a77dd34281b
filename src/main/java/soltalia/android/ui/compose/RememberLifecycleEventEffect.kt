/*
 * Serves as the body of a DisposableEffect. When the effect runs, it registers a
 * LifecycleEventListener built on the given state with the owner's lifecycle, and it removes that
 * same observer when the effect is disposed.
 */
package soltalia.android.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class RememberLifecycleEventEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val stateDelegate: MutableState<Lifecycle.Event>
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventListener(stateDelegate)
        lifecycleOwner.lifecycle.addObserver(observer)
        return object: DisposableEffectResult {
            override fun dispose() {
                // Removal needs the exact instance that was added, so dispose captures the local
                // observer rather than building a new one.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
