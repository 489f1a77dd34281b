/*
 * Immutable value of five int fields with field-by-field equals, a hashCode built with multiplier
 * 31, and a toString that lists the fields in declaration order.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui;

public final class SelectedOrientation {
    public final int male;
    public final int female;
    public final int trans;
    public final int coupleFemale;
    public final int coupleMale;

    /**
     * Goes through the one-int constructor, so all five fields end up 0.
     */
    public SelectedOrientation() {
        this(0);
    }

    @Override
    public final int hashCode() {
        // Gives the same result as folding male, female, trans, coupleFemale and coupleMale left
        // to right with 31; for example, male 1 and the rest 0 gives 31^4 = 923521.
        return Integer.hashCode(coupleMale) + (Integer.hashCode(coupleFemale) + (Integer.hashCode(trans) + (Integer.hashCode(female) + Integer.hashCode(male) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder common = new StringBuilder("SelectedOrientation(male=");
        common.append(male).append(", female=");
        common.append(female).append(", trans=");
        common.append(trans).append(", coupleFemale=");
        common.append(coupleFemale).append(", coupleMale=");
        common.append(coupleMale).append(")");
        return common.toString();
    }

    /**
     * Sets all five fields to 0 through the five-int constructor.
     */
    public SelectedOrientation(final int defaultValue) {
        this(0, 0, 0, 0, 0);
    }

    public SelectedOrientation(final int male, final int female, final int trans, final int coupleFemale, final int coupleMale) {
        this.male = male;
        this.female = female;
        this.trans = trans;
        this.coupleFemale = coupleFemale;
        this.coupleMale = coupleMale;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        // null or an object of another type is unequal.
        if (!(object instanceof SelectedOrientation)) return false;
        final SelectedOrientation other = (SelectedOrientation) object;
        final int male = other.male;

        if (this.male != male) return false;
        if (this.female != other.female) return false;
        if (this.trans != other.trans) return false;
        if (this.coupleFemale != other.coupleFemale) return false;
        if (this.coupleMale != other.coupleMale) return false;

        return true;
    }
}
