// Stand-in for TypeFilter of the old Places Autocomplete widget API, which Places 6.x no longer has
// and no Maven registry here serves: the one filter the app uses.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES
}
