/*
 * Declares match storage as suspend writes that replace the stored set or add one or many
 * MatchEntity rows, plus getMatches, which exposes them as a Flow of lists.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.match;

import java.util.ArrayList;
import java.util.List;

import match.MatchEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MatchDao {
    /**
     * Replaces every stored match with the given list.
     */
    Object replaceMatches(ArrayList<MatchEntity> matches, Continuation<? super Unit> continuation);

    Flow<List<MatchEntity>> getMatches();

    Object insertMatches(ArrayList<MatchEntity> matches, Continuation<? super Unit> continuation);

    Object insertMatch(MatchEntity matchEntity, Continuation<? super Unit> continuation);
}
