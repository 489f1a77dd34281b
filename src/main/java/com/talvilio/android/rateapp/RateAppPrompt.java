/*
 * Shows a rate-app dialog over the given activity as a Kotlin suspend function, resuming through
 * the continuation.
 */
package com.talvilio.android.rateapp;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RateAppPrompt {
    Object showRateDialog(Activity activity, Continuation<? super Unit> continuation);
}
