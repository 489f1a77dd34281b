/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryH2 extends NamedValueBase {
    public NamedEntryH2(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
