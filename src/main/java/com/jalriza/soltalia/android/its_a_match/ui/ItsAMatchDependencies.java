/*
 * Wraps one ResourceHelper in an immutable holder, set once by the constructor and exposed as a
 * public final field.
 */
package com.jalriza.soltalia.android.its_a_match.ui;

import soltalia.android.architecture.helpers.ResourceHelper;

public final class ItsAMatchDependencies {

    public final ResourceHelper helpers;

    public ItsAMatchDependencies(ResourceHelper helpers) {
        this.helpers = helpers;
    }
}
