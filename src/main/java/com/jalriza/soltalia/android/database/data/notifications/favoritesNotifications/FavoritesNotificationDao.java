/*
 * Declares storage for FavoriteNotificationEntity records: suspend methods replace or append
 * batches and mark one record as read by its String id, and observeUnreadCount exposes a StateFlow
 * holding a list of those entities.
 */
package com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface FavoritesNotificationDao {
    Object replaceNotifications(ArrayList<app.favorites.entity.FavoriteNotificationEntity> notifications, Continuation<? super Unit> continuation);

    Object insertNotifications(ArrayList<app.favorites.entity.FavoriteNotificationEntity> notifications, Continuation<? super Unit> continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlow<java.util.List<app.favorites.entity.FavoriteNotificationEntity>> observeUnreadCount();
}
