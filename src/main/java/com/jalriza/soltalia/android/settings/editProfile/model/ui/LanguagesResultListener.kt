/*
 * Turns the multiple-selection dialog's result bundle into an updateLanguages call on the
 * edit-profile view model.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Hands the languages checked in the multiple-selection dialog to edit profile's view model.
 */
class LanguagesResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Without a positions list the result is ignored; the partner flag reads false when it is
        // absent.
        val positions = result.getIntegerArrayList("multipleSelectionBundleKey") ?: return
        // Resolved through Koin in the given fragment's scope, so this must be the fragment that
        // owns that view model.
        fragment.getViewModel<EditProfileViewModel>()
            .updateLanguages(positions, result.getBoolean("multipleSelectionBundleKeyIsPartner"))
    }
}
