package com.jalriza.soltalia.android.search.searchform.model.ui

/**
 * A copy of this selection with the given indices replaced (the data-class copy the view model
 * updates a selection with).
 */
fun SelectedOrientation.copy(
    male: Int = this.male,
    female: Int = this.female,
    trans: Int = this.trans,
    coupleFemale: Int = this.coupleFemale,
    coupleMale: Int = this.coupleMale,
) = SelectedOrientation(male, female, trans, coupleFemale, coupleMale)
