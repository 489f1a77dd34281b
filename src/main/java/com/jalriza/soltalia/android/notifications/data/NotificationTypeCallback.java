/*
 * Callback interface with one method that receives a NotificationType value.
 */
package com.jalriza.soltalia.android.notifications.data;

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType;

public interface NotificationTypeCallback {
    void onNotificationType(NotificationType notificationType);
}
