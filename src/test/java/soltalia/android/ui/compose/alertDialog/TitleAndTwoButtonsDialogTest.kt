/*
 * Renders TitleAndTwoButtonsDialog in a Compose test rule with string resources, then checks the
 * texts shown and the callbacks called. The first test sets both buttons and records each click by
 * name. The second passes only a title and the second button, then counts the nodes that carry
 * text to show nothing else is drawn.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** J140: the title-and-two-buttons alert dialog shows its texts and reports which button was pressed. */
@RunWith(AndroidJUnit4::class)
class TitleAndTwoButtonsDialogTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndButtonsAndReportsTheClickedButton() {
        val clicks = mutableListOf<String>()
        compose.setContent {
            TitleAndTwoButtonsDialog(
                dialogVisibility = true,
                title = R.string.photos_delete_are_you_sure,
                firstButtonText = R.string.no,
                secondButtonText = R.string.yes,
                firstButtonClick = { clicks += "no" },
                secondButtonClick = { clicks += "yes" }
            )
        }
        // The title is shown upper-case.
        compose.onNodeWithText("ARE YOU SURE YOU WANT TO DELETE THIS PHOTO?").assertExists()
        // ignoreCase matches the label whatever casing the button draws it in.
        compose.onNodeWithText("Yes", ignoreCase = true).performClick()
        compose.onNodeWithText("No", ignoreCase = true).performClick()
        // The list follows click order, so each callback is tied to its own button.
        assertEquals(listOf("yes", "no"), clicks)
    }

    @Test
    fun noMessageAndNoFirstButtonLeaveATitleAndOneButton() {
        // Ids of 0 mean "not set": no string lookup happens and those parts are left out.
        compose.setContent {
            TitleAndTwoButtonsDialog(dialogVisibility = true, title = R.string.photo_exceed_limit_title, secondButtonText = R.string.ok)
        }
        compose.onNodeWithText("PHOTO TOO LARGE").assertExists()
        compose.onNodeWithText("OK", ignoreCase = true).assertExists()
        // An empty substring matches every node that has text, so the count of 2 is the title and
        // the one button.
        compose.onAllNodesWithText("", substring = true).assertCountEquals(2)
    }
}
