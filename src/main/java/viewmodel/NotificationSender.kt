package viewmodel

import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.pushnotifications.chat.ChatNotificationData
import com.talvilio.android.pushnotifications.model.ui.PushNotificationFactory
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

/**
 * The notifications playground's view model: each of its buttons posts a sample notification of
 * one type, built by [visuals] (or, for chat, from [chatData]'s resources), through the app's own
 * [notificationsLab], the same path a received push takes.
 */
class NotificationSender(
    @JvmField val notificationsLab: NotificationsLab,
    @JvmField val visuals: PushNotificationFactory,
    @JvmField val chatData: ChatNotificationData,
) : ViewModel<Any>()
