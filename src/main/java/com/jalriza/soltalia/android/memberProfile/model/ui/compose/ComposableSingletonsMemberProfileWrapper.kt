/*
 * Holds one prebuilt composable lambda that takes a BoxScope, a photo index and a photo count and
 * draws PhotoTextIndications in that scope, padded at start and top by AppDimens values. It either
 * makes that call or skips the group, depending on the change flags.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import soltalia.android.ui.photoGallery.compose.gallery.PhotoTextIndications
import theme.AppDimens

internal object ComposableSingletonsMemberProfileWrapper {
    val wrapperLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(2087759567, { photoGallery: BoxScope, photoIndex: Int, photoCount: Int, composer: Composer, changed: Int ->
            var changed = changed
            // Each input owns three bits of changed: photoGallery 0xE, photoIndex 0x70, photoCount
            // 0x380. An empty slot is filled with 4, 32 or 256 when the composer reports a change,
            // else with 2, 16 or 128.
            if (changed and 0xE == 0) {
                changed = changed or if (composer.changed(photoGallery)) 4 else 2
            }
            if (changed and 0x70 == 0) {
                changed = changed or if (composer.changed(photoIndex)) 32 else 16
            }
            if (changed and 0x380 == 0) {
                changed = changed or if (composer.changed(photoCount)) 256 else 128
            }
            // Skipped when none of the inputs changed.
            if ((changed and 5851) != 1170 || !composer.skipping) {
                // Flags are repacked for PhotoTextIndications, whose second slot, the modifier,
                // gets 0: photoIndex bits move from 0x70 to 0x380 and photoCount from 0x380 to
                // 0x1C00, so changed 276 gives 4 + 128 + 2048 = 2180.
                PhotoTextIndications(
                    photoGallery,
                    androidx.compose.ui.Modifier.padding(
                        start = AppDimens.photoIndicatorStartPadding,
                        top = AppDimens.photoIndicatorTopPadding
                    ),
                    photoIndex, photoCount, composer, ((changed and 14) or (changed shl 3 and 896) or (changed shl 3 and 7168))
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }, false)
}
