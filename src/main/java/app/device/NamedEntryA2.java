package app.device;

public final class NamedEntryA2 extends JsonValue {
    public NamedEntryA2(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
