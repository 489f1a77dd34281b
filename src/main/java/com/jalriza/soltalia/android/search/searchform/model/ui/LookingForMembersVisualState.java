/*
 * Immutable value of four boolean flags with field-by-field equals and hashCode. The constructor,
 * equals, hashCode and toString all take the flags in the order couples, man, woman, trans, not in
 * the order the fields are declared.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui;

public final class LookingForMembersVisualState {
    public final boolean woman;
    public final boolean man;
    public final boolean trans;
    public final boolean couples;

    /**
     * Every flag is false.
     */
    public LookingForMembersVisualState() {
        this(false, false, false, false);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LookingForMembersVisual(couples=");
        sb.append(couples).append(", man=");
        sb.append(man).append(", woman=");
        sb.append(woman).append(", trans=");
        sb.append(trans).append(")");
        return sb.toString();
    }

    /**
     * Because the parameter order differs from the field order, new
     * LookingForMembersVisualState(true, false, false, false) sets couples, not woman.
     */
    public LookingForMembersVisualState(boolean couples, boolean man, boolean woman, boolean trans) {
        this.couples = couples;
        this.man = man;
        this.woman = woman;
        this.trans = trans;
    }

    @Override
    public final boolean equals(final Object that) {
        if (this == that)
            return true;
        // The instanceof test also covers null, which returns false.
        if (!(that instanceof LookingForMembersVisualState))
            return false;
        final LookingForMembersVisualState other = (LookingForMembersVisualState) that;
        if (couples != other.couples)
            return false;
        if (man != other.man)
            return false;
        return woman == other.woman &&
                trans == other.trans;
    }

    @Override
    public final int hashCode() {
        // Example: only woman true gives ((0*31+0)*31+1)*31+0 = 31.
        int result = (couples ? 1 : 0);
        result = 31 * result + (man ? 1 : 0);
        result = 31 * result + (woman ? 1 : 0);
        result = 31 * result + (trans ? 1 : 0);
        return result;
    }

}
