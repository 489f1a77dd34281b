/*
 * Feeds navigation events into a real screen view model, with a StandardTestDispatcher installed
 * as Main. The view model's actionFlow is collected in the background, and virtual time is stepped
 * to check the 300 ms drop window. The NavigationDispatcher passed in does nothing, so only the
 * one-shot flow is observed.
 */
package soltalia.android.architecture.jetpack.viewmodel

import events.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import navigation.NavigationDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.photoGallery.TaldeLiaPhotoGalleryViewModel

/** One-shot navigation events of the base ViewModel, through a screen's view model. */
@OptIn(ExperimentalCoroutinesApi::class)
class ViewModelNavigationTest {

    /**
     * toString returns the name, so the received list can be compared as one plain string.
     */
    private class Go(val name: String) : UiEvent() {
        override fun toString() = name
    }

    /**
     * Time is virtual: delays pass only through advanceTimeBy, and queued work runs only on
     * runCurrent.
     */
    private val dispatcher = StandardTestDispatcher()

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun dropsASecondActionWithin300ms() = runTest(dispatcher) {
        // Main is set before the view model is created so its coroutines run on the test
        // dispatcher; tearDown resets it.
        Dispatchers.setMain(dispatcher)
        val viewModel = TaldeLiaPhotoGalleryViewModel(object : NavigationDispatcher {
            override fun navigate(action: NavigationAction) = Unit
        })
        val received = mutableListOf<UiEvent>()
        backgroundScope.launch { viewModel.actionFlow.collect { received += it } }
        // runCurrent starts the collector before the first action is sent.
        runCurrent()

        viewModel.sendNavigationAction(Go("first"))
        runCurrent()
        // A double tap: the second action 100 ms later is dropped.
        advanceTimeBy(100)
        viewModel.sendNavigationAction(Go("double tap"))
        runCurrent()
        // 100 + 250 = 350 ms after the first action, which is past the 300 ms window, so "later"
        // is delivered.
        advanceTimeBy(250)
        viewModel.sendNavigationAction(Go("later"))
        runCurrent()

        assertEquals("[first, later]", received.toString())
    }
}
