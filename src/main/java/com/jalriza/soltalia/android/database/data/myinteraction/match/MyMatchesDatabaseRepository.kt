/*
 * Adapts a MatchesDao to MatchDao by passing bulk inserts and the observed match Flow straight
 * through.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.match

import app.database.user.MatchesDao
import kotlinx.coroutines.flow.Flow
import match.MatchEntity

class MyMatchesDatabaseRepository(
    private val dao: MatchesDao
) : MatchDao {
    override suspend fun insertMatches(matches: ArrayList<MatchEntity>) {
        dao.insertMatches(matches)
    }

    /**
     * Clears all stored matches and then inserts the given ones, so an empty list leaves the table
     * empty. The two calls are not locked together.
     */
    override suspend fun replaceMatches(matches: ArrayList<MatchEntity>) {
        dao.deleteAll()
        dao.insertMatches(matches)
    }

    override fun getMatches(): Flow<List<MatchEntity>> {
        return dao.observeMatches()
    }

    override suspend fun insertMatch(match: MatchEntity) {
        dao.deleteMatches(match)
    }
}
