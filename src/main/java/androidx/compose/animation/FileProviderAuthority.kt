package androidx.compose.animation

import android.content.Context

/** Authority of the app's FileProvider, as declared in the manifest. */
fun Context.fileProviderAuthority(): String = "${packageName}.fileprovider"
