package diff

/**
 * An item of a list shown with DiffUtil (see [DiffableItemCallback]).
 */
interface DiffableItem {

    /** Identity of the item across list updates. */
    val id: Int

    /** Whether [other] is the same item, possibly with changed content: the same [id] by default. */
    fun isSameItem(other: DiffableItem): Boolean = id == other.id

    /** Whether [other] shows the same content: full equality by default. */
    fun hasSameContent(other: DiffableItem): Boolean = this == other
}
