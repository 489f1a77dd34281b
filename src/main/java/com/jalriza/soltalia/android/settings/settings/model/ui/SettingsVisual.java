/*
 * Wraps the settings screen's ResourceHelper content in a final field, with no copying or
 * validation.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;

public final class SettingsVisual {
   public final ResourceHelper content;

   public SettingsVisual(ResourceHelper content) {
      super();
      this.content = content;
   }
}
