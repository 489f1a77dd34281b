/*
 * A class that cannot be instantiated and only holds an empty nested marker interface.
 */
package holders;

/** Written from its one user, {@code SoltaLiaReleaser}, which implements the nested type. */
public final class ResourceHolder {

    private ResourceHolder() {
    }

    /** What hands a holder's resources back. */
    public interface Releaser {
    }
}
