package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import android.content.Context
import soltalia.android.ui.extensions.openUrl

/** Opens [url] the way the app opens links (see [Context.openUrl]). */
fun openUrlInApp(context: Context, url: String) = context.openUrl(url)
