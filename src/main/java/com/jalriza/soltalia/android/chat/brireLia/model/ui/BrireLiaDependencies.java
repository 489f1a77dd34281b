/*
 * Bundles a TimestampFormatter and a ResourceHelper into one immutable holder, set once by the
 * constructor and read through public final fields.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;

import app.time.TimestampFormatter;

public final class BrireLiaDependencies {

    public final TimestampFormatter dataSource;

    public final ResourceHelper resourceProvider;

    public BrireLiaDependencies(TimestampFormatter dataSource, ResourceHelper resourceProvider) {
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
    }
}
