/*
 * Adapts a Material date picker's positive-button callback to a lambda, passing the selection
 * through unchanged and untyped.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DateSelectionListener(private val function: (Any?) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(time: Any?) {
        function.invoke(time)
    }
}
