package com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications;

import java.util.ArrayList;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Received-match notification storage; markAsRead works on one id, and observeUnreadCount gives a
 * state flow of the unread total.
 */
public interface MatchReceivedNotificationDao {
    Object deleteNotifications(ArrayList notifications, Continuation continuation);

    Object insertNotifications(ArrayList notifications, Continuation continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlowImpl observeUnreadCount();
}
