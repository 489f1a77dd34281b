/*
 * Field-less placeholder type; instances compare only by object identity.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui;

public final class SettingsPlaceholderVisual {

}
