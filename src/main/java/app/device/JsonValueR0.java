/*
 * Named JSON value type that adds nothing to NamedValueBase except its own type.
 */
package app.device;

public final class JsonValueR0 extends NamedValueBase {
    public JsonValueR0(String key, Object value, ValueBase source) {
        super(key, value, source);
    }
}
