package app.database.user;

import core.Unit;

/**
 * DAO contract for the stored visits list: bulk clear and observation.
 */
public abstract class VisitsDao {
    public abstract Object deleteAll(kotlin.coroutines.c_2<? super Unit> continuation);

    public abstract kotlinx.coroutines.flow.r_2 observeVisits();
}
