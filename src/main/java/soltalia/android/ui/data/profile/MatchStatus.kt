/*
 * Relationship states between two members, each mapped to a label string, text and background
 * colour resources, and a text size. The JSON names match the constant names and are annotated
 * with FallbackEnum naming NO_RELATION. All four fields hold resource ids, so textSize is a dimen
 * id and must be resolved before use.
 */
package soltalia.android.ui.data.profile

import com.openrelationship.main.R
import com.squareup.moshi.Json

import fallback.EnumFallback as FallbackEnum

@FallbackEnum(name = "NO_RELATION")
enum class MatchStatus(
    val text: Int,
    val textColor: Int,
    val backgroundColor: Int,
    val textSize: Int
) {
    @Json(name = "NO_RELATION")
    NO_RELATION(
        text = R.string.profile_matched_request,
        textColor = R.color.member_match_request_no_relation_text,
        backgroundColor = R.color.member_match_request_no_relation_bg,
        textSize = R.dimen.text_size_decent
    ),

    /**
     * REJECTED_BY_USER and UNFRIENDED_BY_USER share the label used by NO_RELATION and differ from
     * it only in their colours.
     */
    @Json(name = "REJECTED_BY_USER")
    REJECTED_BY_USER(
        text = R.string.profile_matched_request,
        textColor = R.color.member_match_request_rejected_by_user_text,
        backgroundColor = R.color.member_match_request_rejected_by_user_bg,
        textSize = R.dimen.text_size_decent
    ),

    @Json(name = "UNFRIENDED_BY_USER")
    UNFRIENDED_BY_USER(
        text = R.string.profile_matched_request,
        textColor = R.color.member_match_request_unfriended_by_user_text,
        backgroundColor = R.color.member_match_request_unfriended_by_user_bg,
        textSize = R.dimen.text_size_decent
    ),

    /**
     * REQUEST_RECEIVED and REQUEST_SENT share the half-matched label.
     */
    @Json(name = "REQUEST_RECEIVED")
    REQUEST_RECEIVED(
        text = R.string.profile_matched_half,
        textColor = R.color.member_match_request_received_text,
        backgroundColor = R.color.member_match_request_received_bg,
        textSize = R.dimen.text_size_decent
    ),

    @Json(name = "REQUEST_SENT")
    REQUEST_SENT(
        text = R.string.profile_matched_half,
        textColor = R.color.member_match_request_sent_text,
        backgroundColor = R.color.member_match_request_sent_bg,
        textSize = R.dimen.text_size_decent
    ),

    /**
     * This is the only status with the full matched label.
     */
    @Json(name = "FRIENDS_BY_USER")
    FRIENDS_BY_USER(
        text = R.string.profile_matched,
        textColor = R.color.member_match_request_friends_by_user_text,
        backgroundColor = R.color.member_match_request_friends_by_user_bg,
        textSize = R.dimen.text_size_decent
    );
}
