package soltalia.android.architecture.extensions

/** Kotlin form of StringExtensionsKt.ensureHttps: blank gives "", otherwise "https://" is prefixed when missing. */
fun String?.ensureHttps(): String = StringExtensionsKt.ensureHttps(this)

/** Kotlin form of StringExtensionsKt.removeWhitespace: every whitespace character is stripped; null gives "". */
fun String?.removeWhitespace(): String = StringExtensionsKt.removeWhitespace(this)
