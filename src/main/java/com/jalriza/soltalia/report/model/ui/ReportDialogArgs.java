/*
 * Carries the one navigation argument of the report dialog, an int read from the bundle key "id".
 * Equality, hash and text are all based on that value.
 */
package com.jalriza.soltalia.report.model.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker;

public final class ReportDialogArgs implements NavArgs {
  public final int reportId;

  public ReportDialogArgs(int reportId) {
    this.reportId = reportId;
  }

  public static final ReportDialogArgs fromBundle(Bundle bundle) {
    // A bundle without "id" throws rather than falling back to a default, since the argument
    // declares none.
    if (!NavArgumentChecker.hasArgument(bundle, "bundle", ReportDialogArgs.class, "id")) {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    int reportId = bundle.getInt("id");
    return new ReportDialogArgs(reportId);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ReportDialogArgs)) {
      return false;
    }
    ReportDialogArgs that = (ReportDialogArgs) object;
    // Two instances with the same id are equal. For example, ReportDialogArgs(7) equals another
    // ReportDialogArgs(7), and its toString is "ReportDialogArgs(id=7)".
    return reportId == that.reportId;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(reportId);
  }

  @Override
  public String toString() {
    return "ReportDialogArgs(id=" + reportId + ")";
  }
}
