package com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications;

import java.util.ArrayList;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Favorite notification storage; markAsRead works on one id, and observeUnreadCount gives a state
 * flow of the unread total.
 */
public interface FavoritesNotificationDao {
    Object deleteNotifications(ArrayList notifications, Continuation continuation);

    Object insertNotifications(ArrayList notifications, Continuation continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlowImpl observeUnreadCount();
}
