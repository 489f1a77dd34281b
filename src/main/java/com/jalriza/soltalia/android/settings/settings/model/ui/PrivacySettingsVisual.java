/*
 * Holds one ResourceHelper as the privacy settings content, stored as passed with no null check.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;

public final class PrivacySettingsVisual {
   public final ResourceHelper content;

   public PrivacySettingsVisual(ResourceHelper content) {
      super();
      this.content = content;
   }
}
