/*
 * Immutable wrapper around one double score, with value-based equality, hashing and a readable
 * toString.
 */
package app.fingerprint2;

public final class ConfidenceScore {
    public final double score;

    public ConfidenceScore(double score) {
        this.score = score;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConfidenceScore))
            return false;

        ConfidenceScore that = (ConfidenceScore) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, in step with
        // Double.hashCode.
        return Double.compare(score, that.score) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(score);
    }

    @Override
    public String toString() {
        return "ConfidenceScore(score=" + score + ")";
    }
}
