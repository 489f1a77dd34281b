/*
 * Converts between Zodiac values and chip UI states by matching on localized title text.
 * buildChips makes one chip per zodiac and adds a trailing opt-out chip. findSelected maps a chip
 * back to its zodiac.
 */
package app.profile

import com.openrelationship.main.R

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.compose.ChipState
import soltalia.android.ui.data.profile.attributes.Zodiac

class ZodiacSelector(val resourceProvider: ResourceHelper) {
    /**
     * Returns the first zodiac whose resolved string equals the chip title, but only when the chip
     * is selected. An unselected chip, or a title that matches no zodiac, gives null.
     */
    fun findSelected(zodiacArray: Array<Zodiac>, state: ChipState): Zodiac? {
        for (zodiac in zodiacArray) {
            if (resourceProvider.getString(zodiac.stringRes) == state.title
                    && state.isSelected)
                return zodiac
        }
        return null
    }

    fun buildChips(zodiac: Zodiac?, zodiacArray: Array<Zodiac>, notInterested: Boolean): ArrayList<ChipState> {
        val states = ArrayList<ChipState>()
        for (element in zodiacArray) {
            val state = ChipState(
                    title = resourceProvider.getString(element.stringRes),
                    isSelected = element == zodiac,
                    selectedIconId = element.icon,
                    deselectedIconId = element.icon
            )
            states.add(state)
        }
        // Always appended last, so the list has zodiacArray.size + 1 entries. Its selection
        // depends only on notInterested, so it can be selected alongside a zodiac chip.
        states.add(ChipState(title = resourceProvider
                .getString(R.string.overlays_zodiac_not_interested),
                isSelected = notInterested))
        return states
    }
}
