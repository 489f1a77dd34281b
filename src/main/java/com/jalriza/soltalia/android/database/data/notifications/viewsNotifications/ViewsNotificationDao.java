package com.jalriza.soltalia.android.database.data.notifications.viewsNotifications;

import java.util.ArrayList;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * View notification storage; markAsRead works on one id, and observeUnreadCount gives a state flow
 * of the unread total.
 */
public interface ViewsNotificationDao {
    Object deleteNotifications(ArrayList notifications, Continuation continuation);

    Object insertNotifications(ArrayList notifications, Continuation continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlowImpl observeUnreadCount();
}
