/*
 * Declares two boolean queries, isFilled and isValid, for implementers to answer.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui;

public interface FormValidatable {
    boolean isFilled();

    boolean isValid();
}
