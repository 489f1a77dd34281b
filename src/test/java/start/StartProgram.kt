/*
 * Renders the app's first screen under Robolectric and records the result. The native graphics
 * mode makes view.draw produce real pixels. The qualifiers fix a 411 by 891 dp screen at xxhdpi,
 * so every capture has the same size. The capture runs inside onActivity after
 * AppHarness.idle(40), on the activity's thread.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalriza.soltalia.AppHarness
import com.openrelationship.main.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the host's part of `tools/start.sh` (surefire's default includes leave it out).
 * Starts the replacement backend, stores a session when START_SESSION names a seeded member,
 * launches the launcher activity, lets it run, saves target/start.png and writes the destination
 * shown to target/start-destination.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartProgram {

    @Test
    fun start() {
        AppHarness.startBackend()
        // An unset or blank START_SESSION skips sign-in; any other value goes to AppHarness.signIn
        // unchanged.
        System.getenv("START_SESSION")?.takeIf { it.isNotBlank() }?.let { AppHarness.signIn(it) }
        AppHarness.launchMain<Activity>().onActivity { activity ->
            AppHarness.idle(40)
            val view = activity.window.decorView
            // The decor view must be laid out by now: a width or height of zero makes createBitmap
            // throw.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and each run overwrites the file; PNG
            // is lossless, so the quality of 100 has no effect.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val destination = host.navController.currentDestination
            // The destination's label is written, or its displayName when it has none; with no
            // destination the line ends in "null".
            File("target/start-destination.txt").writeText("${activity.javaClass.simpleName}: ${destination?.label ?: destination?.displayName}\n")
        }
    }
}
