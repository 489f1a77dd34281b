/*
 * Qualifier subtype with one shared OKHTTP_PUBLIC instance; other names can be built through the
 * constructor.
 */
package soltalia.android.architecture.di;

public final class OkHttpQualifier extends Qualifier {
    public static final OkHttpQualifier OKHTTP_PUBLIC = new OkHttpQualifier("okhttp_public");

    public OkHttpQualifier(String name) {
        super(name);
    }
}
