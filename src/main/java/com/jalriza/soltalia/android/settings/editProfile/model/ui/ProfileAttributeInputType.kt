/*
 * Kinds of input an attribute editor takes: an action, single selection, or multiple selection.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

enum class ProfileAttributeInputType { ACTION, SINGLE_SELECTION, MULTIPLE_SELECTION }
