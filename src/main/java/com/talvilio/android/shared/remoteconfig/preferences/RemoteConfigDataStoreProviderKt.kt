package com.talvilio.android.shared.remoteconfig.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import logging.AppLogger

/**
 * The DataStore of remote config preferences; a corrupted file is logged and replaced by empty preferences
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "remoteConfigPreferences",
    corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { e ->
        AppLogger.d(e)
        emptyPreferences()
    })
)
