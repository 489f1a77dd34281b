/*
 * Signs in, resolves EditProfileRepository from the global Koin context and checks that partial
 * updates leave the fields they don't carry as stored. Each test saves and then reads the profile
 * back with getEditProfile, so the assertions see what the backend returns.
 */
package com.jalriza.soltalia.android.settings.editProfile

import backend.Backend
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.jalriza.soltalia.android.signInWithClients
import editprofile.EditProfileRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.SexualOrientation

/**
 * Edit profile's data (J092's saves) through settingsModule's EditProfileRepository and its
 * EditProfileApi against the replacement backend, signed in as the seed member "anna".
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileDataTest {

    private lateinit var repository: EditProfileRepository

    @Before
    fun signIn() {
        signInWithClients("anna")
        repository = GlobalContext.get().get()
    }

    @Test
    fun savedBioIsReadBackAndTheOtherTextKept() = runBlocking {
        // Each call passes one text and null for the other; the read-back keeps both, so a null
        // argument leaves its text as stored.
        repository.updatePersonalDetails(null, "Someone kind.")
        repository.updatePersonalDetails("Bouldering now.", null)
        // single() also fails unless there is exactly one details entry.
        val texts = repository.getEditProfile()!!.profileDetails.single()
        assertEquals("Bouldering now.", texts.aboutMe.text)
        assertEquals("Someone kind.", texts.expectations.text)
    }

    @Test
    fun onlyTheAttributesARequestCarriesChange() = runBlocking {
        // A request that sets only lookingFor; the location check below shows that fields it
        // leaves unset are not cleared.
        repository.editProfile(EditProfileRequest(lookingFor = listOf(LookingFor.WOMEN.value)))
        val profile = repository.getEditProfile()!!
        assertEquals(listOf(LookingFor.WOMEN), profile.lookingFor)
        assertEquals("Berlin, Germany", Backend.state.member("anna")!!.fields["full_location"])

        // A second request carrying only the orientation has to keep the lookingFor saved by the
        // first.
        repository.editProfile(EditProfileRequest(sexualOrientation = SexualOrientation.LESBIAN))
        val changed = repository.getEditProfile()!!
        assertEquals(SexualOrientation.LESBIAN, changed.sexualOrientation)
        assertEquals(listOf(LookingFor.WOMEN), changed.lookingFor)
    }
}
