/*
 * Stores a key, its ValueBase source and a JSON-ready value. JSONObject.wrap converts the input,
 * and a null result is stored as JSONObject.NULL.
 */
package app.device;

import org.json.JSONObject;

public class NamedValueBase {
    public final String key;
    public final ValueBase source;
    public final Object value;

    public NamedValueBase(String key, Object value, ValueBase source) {
        this.key = key;
        this.source = source;
        Object wrapped = JSONObject.wrap(value);
        this.value = wrapped == null ? JSONObject.NULL : wrapped;
    }
}
