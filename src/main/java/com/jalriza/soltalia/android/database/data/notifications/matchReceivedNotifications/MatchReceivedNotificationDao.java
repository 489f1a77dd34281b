/*
 * Declares storage for ChatNotificationRecord entries: suspend methods replace or append batches
 * and mark one entry as read by its String id, and observeUnreadCount exposes a StateFlow holding
 * a list of those records.
 */
package com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface MatchReceivedNotificationDao {
    Object replaceNotifications(ArrayList<app.favorites.entity.ChatNotificationRecord> notifications, Continuation<? super Unit> continuation);

    Object insertNotifications(ArrayList<app.favorites.entity.ChatNotificationRecord> notifications, Continuation<? super Unit> continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlow<java.util.List<app.favorites.entity.ChatNotificationRecord>> observeUnreadCount();
}
