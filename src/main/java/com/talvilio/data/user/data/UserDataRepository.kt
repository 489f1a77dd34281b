package com.talvilio.data.user.data

import com.jalriza.soltalia.android.database.data.user.UserDao
import com.jalriza.soltalia.android.database.model.user.DatabaseGender
import com.jalriza.soltalia.android.database.model.user.DatabaseMatchStatus
import com.jalriza.soltalia.android.database.model.user.DatabaseUserGeolocation
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotoCountDetails
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPhotosWrapper
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPreferences
import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.data.profile.attributes.Zodiac
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.database.mapping.ProfileMapper
import usermapper.UserEntityMapper
import app.database.mapping.toDatabaseUserProfile
import com.talvilio.android.analytics.data.AnalyticsData
import app.user.entity.UserEntity
import app.user.User
import app.user.UserPhoto
import app.user.UserPhotoUrl
import app.user.UserPhotosWrapper
import app.user.UserProfileAttributes
import app.user.UserProfilePhoto
import app.user.UserUserPreferences

/**
 * Holds the mapped current user; state starts as null until the DAO's first emission is mapped.
 */
class UserDataRepository(
    scope: CoroutineScope,
    private val localDataSource: UserDao,
    private val mapper: ProfileMapper,
) : AnalyticsData {
    private val mutableState: MutableStateFlow<User?> = MutableStateFlow(null)
    val state: StateFlow<User?> = mutableState
    val currentUser get() = mutableState
    val userData get() = mutableState
    val sessionUser get() = state

    /** True while the stored user is flagged problematic by the server. */
    val isProblematicUser get() = state.map { it?.isProblematic == true }
    val user get() = mutableState

    /**
     * Mirrors every DAO change into state for as long as scope lives, and a null row clears it.
     */
    init {
        localDataSource
            .observeUser()
            .onEach {
                mutableState.value = it?.let(mapper::fromDatabase)
            }
            .launchIn(scope)
    }

    /** The signed-in user's id, whose first use of the app is logged once; null while none is held. */
    override fun getCount(): Int? = state.value?.userId

    /** The signed-in user's gender, sent with the first-use event. */
    override fun getTitle(): String = state.value?.gender?.name.orEmpty()

    fun getPhoneVerificationStatus(): UserPhoneVerificationStatus? {
        return state.value?.userPreferences?.phoneVerificationStatus
    }

    fun isProfileComplete(): Boolean {
        // Counts as complete only when the flag is true, so an absent user or unset flag gives
        // false.
        val hasRegisterYetTodoFix = state.value?.registeredAfterPhoneVerificationEnabled
        return hasRegisterYetTodoFix ?: false
    }

    /**
     * Reads the DAO's current value directly rather than state, so it can return a stored row
     * before the observer has copied it.
     */
    fun getCurrentUserData(): User {
        // Without a stored user, an empty placeholder entity is mapped instead.
        return localDataSource
            .observeUser()
            .value?.let(mapper::fromDatabase)
            ?: UserEntity(
                0,
                "",
                "",
                DatabaseGender.COUPLE,
                "",
                false,
                0,
                true,
                false,
                null,
                DatabaseUserPhotosWrapper(emptyList()),
                0,
                DatabaseUserPhotoCountDetails(),
                DatabaseUserPrivatePhotosAccessMap(),
                DatabaseMatchStatus.NO_RELATION,
                emptyList(),
                null,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                null,
                emptyMap(),
                null,
                DatabaseUserGeolocation(),
                "",
                "",
                DatabaseUserPreferences(),
                false,
            )
                .let(mapper::fromDatabase)
    }

    suspend fun saveUserData(user: User?) {
        val previous = mutableState.value
        mutableState.value = user
        if (previous == null) {
            localDataSource.insertUser(UserEntityMapper.toDatabaseUserProfile(user))
        } else {
            localDataSource.updateUser(UserEntityMapper.toDatabaseUserProfile(user))
        }
    }

    /** Stores [user] as the local profile row, replacing the stored one. */
    suspend fun insertProfile(user: User) {
        localDataSource.insertUser(UserEntityMapper.toDatabaseUserProfile(user))
    }

    /**
     * Writes to the database only, leaving state until the DAO emits the changed row; with no
     * current user nothing is saved.
     */
    suspend fun updateUserName(username: String?) {
        val currentUserData = mutableState.value
        currentUserData?.let {
            val updatedUserData = it.copy(username = username ?: it.username)
            localDataSource.updateUser(UserEntityMapper.toDatabaseUserProfile(updatedUserData))
        }
    }

    /** Changes the held user in state only, as [update] gives it. */
    fun updateUserValue(update: (User?) -> User?) = mutableState.update(update)

    /**
     * Changes state only and writes nothing to the database. With no user yet, a default User is
     * created, and the existing social-login flag is kept.
     */
    fun setPhoneVerificationStatus(status: UserPhoneVerificationStatus) {
        mutableState.update {
            val oldUser = it ?: User()
            oldUser.copy(userPreferences = UserUserPreferences(oldUser.userPreferences.isSocialLogin, status))
        }
    }

    /**
     * Replaces the photo list wholesale and keeps the profile photo when text is null. Like the
     * setter above, this touches state only.
     */
    fun updateBioAndPhotos(text: String?, photos: List<UserPhoto>) {
        mutableState.update {
            val oldUser = it ?: User()
            oldUser.copy(
                photosWrapper = UserPhotosWrapper(photos),
                profilePhoto = if (text == null) oldUser.profilePhoto else UserProfilePhoto(UserPhotoUrl(text)),
            )
        }
    }

    /**
     * Only the first partner attribute entry gets the partner zodiac; an empty list gets one entry
     * holding it. With no current user nothing is persisted, and the new value reaches state
     * through the DAO observer.
     */
    suspend fun updateZodiac(zodiac: Zodiac?, partnerZodiac: Zodiac?) {
        val currentUserData = mutableState.value
        val newProfile = currentUserData?.partnerProfileAttributes?.firstOrNull()?.copy(
            zodiac = partnerZodiac
        ) ?: UserProfileAttributes(zodiac = partnerZodiac)
        val newAttributes = currentUserData?.partnerProfileAttributes?.toMutableList()?.apply {
            if (isEmpty()) add(newProfile) else set(0, newProfile)
        }
        currentUserData?.let {
            val updatedUserData = it.copy(
                zodiac = zodiac,
                partnerProfileAttributes = newAttributes?.toList()
            )
            localDataSource.updateUser(UserEntityMapper.toDatabaseUserProfile(updatedUserData))
        }
    }
}
