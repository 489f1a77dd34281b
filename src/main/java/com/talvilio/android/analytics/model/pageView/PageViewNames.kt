/*
 * Pairs screen and tab constants with strings held in value. Several constants share one value,
 * for example CONVERSATION, CONVERSATION_INBOX and CONVERSATION_MEMBER, so a value cannot be
 * mapped back to a single constant.
 */
package com.talvilio.android.analytics.model.pageView

enum class PageViewNames(val value: String) {
    DEFAULT(""),
    WHO_VISITED_ME("visits"),
    WHO_I_VISITS("visited-by-me"),
    WHO_FAVORITE_ME("favorited-me"),
    WHO_I_FAVORITE("favorites"),
    PHOTOS("gallery"),
    PRIVATE_PHOTOS("private-photo-management"),
    NOTIFICATIONS("notifications"),
    HOME("home"),
    INBOX("message/inbox"),
    PROFILE("profile/show"),
    SPEED_MATCH("speed match"),
    CONVERSATION("conversation"),
    CONVERSATION_INBOX("conversation"),
    CONVERSATION_MEMBER("conversation"),
    CONVERSATION_MATCH("conversation (match)"),
    MEMBER("profile-show"),
    MEMBER_PREV("profile-show (prev)"),
    MEMBER_NEXT("profile-show (next)"),
    IT_IS_A_MATCH("it_is_a_match"),
    SEARCH_ICON("search_icon"),
    SEARCH_HOME("search_home"),
    /**
     * Has the same value as SEARCH_HOME, so the two cannot be told apart from the string alone.
     */
    BOTTOM_SHEET_DIALOG("search_home"),
    MY_MATCHES("my matches"),
    MY_MATCHES_YES("swiped right/yes"),
    EDIT_PROFILE("edit-profile"),
    SETTINGS("profile-settings"),
    LOG_OUT("logout"),
    BLOCK_LIST("block list"),
    CHAT_MATCH_SUCCESS("chat_match_success"),
    TAB_ALL("all_notifications"),
    TAB_MATCH("my matches"),
    TAB_FAVORITES("favorites"),
    TAB_VISITS("visits"),
    TAB_PHOTOS("private-photo-management")
}
