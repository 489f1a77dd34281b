/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryL0 extends NamedValueBase {
    public NamedEntryL0(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
