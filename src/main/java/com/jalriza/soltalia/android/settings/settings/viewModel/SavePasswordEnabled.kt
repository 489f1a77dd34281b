/*
 * True only when all three fields are non-empty; whitespace still counts as content.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

fun savePasswordEnabled(
    old: String,
    new: String,
    confirm: String
) = old.isNotEmpty() && new.isNotEmpty() && confirm.isNotEmpty()
