/*
 * Wraps the registration API calls and the preferences they update. Each network call runs inside
 * runCatching. The email and suggestion checks turn failures into false or an empty list, and
 * sign-up returns failures as a failed Result. A successful sign-up stores the access token and
 * current user id before mapping the returned profile to a User. The ptId check matches a stored
 * id against a JSON string list read from remote config.
 */
package com.jalriza.soltalia.android.registration.signUp.data

import app.registration.api.SignUpApi
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequest
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import config.RemoteConfigKey
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.signup.Location
import app.database.mapping.ProfileMapper
import app.user.User

class SignUpRepository(
    private val api: SignUpApi,
    val preferences: PreferencesHelper,
    private val profileMapper: ProfileMapper,
    private val remoteConfig: RemoteConfig,
    private val moshi: Moshi
) {

    suspend fun checkIfEmailExists(email:String) : Boolean{
        return runCatching {
            var code = api.checkEmailExists(email).response?.emailExist?.code
            // 409 is the HTTP Conflict status, so any other code or a missing response field
            // yields false.
            code == 409
        }.fold(onFailure = {
            false
        })
    }


    suspend fun doSignUp(request: SignUpRequest): Result<User> {
        return runCatching {
            val result = api.signUp(request.params,request.lookingForParams)

            val responseWrapper = result.signUpWrapper
            // A missing token writes an empty string, replacing any token stored before.
            preferences.accessToken = responseWrapper?.token ?: ""
            responseWrapper?.user?.let {
                preferences.currentUserId = it.userId
            }
            // A missing user falls back to a default Profile instead of failing the call.
            val profile = responseWrapper?.user ?: Profile()
            profileMapper.fromProfile(profile)
        }
    }


    suspend fun getLocationBasedOnIP(): Location? {
        return runCatching {
            val result = api.getLocation()
            result.response?.location
        }.getOrNullValue()
    }


    fun isPtidListed(): Boolean {
        val ptId = preferences.regPtId
        return if (ptId != null) {
            val remoteConfigValue = remoteConfig.getString(RemoteConfigKey)
            // A null JSON result or a parse failure gives an empty list, so the check returns
            // false; for example, the value ["a","b"] with ptId "b" returns true.
            val ptIdList = runCatching {
                val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
                val adapter = moshi.adapter<List<String>>(type)
                adapter.fromJson(remoteConfigValue) ?: listOf()
            }.fold(onFailure = {
                listOf()
            })
            ptIdList.contains(ptId)
        } else {
            false
        }
    }


    suspend fun getUsernameSuggestions(name:String): List<String> {
        return runCatching {
            val result = api.getUsernameSuggestions(name)
            result.response?.suggestions ?: listOf()
        }.fold(onFailure = {
            listOf()
        })
    }

}
