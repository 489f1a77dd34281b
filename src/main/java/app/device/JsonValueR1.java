/*
 * Named JSON value type that adds nothing to NamedValueBase except its own type.
 */
package app.device;

public final class JsonValueR1 extends NamedValueBase {
    public JsonValueR1(String key, Object value, ValueBase source) {
        super(key, value, source);
    }
}
