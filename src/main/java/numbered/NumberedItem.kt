package numbered

/**
 * One row of a numbered list (`view_number_list_text`): [text] is its number label ("1."), and
 * [numberTextRes] the string resource of the row's text.
 */
class NumberedItem(@JvmField val text: String, @JvmField val numberTextRes: Int)
