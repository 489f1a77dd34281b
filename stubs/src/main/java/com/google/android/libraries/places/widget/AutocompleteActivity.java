// Stand-in for AutocompleteActivity of the old Places Autocomplete widget API, which Places 6.x no
// longer has and no Maven registry here serves. It has no UI of its own: it opens the picker that
// Places 6.x serves (BasicPlaceAutocompleteActivity) with the requested type filter, fetches the
// requested fields of the chosen place and returns that place for Autocomplete.getPlaceFromIntent.
// The display mode stays in the intent only: the 6.x picker has one presentation. The app manifest
// doesn't declare this activity.
package com.google.android.libraries.places.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceTypes;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class AutocompleteActivity extends ComponentActivity {
    private final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPlacePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        TypeFilter typeFilter = (TypeFilter) getIntent().getSerializableExtra(Autocomplete.EXTRA_TYPE_FILTER);
        pickerLauncher.launch(BasicPlaceAutocomplete.INSTANCE.createIntent(this, builder -> {
            if (typeFilter == TypeFilter.CITIES) {
                builder.setTypesFilter(Collections.singletonList(PlaceTypes.CITIES));
            }
            return Unit.INSTANCE;
        }));
    }

    private void onPlacePicked(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != RESULT_OK || data == null) {
            setResult(result.getResultCode(), data);
            finish();
            return;
        }
        String placeId = BasicPlaceAutocomplete.getPlaceFromIntent(data).getId();
        List<Place.Field> fields = getIntent().getParcelableArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Places.createClient(this).fetchPlace(FetchPlaceRequest.newInstance(placeId, fields))
                .addOnSuccessListener(response -> {
                    setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, response.getPlace()));
                    finish();
                })
                .addOnFailureListener(e -> {
                    setResult(BasicPlaceAutocompleteActivity.RESULT_ERROR);
                    finish();
                });
    }
}
