package com.jalriza.soltalia.android.registration.signUp.model.network.request;


import com.talvilio.android.fingerprint.FingerprintFactory;

import soltalia.android.architecture.helpers.PreferencesHelper;

import org.joda.time.LocalDate;

/**
 * Bundles the fingerprint factory and preferences helper, and fixes an age value once, at
 * construction.
 */
public final class SignUpRequest2 {

    public final FingerprintFactory fingerprint;
    public final PreferencesHelper preferences;
    public final int age;

    public SignUpRequest2(FingerprintFactory fingerprint, PreferencesHelper preferences) {
        this.fingerprint = fingerprint;
        this.preferences = preferences;
        // Evaluated once here, so the stored value does not change for the life of the object.
        this.age = new LocalDate().getYear();
    }


    // Subtracts the parsed number from the current year; text that is not a number goes to the fallback
    public static int calculateYear(int currentYear, final String birthYear){
        // Holds the parsed number, or the fallback's value when the text is not a number.
        Object result;
        try {
            result = Integer.parseInt(birthYear);
        } catch (Throwable e) {
            // Any parse failure goes to the fallback instead of being thrown, so null or
            // non-numeric text never escapes as an exception.
            result = new AgeFromYear(currentYear).invoke(e);
        }
        // Example: currentYear 2024 and birthYear "1990" give 34; a failed parse subtracts the
        // fallback's value instead.
        return currentYear - ((Number) result).intValue();
    }

}
