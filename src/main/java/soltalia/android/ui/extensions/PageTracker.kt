package soltalia.android.ui.extensions

/**
 * Keeps the page a paged request asks for next, the page size sent with it and the page count the
 * last response reported.
 */
interface PageTracker {
    fun currentPage(): Int
    fun nextPage(): Int
    fun pageSize(): Int
    fun isLastPage(): Boolean
    /** Records the page count of the response just received and moves on to the following page. */
    fun setTotalPages(totalPages: Int?)
    fun reset()
}

/**
 * Pages are numbered from 1; until a response reports its page count the last page is not known.
 */
open class DefaultPageTracker(private val pageSize: Int) : PageTracker {
    private var page = 1
    private var totalPages: Int? = null

    override fun currentPage(): Int = page
    override fun nextPage(): Int = page + 1
    override fun pageSize(): Int = pageSize
    override fun isLastPage(): Boolean = totalPages?.let { page > it } ?: false

    override fun setTotalPages(totalPages: Int?) {
        this.totalPages = totalPages
        page++
    }

    override fun reset() {
        page = 1
        totalPages = null
    }
}
