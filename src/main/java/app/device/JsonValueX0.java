/*
 * Named JSON value type that adds nothing to NamedValueBase except its own type.
 */
package app.device;

public final class JsonValueX0 extends NamedValueBase {
    public JsonValueX0(String key, Object value, ValueBase source) {
        super(key, value, source);
    }
}
