/*
 * Immutable UI model for one notification row, filled by the mapper; every field has a default, so
 * an instance can be created with no arguments.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.annotation.DrawableRes

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

import soltalia.android.ui.data.profile.Gender

/**
 * relatedIds defaults to a one-element list holding whatever notificationId was passed.
 */
data class NotificationItemVisual(
    val id: Int = 0,
    val notificationId: String = "",
    val relatedUserId: Int = 0,
    val username: String = "",
    val timeAgo: String = "",
    val title: String = "",
    val notificationType: NotificationType = NotificationType.VISIT,
    val photo: String = "",
    @DrawableRes val photoPlaceholder: Int = Gender.COUPLE.avatarRes,
    val isNew: Boolean = false,
    val countUnread: String = "",
    val countUnreadVisible: Boolean = false,
    val relatedIds: List<String> = listOf(notificationId),
)
