/*
 * Strips HTML markup in legacy mode and keeps only the characters, so "<b>Hi</b> &amp; you"
 * becomes "Hi & you".
 */
package soltalia.android.architecture.helpers

import androidx.core.text.HtmlCompat

/**
 * Turns text that may hold HTML (message bodies) into its plain text.
 */
class TextFormatter {
    fun fromHtml(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
