/*
 * A static helper around a one-method interface: release forwards to the resource's own release,
 * and the private constructor keeps the class from being instantiated.
 */
package resources;

/** Written from its one user, {@code SoltaLiaReleaser}: releases one resource. */
public final class ResourceReleaser {

    private ResourceReleaser() {
    }

    /** Something that holds a resource until it is released. */
    public interface Resource {
        void release();
    }

    /** Releases {@code resource}; what its release throws reaches the caller. */
    public static void release(Resource resource) {
        resource.release();
    }
}
