/*
 * Holds one reusable composable lambda that draws a close icon as a 34 dp square with rounded
 * corners, filled with the setting button colour and tinted with the icons colour.
 */
package com.jalriza.soltalia.android.its_a_match.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.CornerSizes

/**
 * As an object, its lambda is built once and reused, so every caller shares one instance instead
 * of allocating a new one per composition.
 */
internal object ComposableSingletons {
  // Close icon drawn on a shaped button background
  public val `lambda-1`: @Composable () -> Unit = {
    val modifier: Modifier = Modifier.size(34.dp).aspectRatio(1f)
        .background(colorResource(R.color.settingButtonBackground), RoundedCornerShape(CornerSizes.closeButton))
    Icon(
      painter = painterResource(R.drawable.ic_round_close_24),
      contentDescription = "",
      modifier = modifier,
      tint = colorResource(R.color.iconsColor)
    )
  }
}
