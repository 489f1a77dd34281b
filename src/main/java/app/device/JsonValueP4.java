/*
 * Named JSON value type that adds nothing to NamedValueBase except its own type.
 */
package app.device;

public final class JsonValueP4 extends NamedValueBase {
    public JsonValueP4(String key, Object value, ValueBase source) {
        super(key, value, source);
    }
}
