package app.device;

import ranges.AgeRange2;

public abstract class RangeConstants {
    /**
     * Covers 0 to 15 inclusive with step 1.
     */
    public static final AgeRange2 HEX_RANGE = new AgeRange2(0, 15, 1);
}
