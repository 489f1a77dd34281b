package com.talvilio.android.overlay.fenberen.model.ui;

import com.openrelationship.main.R;

import soltalia.android.architecture.helpers.ResourceHelper;

/**
 * Holds the counter visual and the character limit for the personal details form.
 */
public final class PersonalDetailsFormModel {

    public final FenbeRenOverlayVisual detailsCounter;
    public final int maxCharacters;

    public final ResourceHelper resourceHelper;


    public PersonalDetailsFormModel(ResourceHelper resourceHelper) {
        this.resourceHelper = resourceHelper;

        // The counter starts empty. The limit is read once from resources at construction time and
        // then stays fixed.
        this.detailsCounter  = new FenbeRenOverlayVisual();
        this.maxCharacters   = resourceHelper.getInt(R.integer.personal_details_max_characters);
    }

}
