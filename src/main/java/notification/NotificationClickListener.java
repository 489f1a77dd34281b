/*
 * Handles clicks in the notifications playground by showing one of six demo notifications, chosen
 * by the action code fixed at construction. Codes 1 to 5 ask the view model's visuals to build a
 * PushNotificationVisual of a set type and hand it to notificationsLab.showNotification. Code 6
 * builds a ChatNotificationVisual from fixed sample values and calls showChatNotification. The
 * view model is read from the binding on every click, so a listener created before the view model
 * is bound starts working once the view model is set.
 */
package notification;

import android.view.View;

import app.notifications.binding.NotificationsPlaygroundBinding;
import app.pushnotification.visual.PushNotificationVisual;

import com.talvilio.android.pushnotifications.Channel;
import com.talvilio.android.pushnotifications.chat.ChatNotificationData;
import com.talvilio.android.pushnotifications.chat.ChatNotificationVisual;
import com.talvilio.android.pushnotifications.model.ui.PushNotificationType;

import soltalia.android.ui.chat.ChatMessageType;

import viewmodel.NotificationSender;

public final class NotificationClickListener implements View.OnClickListener {
    public final ClickTarget target;
    /**
     * Action code: 1 favorite, 2 match, 3 its-a-match, 4 private photo granted, 5 private photo
     * request, 6 chat; any other value shows nothing.
     */
    public final int action;

    public NotificationClickListener(ClickTarget clickTarget, int i) {
        target = clickTarget;
        action = i;
    }

    /**
     * Empty marker interface; onClick treats the target as the playground binding.
     */
    public interface ClickTarget {}

    @Override
    public final void onClick(View view) {
        // The target must be a NotificationsPlaygroundBinding. Any other ClickTarget throws
        // ClassCastException on the first click, whatever the action code.
        NotificationsPlaygroundBinding playground = (NotificationsPlaygroundBinding) target;
        switch (action) {
            // Unknown codes land here and only touch the binding, so the click has no visible
            // effect.
            default:
                playground.getClass();
                break;
            case 1:
                NotificationSender notificationSender = playground.viewModel;
                // Without a view model the click is ignored; cases 2 to 6 guard the same way.
                if (notificationSender == null) {
                    return;
                }
                PushNotificationVisual type = notificationSender.visuals
                    .createNotification(PushNotificationType.FAVORITE);
                // createNotification may yield null for a type, and in that case nothing is shown.
                if (type == null) {
                    return;
                }
                notificationSender.notificationsLab.showNotification(type);
                break;
            case 2:
                NotificationSender notificationSender2 = playground.viewModel;
                if (notificationSender2 == null) {
                    return;
                }
                PushNotificationVisual type2 = notificationSender2.visuals
                    .createNotification(PushNotificationType.MATCH);
                if (type2 == null) {
                    return;
                }
                notificationSender2.notificationsLab.showNotification(type2);
                break;
            case 3:
                NotificationSender notificationSender3 = playground.viewModel;
                if (notificationSender3 == null) {
                    return;
                }
                PushNotificationVisual type3 = notificationSender3.visuals
                    .createNotification(PushNotificationType.ITS_A_MATCH);
                if (type3 == null) {
                    return;
                }
                notificationSender3.notificationsLab.showNotification(type3);
                break;
            case 4:
                NotificationSender notificationSender4 = playground.viewModel;
                if (notificationSender4 == null) {
                    return;
                }
                PushNotificationVisual type4 = notificationSender4.visuals
                    .createNotification(PushNotificationType.PRIVATE_PHOTO_GRANTED);
                if (type4 == null) {
                    return;
                }
                notificationSender4.notificationsLab.showNotification(type4);
                break;
            case 5:
                NotificationSender notificationSender5 = playground.viewModel;
                if (notificationSender5 == null) {
                    return;
                }
                PushNotificationVisual type5 = notificationSender5.visuals
                    .createNotification(PushNotificationType.PRIVATE_PHOTO_REQUEST);
                if (type5 == null) {
                    return;
                }
                notificationSender5.notificationsLab.showNotification(type5);
                break;
            case 6:
                NotificationSender notificationSender6 = playground.viewModel;
                if (notificationSender6 == null) {
                    return;
                }
                // Unlike cases 1 to 5, the chat notification is built directly rather than through
                // visuals, using chatData only for the channel text.
                ChatNotificationData data = notificationSender6.chatData;
                // The message is posted on the chat channel, resolved from its id through
                // chatData.helper.
                int channelId = Channel.CHAT.getChannelId();
                // Only the first argument varies: it is the string the helper returns for the chat
                // channel id. The sender name, message text, number, image path and TEXT type are
                // fixed sample values.
                notificationSender6.notificationsLab.showChatNotification(new ChatNotificationVisual(data.helper
                    .getString(channelId),
                    "demo_user", "Just for once, please :)", 418650,
                    "demo_user",
                    "stage02.cdn.example/media/drv/db0/5ad/5e6/db05ad5e-67b7-4bd8-bb9d-1dd64c58f576.995315be25871ef56f04e8ec74e82787_drv1.jpg?16787066784",
                    ChatMessageType.TEXT, ""));
                break;
        }
    }
}
