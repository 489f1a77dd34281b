/*
 * Two-argument function that calls BlockEmptyScreen with the given Composer and the captured
 * modifier and defaultFlags, ignoring its Int argument; changed gets its lowest bit set before
 * c0_2.f.
 */
package com.jalriza.soltalia.android.block.model.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.c0_2

private class BlockEmptyScreenLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        BlockEmptyScreen(modifier = modifier, composer = composer, changed = c0_2.f(changed or 1), defaultFlags = defaultFlags)
    }
}
