/*
 * Immutable value holding three boolean flags for member navigation buttons: enabled, has-next and
 * has-previous. New states come from the three-flag constructor, either directly or through the
 * no-argument and int constructors for the default, asDisabled, or copy, so no instance is ever
 * changed. equals, hashCode and toString each cover all three flags.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui;

public final class MemberNavigationButtonsVisual {
    public final boolean isEnabled;
    public final boolean hasNext;
    public final boolean hasPrevious;

    /**
     * Delegates to the int constructor so the default flags are defined in one place.
     */
    public MemberNavigationButtonsVisual() {
        this(0);
    }

    // Returns a disabled copy that keeps the neighbour flags.
    public static MemberNavigationButtonsVisual asDisabled(MemberNavigationButtonsVisual visual) {
        return new MemberNavigationButtonsVisual(false, visual.hasNext, visual.hasPrevious);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberNavigationButtonsVisual)) {
            return false;
        }
        MemberNavigationButtonsVisual memberNavigationButtonsVisual = (MemberNavigationButtonsVisual) obj;
        return this.isEnabled == memberNavigationButtonsVisual.isEnabled && this.hasNext == memberNavigationButtonsVisual.hasNext && this.hasPrevious == memberNavigationButtonsVisual.hasPrevious;
    }

    @Override
    public final int hashCode() {
        // Example: enabled, no next, has previous gives 1*31 = 31, then (31+0)*31 = 961, then
        // 961+1 = 962.
        int enabledHash = this.isEnabled ? 1 : 0;
        int result = enabledHash * 31;
        int nextHash = this.hasNext ? 1 : 0;
        result = (result + nextHash) * 31;
        int previousHash = this.hasPrevious ? 1 : 0;
        return result + previousHash;
    }

    @Override
    public final String toString() {
        return "MemberNavigationButtonsVisual(isEnabled=" + this.isEnabled + ", hasNext=" + this.hasNext + ", hasPrevious=" + this.hasPrevious + ")";
    }

    // Default state: enabled, without next or previous member; the argument is ignored.
    /** The same state with the given flags, previous before next. */
    public MemberNavigationButtonsVisual copy(boolean isEnabled, boolean hasPrevious, boolean hasNext) {
        // The constructor takes next before previous, so the two are swapped back here; copy(true,
        // true, false) yields hasPrevious true and hasNext false.
        return new MemberNavigationButtonsVisual(isEnabled, hasNext, hasPrevious);
    }

    public MemberNavigationButtonsVisual(int unused) {
        this(true, false, false);
    }

    public MemberNavigationButtonsVisual(boolean isEnabled, boolean hasNext, boolean hasPrevious) {
        this.isEnabled = isEnabled;
        this.hasNext = hasNext;
        this.hasPrevious = hasPrevious;
    }
}
