/*
 * Writes are suspend calls, and reads come as a Flow of the whole list rather than one-shot
 * queries.
 */
package app.database.user

import kotlinx.coroutines.flow.Flow
import match.MatchEntity

/**
 * Access to my_matches.
 */
abstract class MatchesDao {
    abstract suspend fun deleteAll()

    abstract fun observeMatches(): Flow<List<MatchEntity>>

    abstract suspend fun insertMatches(matches: List<MatchEntity>)

    abstract suspend fun deleteMatches(match: MatchEntity)
}
