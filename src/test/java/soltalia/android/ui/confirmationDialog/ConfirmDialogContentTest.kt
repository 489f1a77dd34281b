/*
 * Renders ConfirmDialogContent from a ConfirmationDialogVisual, which holds an id, a title, left
 * and right button texts and a trailing Boolean. It checks the upper-cased texts and which
 * callback each button calls.
 */
package soltalia.android.ui.confirmationDialog

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** J137: the confirmation dialog's content shows its title and buttons and reports the click. */
@RunWith(AndroidJUnit4::class)
class ConfirmDialogContentTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndButtonsAndReportsTheClickedSide() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            ConfirmDialogContent(
                visual = ConfirmationDialogVisual("deleteChat", "Delete chat?", "No", "Yes", false),
                onNegativeButtonClick = { clicks += "left" },
                onPositiveButtonClick = { clicks += "right" }
            )
        }
        // Titles and button labels are shown upper-case.
        compose.onNodeWithText("DELETE CHAT?").assertExists()
        compose.onNodeWithText("YES").performClick()
        compose.onNodeWithText("NO").performClick()
        // Yes calls the positive callback and No the negative one, recorded in click order.
        assertEquals(listOf("right", "left"), clicks)
    }

    @Test
    fun aMissingRightButtonGivesASingleButtonDialog() {
        compose.setContent {
            // The right text is null here, and no click handlers are passed.
            ConfirmDialogContent(visual = ConfirmationDialogVisual("ack", "Done", "OK", null, true))
        }
        compose.onNodeWithText("OK").assertExists()
        // Only the title and the one button carry text.
        compose.onAllNodesWithText("", substring = true).assertCountEquals(2)
    }
}
