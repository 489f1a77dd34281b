/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryB3 extends NamedValueBase {
    public NamedEntryB3(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
