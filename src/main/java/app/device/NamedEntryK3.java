/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryK3 extends NamedValueBase {
    public NamedEntryK3(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
