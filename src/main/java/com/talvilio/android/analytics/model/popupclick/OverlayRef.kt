/*
 * Lists the popup identifiers used as the ref of popup-click events, each entry keeping in value
 * the snake_case string that is logged; the log classes hold ref as a plain String, so entries are
 * logged through value.
 */
package com.talvilio.android.analytics.model.popupclick

enum class OverlayRef(val value: String) {
    MY_INTERESTS("my_interests"),
    ABOUT_ME("about_me"),
    IDEAL_MATCH("ideal_match"),
    ZODIAC("zodiac"),
    CHAT_MATCH("chat_match"),
    CHAT_MATCH_SUCCESS("chat_match_success"),
    ASK_ME_FOR_A_PHOTO("ask_me_for_a_photo"),
    REMOVE_PHOTO_ACCESS("remove_photo_access"),
    DELETE_MESSAGE("delete_message"),
    REMOVE_FAVORITE("remove_favorite"),
    REMOVE_VISIT("remove_visit"),
    REMOVE_MATCH("remove_match"),
    BLOCK("block"),
    /**
     * Its value is UploadPhotoLog's default ref.
     */
    UPLOAD_A_PHOTO("upload_a_photo"),
    DELETE_ACCOUNT("delete_account"),
    LOGOUT("logout"),
    UPDATE_REQ("update_req"),
    UPDATE_AV("update_av"),
    NOTIF("notif"),
    NOTIF_BANNER("notif_banner"),
    EXP_SESSION("exp_session"),
    PRIVATE_PHOTOGALLERY_SHARE("private_photogallery_share"),
    PRIVATE_PHOTOGALLERY_STOP_SHARING("private_photogallery_stop_sharing"),
    UPLOAD_A_PHOTO_SOURCE("upload_a_photo_source")
}
