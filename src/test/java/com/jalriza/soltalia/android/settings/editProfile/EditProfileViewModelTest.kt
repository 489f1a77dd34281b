package com.jalriza.soltalia.android.settings.editProfile

import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel.Event
import com.jalriza.soltalia.android.signInWithClients
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * J092/J093 through settingsModule's EditProfileViewModel (its screen is still out), signed in as
 * anna: the unsaved-changes guard and a saved bio.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) AppHarness.idle(2)
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndSavingKeepsTheBio() = runBlocking {
        signInWithClients("anna")
        val model = GlobalContext.get().get<EditProfileViewModel>()
        await { !model.isBusy.value }
        assertEquals("Coffee, climbing and old films.", model.editProfileVisual.value!!.aboutText)

        // Unchanged, back leaves; with a new bio it asks first.
        model.blockExitIfChanged()
        AppHarness.idle(2)
        assertEquals(Event.NavigateBack, model.events.first())
        model.mutableEditProfileVisual.update { it?.copy(aboutText = "Bouldering now.") }
        model.blockExitIfChanged()
        AppHarness.idle(2)
        assertEquals(Event.ShowUnsavedChangesDialog, model.events.first())

        // Saved, the server keeps it and the form is no longer changed.
        model.saveChanges()
        await { Backend.state.member("anna")!!.fields["about"] == "Bouldering now." && !model.isBusy.value }
        assertEquals("Bouldering now.", Backend.state.member("anna")!!.fields["about"])
        assertEquals("Berlin, Germany", Backend.state.member("anna")!!.fields["full_location"])
        model.blockExitIfChanged()
        AppHarness.idle(2)
        assertEquals(Event.NavigateBack, model.events.first())
    }
}
