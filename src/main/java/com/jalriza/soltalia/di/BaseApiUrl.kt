package com.jalriza.soltalia.di

import org.koin.core.scope.Scope
import soltalia.android.architecture.helpers.PreferencesHelper

/**
 * The API base URL stored in preferences (PreferencesHelper.baseApiUrl, "" until one is set).
 */
internal fun Scope.getBaseApiUrl2(): String = get<PreferencesHelper>().baseApiUrl
