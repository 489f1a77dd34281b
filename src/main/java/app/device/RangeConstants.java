/*
 * Shares the inclusive progression from 0 through 15 with step 1.
 */
package app.device;

import kotlin.ranges.IntProgression;

public abstract class RangeConstants {
    public static final IntProgression HEX_RANGE = new IntProgression(0, 15, 1);
}
