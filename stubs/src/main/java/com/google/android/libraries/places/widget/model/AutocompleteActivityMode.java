// Stand-in for AutocompleteActivityMode of the old Places Autocomplete widget API, which Places 6.x no
// longer has and no Maven registry here serves: the one presentation the app asks for.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
