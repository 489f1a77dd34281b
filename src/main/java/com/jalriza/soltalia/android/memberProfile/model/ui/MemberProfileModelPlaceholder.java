/*
 * Empty final class with no fields or methods.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui;

public final class MemberProfileModelPlaceholder {
}
