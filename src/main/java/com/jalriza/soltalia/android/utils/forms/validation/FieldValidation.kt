/*
 * Pairs a form field with its validation result. Only NO_ERROR counts as valid, and both
 * properties are private, so callers can read only isValid.
 */
package com.jalriza.soltalia.android.utils.forms.validation

import java.io.Serializable

data class FieldValidation(
    private val fieldName: FieldName,
    private val type: Type
) : Serializable {

    val isValid: Boolean
        get() = type == Type.NO_ERROR

    enum class Type {
        WRONG_VALUE,
        LENGTH_EXCEED,
        EMPTY,
        NO_ERROR,
    }

    enum class FieldName(val fieldName: String) {
        EMAIL("email"),
        PASSWORD("password"),
        REPORT("report"),
    }
}
