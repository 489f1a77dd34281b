/*
 * Adapts VisitsDao to the VisitDao contract, passing inserts and observation straight through.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.visit

import kotlinx.coroutines.flow.Flow
import app.database.user.VisitsDao
import visit.Visit

class MyVisitDatabaseRepository(
    private val dao: VisitsDao
) : VisitDao {

    override suspend fun insertVisits(data: ArrayList<Visit>) {
        dao.insertVisitList(data)
    }

    /**
     * Deletes every stored visit before inserting, so afterwards only the given list remains.
     */
    override suspend fun replaceVisits(data: ArrayList<Visit>) = dao.run {
        deleteAll()
        insertVisitList(data)
    }

override fun getVisits(): Flow<List<Visit>> =
    dao.observeVisits()
}
