/*
 * Declares visit storage with suspend methods to replace or append batches of Visit rows and a
 * Flow that emits the stored list.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.visit;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import visit.Visit;

public interface VisitDao {
    Object replaceVisits(ArrayList<Visit> visits, Continuation<? super Unit> continuation);

    Flow<List<Visit>> getVisits();

    Object insertVisits(ArrayList<Visit> visits, Continuation<? super Unit> continuation);
}
