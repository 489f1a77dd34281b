/*
 * Interface with one method, notificationFlow, returning a p_2 value.
 */
package com.jalriza.soltalia.android.notifications.data;

import kotlinx.coroutines.flow.p_2;

public interface NotificationFlowSource {
    p_2 notificationFlow();
}
