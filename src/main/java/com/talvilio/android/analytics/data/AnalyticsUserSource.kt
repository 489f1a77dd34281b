package com.talvilio.android.analytics.data

/** The user analytics reports under, as AppModule binds it (see analyticsuser.AnalyticsUserProvider). */
interface AnalyticsUserSource
