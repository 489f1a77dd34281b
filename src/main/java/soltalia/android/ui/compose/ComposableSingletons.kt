/*
 * Holds two composable lambdas that draw nothing. Each one only checks its change flags and the
 * composer state, then either skips its group or returns. Both share the same body and differ only
 * in their first constructor argument.
 */
package soltalia.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableSingletons {
    object AppBasicInputKt {

        /**
         * Skips to the end of the group only when the masked flags equal 2 and the composer is
         * skipping; otherwise the lambda returns without emitting anything.
         */
        val lambda: ComposableLambdaImpl = ComposableLambdaImpl(
            1162254229,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        )
    }


    object PartialBackgroundKt {

        val lambda: ComposableLambdaImpl = ComposableLambdaImpl(
            -2112295139,
            false,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        )
    }
}
