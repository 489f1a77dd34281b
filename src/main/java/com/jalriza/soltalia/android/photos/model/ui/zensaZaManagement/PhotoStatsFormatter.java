package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement;

import com.openrelationship.main.R;

import app.time.TimeFormatter;
import soltalia.android.architecture.helpers.ResourceHelper;

public final class PhotoStatsFormatter {

    public final ResourceHelper resourceHelper;
    public final TimeFormatter byteFormatter;

    public PhotoStatsFormatter(
        ResourceHelper resourceHelper,
        TimeFormatter byteFormatter
    ) {
        this.resourceHelper = resourceHelper;
        this.byteFormatter = byteFormatter;
    }

    /**
     * Returns the formatted larger of the two values.
     * If neither value is positive, returns an empty string.
     *
     * @param a first value, may be null
     * @param b second value, may be null
     * @return formatted string or empty if neither value is positive
     */
    public String formatMaxSize(Long a, Long b) {
        // A null argument counts as zero, so one null value still lets the other be formatted.
        Long maxSize = Math.max(
            a != null ? a.longValue() : 0L,
            b != null ? b.longValue() : 0L
        );

        // Zero or a negative maximum becomes null, e.g. (null, -5) gives an empty string, while
        // (3, 10) formats 10.
        Long value = maxSize.longValue() > 0L ? maxSize : null;

        return value != null
            ? byteFormatter.format(value.longValue())
            : "";
    }

    /**
     * Returns the localized photo count text, with separate strings for zero and one.
     *
     * @param count number of photos
     * @return localized count text
     */
    public String formatPhotoCount(int count) {
        // Zero and one use their own fixed strings; only counts of two or more go through the
        // formatted string with the count.
        if (count == 0) {
            return resourceHelper.getString(R.string.photos_ppm_photo_count_zero);
        } else if (count == 1) {
            return resourceHelper.getString(R.string.photos_ppm_photo_count_one);
        } else {
            return resourceHelper.getFormattedString(R.string.photos_ppm_photo_count, count);
        }
    }
}
