/*
 * Shows a looping Lottie animation centred in a Box that fades in and out as the visible flag
 * changes. The Box gets a raised zIndex so it draws over its siblings, and can block taps on
 * whatever lies under it. The caller's modifier decides how much area the overlay covers.
 */
package soltalia.android.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.openrelationship.main.R

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    disableClicks: Boolean = false,
) {
    // When visible turns false, the content fades out and then leaves composition, so the
    // animation does not keep running while hidden.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = modifier
                .zIndex(10f)
                .let {
                    if (disableClicks) {
                        // Swallow taps so nothing underneath the overlay can be clicked.
                        it.pointerInput(Unit) {
                            // The empty handler still detects taps, but only within the Box's
                            // bounds. The caller's modifier must size the Box to the whole area
                            // that should be blocked.
                            detectTapGestures { }
                        }
                    } else {
                        it
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The composition loads asynchronously and is null until ready, so the first frames
            // may show nothing.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_indicator))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.width(130.dp).height(140.dp),
                iterations = LottieConstants.IterateForever,
            )
        }
    }
}
