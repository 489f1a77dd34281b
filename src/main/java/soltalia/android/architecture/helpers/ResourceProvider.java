/*
 * Holds an Android Resources instance, exposed through a public final field.
 */
package soltalia.android.architecture.helpers;

import android.content.res.Resources;

public final class ResourceProvider {
    public final Resources resources;

    public ResourceProvider(Resources resources) {
        this.resources = resources;
    }
}
