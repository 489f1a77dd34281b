/*
 * Bundles about-me, expectations and headline, each defaulting to its own default instance with
 * empty text.
 */
package app.user

data class UserProfileDetails(
    val aboutMe: UserAboutMe = UserAboutMe(),
    val expectations: UserExpectations = UserExpectations(),
    val headline: UserHeadline = UserHeadline(),
)
