package analyticsuser

import com.talvilio.android.analytics.data.AnalyticsUserSource
import com.talvilio.data.user.data.UserDataRepository

/**
 * AppModule's AnalyticsUserSource: the signed-in user that analytics reports under. Nothing in the
 * tree reads it yet, so it holds only the repository it reads the user from.
 */
class AnalyticsUserProvider(private val userDataRepository: UserDataRepository) : AnalyticsUserSource
