package com.jalriza.soltalia.android.notifications.data;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Exposes the notification stream as a flow.
 */
public interface NotificationFlowSource {
    SharedFlow notificationFlow();
}
