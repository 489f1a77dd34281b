/*
 * Builds PreferencesHelper by hand on a dedicated SharedPreferences file. This lets the test read
 * the raw stored strings next to the helper's typed accessors. It checks the token's empty-string
 * default, storage under the resource key, removal through removeEntry, and the fallback for an
 * empty enum entry.
 */
package soltalia.android.architecture.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.openrelationship.main.R
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Preferences written and read through PreferencesHelper on the real SharedPreferences. */
@RunWith(RobolectricTestRunner::class)
class PreferencesHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A separate preferences file keeps these writes apart from the app's own preferences.
     */
    private val prefs = context.getSharedPreferences("a19-prefs-test", Context.MODE_PRIVATE)
    private val helper = PreferencesHelper(
        ResourceHelper(context.resources), SecurityHelper(context), Moshi.Builder().build(), prefs
    )

    @Test
    fun storesValuesUnderTheirResourceKeysAndForgetsRemovedOnes() {
        assertEquals("", helper.accessToken)
        helper.accessToken = "tok"
        helper.selectedMembersViewOption = PreferencesHelper.MembersViewOption.GRID
        // The token is read raw, under the key string its resource resolves to.
        assertEquals("tok", prefs.getString(context.getString(R.string.pref_key_access_token), null))
        assertEquals(PreferencesHelper.MembersViewOption.GRID, helper.selectedMembersViewOption)

        // Logging out removes the token: it reads as "no token" again.
        helper.removeEntry(R.string.pref_key_access_token)
        assertEquals("", helper.accessToken)

        // An entry left empty (a harmless slip) reads as the default view option, not a crash.
        prefs.edit().putString(context.getString(R.string.pref_key_selected_members_view_option), "").commit()
        assertEquals(PreferencesHelper.MembersViewOption.NONE, helper.selectedMembersViewOption)
    }
}
