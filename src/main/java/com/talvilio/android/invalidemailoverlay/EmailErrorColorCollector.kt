package com.talvilio.android.invalidemailoverlay

import kotlinx.coroutines.flow.FlowCollector

import com.openrelationship.main.R

/**
 * This class collects a flow of String values,
 * and emits a color resource id based on whether the input string is empty or has characters.
 *
 * @param downstream The FlowCollector that will receive the emitted Int value.
 */
class EmailErrorColorCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    /**
     * Casts each value to String; a non-String value throws here, and null counts as empty.
     */
    override suspend fun emit(value: T) {

        // Empty message means no error, so the normal text color is used.
        val color = if (!(value as String?).isNullOrEmpty()) R.color.sign_up_error else R.color.text_color_primary
        downstream.emit(color)
    }
}
