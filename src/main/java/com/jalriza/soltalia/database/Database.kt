/*
 * Gathers the data access objects for users, profiles, settings, photos, chat, favorites, matches,
 * visits and several notification lists under one RoomDatabase subclass. Each abstract accessor
 * returns one DAO, and the concrete class Room builds supplies their bodies, so callers get DAOs
 * from a database instance rather than constructing them.
 */
package com.jalriza.soltalia.database

import androidx.room.RoomDatabase
import app.database.user.ChatMessageDao
import app.database.user.MatchesDao
import app.database.user.ProfileDao
import app.database.user.SettingsDao
import dao.FavoritesDao
import app.database.user.UserDao
import app.database.user.UserPhotoDao
import app.database.user.VisitsDao
import app.favorites.db.FavoritesNotificationDao
import app.favorites.db.MatchesReceivedDao
import app.favorites.db.MyMatchesNotificationDao
import app.favorites.db.NotificationDao
import app.favorites.db.NotificationDao2
import app.favorites.db.NotificationListDao
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao

/**
 * Kept abstract because only the Room-built subclass implements these accessors; adding an
 * accessor means adding its matching DAO type.
 */
abstract class Database : RoomDatabase() {

    abstract fun myMatchesNotificationDao(): MyMatchesNotificationDao
    abstract fun profileDao(): ProfileDao
    abstract fun settingsDao(): SettingsDao
    abstract fun userDao(): UserDao
    abstract fun userPhotoDao(): UserPhotoDao
    abstract fun notificationDao2(): NotificationDao2

    abstract fun notificationDao(): NotificationDao
    abstract fun brireLiaDao(): BrireLiaDao
    abstract fun chatMessageDao(): ChatMessageDao
    abstract fun notificationListDao(): NotificationListDao
    abstract fun favoritesNotificationDao(): FavoritesNotificationDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun matchesDao(): MatchesDao
    abstract fun matchesReceivedDao(): MatchesReceivedDao
    abstract fun visitsDao(): VisitsDao
}
