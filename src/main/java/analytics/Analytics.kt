/*
 * Keeps the cache and the pager of one search together; both are vals, so neither is ever
 * replaced.
 */
package analytics

import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import soltalia.android.ui.extensions.DefaultPageTracker
import soltalia.android.ui.extensions.PageTracker

/**
 * A search session: the profiles the last search left in the cache ([store]) and the paging of
 * that search ([tracker]), which logout resets.
 */
class Analytics(val store: ProfileCache) {
    /**
     * Each Analytics builds its own tracker, not shared with other instances.
     */
    val tracker: PageTracker = DefaultPageTracker(24)
}
