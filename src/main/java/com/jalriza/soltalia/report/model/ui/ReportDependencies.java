/*
 * Bundles the resource helper and the report validation that the report UI needs. getValidator
 * returns the reportRepository field itself.
 */
package com.jalriza.soltalia.report.model.ui;

import soltalia.android.architecture.helpers.ResourceHelper;
import report.validation.ReportValidation;

public final class ReportDependencies {
    public final ResourceHelper resourceProvider;
    public final ReportValidation reportRepository;

    public ReportDependencies(ResourceHelper resourceProvider, ReportValidation reportRepository) {
        this.resourceProvider = resourceProvider;
        this.reportRepository = reportRepository;
    }

    /** The validation the report form checks its message with. */
    public ReportValidation getValidator() {
        return reportRepository;
    }
}
