/*
 * Bundles an annotated string with up to two optional integer pairs, both null by default.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.components

import androidx.compose.ui.text.AnnotatedString
import kotlin.Pair

data class Form2SpannableText(
    val firstPosition: Pair<Int, Int>? = null,
    val secondPosition: Pair<Int, Int>? = null,
    val annotatedString: AnnotatedString
)
