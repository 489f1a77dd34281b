/*
 * Named tag whose toString returns the stored value; because toString is final, subclasses cannot
 * change it.
 */
package soltalia.android.architecture.di;

public class Qualifier {

    public final String value;

    public Qualifier(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
