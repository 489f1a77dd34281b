package memberprofile

import com.talvilio.data.user.data.UserDataRepository
import profile.MemberProfileSource

/**
 * AppModule's MemberProfileSource, over the stored user. Nothing in the tree reads it yet, so it
 * holds only the repository.
 */
class MemberProfileProvider(private val userDataRepository: UserDataRepository) : MemberProfileSource
