/*
 * Qualifier subtype with one shared DEFAULT instance; other names can be built through the
 * constructor.
 */
package soltalia.android.architecture.di;

public final class DefaultQualifier extends Qualifier {
    public static final DefaultQualifier DEFAULT = new DefaultQualifier("");

    public DefaultQualifier(String name) {
        super(name);
    }
}
