/*
 * Declares the visits storage contract: deleteAll and insertVisitList suspend and complete with
 * Unit through their continuation, and observeVisits exposes the whole visit list as a Flow.
 */
package app.database.user;

import kotlin.Unit;

public abstract class VisitsDao {
    public abstract Object deleteAll(kotlin.coroutines.Continuation<? super Unit> continuation);

    public abstract kotlinx.coroutines.flow.Flow<java.util.List<visit.Visit>> observeVisits();

    public abstract Object insertVisitList(java.util.List<visit.Visit> visits, kotlin.coroutines.Continuation<? super Unit> continuation);
}
