/*
 * Immutable value holding four independent flags. Instances are compared and hashed by those
 * flags, so two instances with the same choices are equal.
 */
package com.talvilio.android.overlay.garvanix.model.ui;

public final class LookingForVisual {

    public final boolean couple;
    public final boolean male;
    public final boolean female;
    public final boolean trans;


    /**
     * Starts with nothing selected, which hashes to 0.
     */
    public LookingForVisual() {
        this(false, false, false, false);
    }

    public LookingForVisual(boolean couple, boolean male, boolean female, boolean trans) {
        this.couple = couple;
        this.male   = male;
        this.female = female;
        this.trans  = trans;
    }


    @Override
    public final String toString() {

        return new StringBuilder()
                .append("LookingForVisual(couple=").append(couple)
                .append(", male=").append(male)
                .append(", female=").append(female)
                .append(", trans=").append(trans)
                .append(")")
                .toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null. The class is final, so no subclass can break the symmetry
        // of equals.
        if (!(o instanceof LookingForVisual)) return false;
        LookingForVisual other = (LookingForVisual) o;

        if (this.couple != other.couple) return false;
        if (this.male != other.male) return false;
        if (this.female != other.female) return false;
        return this.trans == other.trans;
    }

    @Override
    public final int hashCode() {
        // Each flag adds a 0 or 1 digit in base 31, so all 16 combinations get distinct hashes.
        // All four true gives ((1*31+1)*31+1)*31+1 = 30784.
        int result = 0;
        result = result * 31 + (this.couple ? 1 : 0);
        result = result * 31 + (this.male ? 1 : 0);
        result = result * 31 + (this.female ? 1 : 0);
        result = result * 31 + (this.trans ? 1 : 0);
        return result;
    }
}
