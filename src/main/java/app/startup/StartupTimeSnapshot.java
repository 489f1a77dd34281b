/*
 * Immutable value holding three startup timestamps captured together, with equality defined
 * against any StartupTimeSource by comparing all three accessors.
 */
package app.startup;

public final class StartupTimeSnapshot extends StartupTimeSource {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTimeSnapshot(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long epochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long elapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long uptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any StartupTimeSource subclass by its accessor values, not only another
        // snapshot.
        if (obj instanceof StartupTimeSource) {
            StartupTimeSource that = (StartupTimeSource) obj;
            return this.epochMillis == that.epochMillis() &&
                    this.elapsedRealtime == that.elapsedRealtime() &&
                    this.uptimeMillis == that.uptimeMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XOR-ing its high and low 32 bits (e.g. 1L<<32 folds to
        // 1), then the three are combined with the multiplier 1000003; int multiplication wraps
        // silently on overflow.
        return (((int) (epoch ^ (epoch >>> 32)) ^ 1000003) * 1000003
                ^ (int) (elapsed ^ (elapsed >>> 32))) * 1000003
                ^ (int) (uptime >>> 32 ^ uptime);
    }

    @Override
    public final String toString() {
        // Prints with the StartupTime prefix, e.g. StartupTime{epochMillis=1, elapsedRealtime=2,
        // uptimeMillis=3}.
        return "StartupTime{epochMillis=" + this.epochMillis +
                ", elapsedRealtime=" + this.elapsedRealtime +
                ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
