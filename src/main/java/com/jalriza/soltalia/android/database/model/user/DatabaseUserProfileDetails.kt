/*
 * Bundles about-me, expectations and headline parts; each is non-null and defaults to a freshly
 * constructed default instance.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserProfileDetails(
    val aboutMe: DatabaseUserAboutMe = DatabaseUserAboutMe(),
    val expectations: DatabaseUserExpectations = DatabaseUserExpectations(),
    val headline: DatabaseUserHeadline = DatabaseUserHeadline()
)
