/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryE1 extends NamedValueBase {
    public NamedEntryE1(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
