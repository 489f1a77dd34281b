/*
 * Lists the attributes a reset request can name; each has a USER_PARTNER_ variant except
 * RELATIONSHIP_STATUS and INTERESTED_IN.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.network.request

enum class ResetAttributesType {
    HEIGHT,
    USER_PARTNER_HEIGHT,
    USER_PARTNER_BODY_TYPE,
    BODY_TYPE,
    HAIR_COLOR,
    USER_PARTNER_HAIR_COLOR,
    EYE_COLOR,
    USER_PARTNER_EYE_COLOR,
    LANGUAGES,
    USER_PARTNER_LANGUAGES,
    ETHNICITY,
    USER_PARTNER_ETHNICITY,
    RELATIONSHIP_STATUS,
    ZODIAC,
    USER_PARTNER_ZODIAC,
    INTERESTED_IN
}
