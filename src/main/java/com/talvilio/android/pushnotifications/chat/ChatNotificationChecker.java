/*
 * Answers, through a Kotlin coroutine Continuation, whether the given id and value are allowed;
 * the Object return carries either the Boolean or a suspension marker.
 */
package com.talvilio.android.pushnotifications.chat;

import kotlin.coroutines.Continuation;

public interface ChatNotificationChecker {
    Object isAllowed(int id, String value, Continuation<? super Boolean> continuation);
}
