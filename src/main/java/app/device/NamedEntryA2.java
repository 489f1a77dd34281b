/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryA2 extends NamedValueBase {
    public NamedEntryA2(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
