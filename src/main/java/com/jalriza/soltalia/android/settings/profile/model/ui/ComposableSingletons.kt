package com.jalriza.soltalia.android.settings.profile.model.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppDimens
import soltalia.android.ui.photoGallery.compose.gallery.PhotoTextIndications

// Gallery content: draws the photo text indications with start and top padding.
internal val lambda: @Composable BoxScope.(Int, Int) -> Unit = { index, count ->
    PhotoTextIndications(
        Modifier.padding(start = AppDimens.startPadding, top = AppDimens.topPadding),
        index,
        count
    )
}
