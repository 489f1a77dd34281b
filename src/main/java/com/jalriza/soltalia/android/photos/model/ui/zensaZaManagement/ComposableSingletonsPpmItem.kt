package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.openrelationship.main.R

// Content of the ElevatedButton that closes a private photo item.
internal val closeButtonContent: @Composable RowScope.() -> Unit = {
  Icon(
      painterResource(R.drawable.ic_private_photo_item_close),
      null,
      tint = colorResource(R.color.text_color_primary))
}
