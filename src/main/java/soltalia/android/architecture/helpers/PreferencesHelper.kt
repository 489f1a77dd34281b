/*
 * Gathers the app's persisted settings as properties on a PreferenceStore, each backed by a
 * delegate that turns a string resource id into a preference key. Every read goes back to the
 * preferences, so nothing is cached here, and every write is applied at once. Unset keys fall back
 * to per-property defaults: 0 for Int and Long properties, and the literal given in the delegate
 * call for the others.
 */
package soltalia.android.architecture.helpers

import android.content.SharedPreferences
import com.openrelationship.main.R
import com.squareup.moshi.Moshi
import kotlin.reflect.KProperty

class PreferencesHelper(keys: ResourceHelper,
                                 helper: SecurityHelper,
                                 moshi: Moshi,
                                 preferences: SharedPreferences) :
    PreferenceStore(keys, helper, moshi, preferences) {

    var accessToken by StringPreferenceDelegate(R.string.pref_key_access_token, "")

    var currentUserId by IntPreferenceDelegate(R.string.pref_key_current_user_id)

    var baseApiUrl by StringPreferenceDelegate(R.string.pref_key_base_api_url, "")

    /** "host:port" of the realtime (Pusher protocol) server; "" means the cluster host. */
    var realtimeHost by StringPreferenceDelegate(R.string.pref_key_realtime_host, "")

    var isCustomEndPointsEnabled by BooleanPreferenceDelegate(R.string.pref_key_enable_custom_end_points, false)

    /**
     * Reads fall back to NONE when nothing usable is stored, and the holder always uses one fixed
     * key, whatever property it backs.
     */
    var selectedMembersViewOption by MembersViewOptionHolder(MembersViewOptionDefaults.defaultViewOption)

    var isUpdateSkipped by BooleanPreferenceDelegate(R.string.pref_key_is_update_skipped, false)

    /**
     * Defaults to true, so reads on a fresh install report a first open until something sets it to
     * false.
     */
    var isFirstOpen by BooleanPreferenceDelegate(R.string.pref_key_is_first_open, true)

    /**
     * An unset value reads as "organic".
     */
    var downloadAppRef by StringPreferenceDelegate(R.string.pref_key_downloadAppRef, "organic")

    var isZodiacOverlayShown by BooleanPreferenceDelegate(R.string.pref_key_is_zodiac_overlay_shown, false)

    var firstOpenIds by StringPreferenceDelegate(R.string.pref_key_first_open_ids, "")

    var skipUpdateCount by IntPreferenceDelegate(R.string.pref_key_skip_update_count)

    var fcmToken by StringPreferenceDelegate(R.string.pref_key_fcm_token, "")

    var isFcmTokenSent by BooleanPreferenceDelegate(R.string.pref_key_is_fcm_token_sent, false)

    var grantPushNotificationDate by LongPreferenceDelegate(R.string.pref_key_grant_push_notification_date)

    var garvaNixOverlayDate by LongPreferenceDelegate(R.string.pref_key_chat_match_overlay_date)

    /**
     * Reads as true until it is first written.
     */
    var isVisibleInCurrentScreen by BooleanPreferenceDelegate(R.string.pref_key_is_visible_notification_banner, true)

    var rateAppCount by IntPreferenceDelegate(R.string.pref_key_rate_app_count)

    var fingerprintVisitorId by StringPreferenceDelegate(R.string.pref_key_fingerprint_visitor_id, "")

    /** The device-fingerprint service's endpoint; empty leaves the visitor id unrequested. */
    var fingerprintEndpointUrl by StringPreferenceDelegate(R.string.pref_key_fingerprint_endpoint_url, "")

    /**
     * Each reg* property below passes a null validator, so any string, null included, is stored
     * and read back unfiltered.
     */
    var regKeyword by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_keyword, null)

    var regPtId by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_ptid, null)

    var regPromoCode by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_promo_code, null)

    var regExternal by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_external, null)

    var regTour by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_tour, null)

    var regEv by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_ev, null)

    var regPass by ValidatedStringPreferenceDelegate(R.string.pref_key_reg_pass, null)

    var xndal by StringPreferenceDelegate(R.string.pref_key_xndal, "")

    enum class MembersViewOption { LIST, GRID, NONE }

    // Stores the selected option as JSON through Moshi, falling back to the given default.
    class MembersViewOptionHolder(val option: MembersViewOption) {

        /**
         * Null or empty stored text, or JSON that Moshi parses to null, gives the holder's option;
         * otherwise the stored constant comes back, e.g. the JSON text "GRID" in quotes decodes to
         * GRID.
         */
        operator fun getValue(thisRef: PreferenceStore, property: KProperty<*>): MembersViewOption {
            with(thisRef.preferences.getString(thisRef.keys.getString(R.string.pref_key_selected_members_view_option), null)) {
                return if (isNullOrEmpty()) option
                else thisRef.moshi.adapter(MembersViewOption::class.java).fromJson(this) ?: option
            }
        }

        /**
         * Writes the enum as Moshi JSON text, the same form that getValue parses back.
         */
        operator fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: MembersViewOption) {
            thisRef.preferences.edit().putString(thisRef.keys.getString(R.string.pref_key_selected_members_view_option),
                thisRef.moshi.adapter(MembersViewOption::class.java).toJson(value)).apply()
        }
    }

    object MembersViewOptionDefaults {
        val defaultViewOption = MembersViewOption.NONE
    }

}
