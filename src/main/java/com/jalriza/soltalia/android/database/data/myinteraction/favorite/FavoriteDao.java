/*
 * Declares favorite storage as suspend writes that replace the stored set or add one or many
 * FavoriteEntity rows, plus getFavorites, which returns the stored favorites as a Flow of lists.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.favorite;

import java.util.ArrayList;
import java.util.List;

import favorite.FavoriteEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FavoriteDao {
    /**
     * Replaces every stored favorite with the given list.
     */
    Object replaceFavorites(ArrayList<FavoriteEntity> favorites, Continuation<? super Unit> continuation);

    Flow<List<FavoriteEntity>> getFavorites();

    Object insertFavorite(FavoriteEntity favoriteEntity, Continuation<? super Unit> continuation);

    Object insertFavorites(ArrayList<FavoriteEntity> favorites, Continuation<? super Unit> continuation);
}
