/*
 * Immutable value of four boolean flags. equals, hashCode and toString all use the four flags in
 * the order couple, male, female, trans.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui;

public final class LookingForVisualState {

    public final boolean couple;
    public final boolean male;
    public final boolean female;
    public final boolean trans;

    /**
     * All four flags start as false.
     */
    public LookingForVisualState() {
        this(
                false,
                false,
                false,
                false
        );
    }

    @Override
    public final String toString() {
        // The printed prefix is LookingForVisual rather than the class name.
        return "LookingForVisual(couple=" + couple + ", male=" + male + ", female=" + female + ", trans=" + trans + ")";
    }

    public LookingForVisualState(final boolean couple, final boolean male, final boolean female, final boolean trans) {
        this.couple = couple;
        this.male = male;
        this.female = female;
        this.trans = trans;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        // The instanceof test also rejects null, which returns false.
        if (!(object instanceof LookingForVisualState)) return false;
        final LookingForVisualState other = (LookingForVisualState) object;
        final boolean current = other.couple;

        if (couple != current) return false;
        if (male != other.male) return false;
        if (female != other.female) return false;
        if (trans != other.trans) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1 and is folded with 31; for example, only couple true gives
        // ((1*31+0)*31+0)*31+0 = 29791, and all false gives 0.
        return (((couple ? 1 : 0) * 31 + (male ? 1 : 0)) * 31 + (female ? 1 : 0)) * 31 + (trans ? 1 : 0);
    }
}
