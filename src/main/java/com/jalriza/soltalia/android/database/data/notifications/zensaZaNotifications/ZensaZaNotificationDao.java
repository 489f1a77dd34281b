package com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications;

import java.util.ArrayList;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Private-photo notification storage; markAsRead works on one id, and observeUnreadCount gives a
 * state flow of the unread total.
 */
public interface ZensaZaNotificationDao {
    Object deleteNotifications(ArrayList notifications, Continuation continuation);

    Object insertNotifications(ArrayList notifications, Continuation continuation);

    Object markAsRead(String id, Continuation<? super Unit> continuation);

    StateFlowImpl observeUnreadCount();
}
