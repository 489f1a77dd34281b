package soltalia.android.ui.toasts

import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.openrelationship.main.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** J139: a layout toast shows, hides itself after its time, and the presenter can hide it early. */
@RunWith(AndroidJUnit4::class)
class ShowToastTest {

    @Test
    fun showsTheLayoutThenGoesAwayByTimeOrByThePresenter() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val presenter = ToastPresenter()
        // Hiding when nothing is shown is harmless.
        presenter.hideToast()

        val first = showToast(context = activity, layoutId = R.layout.loading_indicator, duration = 1_000L)
        assertTrue(first.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() === first)
        ShadowLooper.idleMainLooper(1_000L, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(first.isShowing)

        ToastBuilder.show(activity = activity, toastLayout = R.layout.loading_indicator)
        val second = ShadowDialog.getLatestDialog()
        assertNotSame(first, second)
        assertTrue(second.isShowing)
        presenter.hideToast()
        assertFalse(second.isShowing)

        // An activity destroyed before the time is up (a rotation) closes its toast and lets it go.
        val rotated = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val third = showToast(context = rotated.get(), layoutId = R.layout.loading_indicator)
        rotated.pause().stop().destroy()
        assertFalse(third.isShowing)
        ShadowLooper.idleMainLooper()
        assertNull(ToastPresenter.shownToast)
    }
}
