package soltalia.android.architecture.extensions

/** Kotlin form of StringExtensionsKt.ensureHttps: blank gives "", otherwise "https://" is prefixed when missing. */
fun String?.ensureHttps(): String = StringExtensionsKt.ensureHttps(this)
