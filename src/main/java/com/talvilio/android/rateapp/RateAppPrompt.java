package com.talvilio.android.rateapp;

import android.app.Activity;

import ki.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending call; the continuation receives Unit once the prompt flow finishes.
 */
public interface RateAppPrompt {
    Object showRatingPrompt(Activity activity, Continuation<? super Unit> continuation);
}
