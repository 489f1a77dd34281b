/*
 * NamedValueBase subclass that passes its key, value and ValueBase straight up.
 */
package app.device;

public final class NamedEntryI extends NamedValueBase {
    public NamedEntryI(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
