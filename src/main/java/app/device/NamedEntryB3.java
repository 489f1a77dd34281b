package app.device;

public final class NamedEntryB3 extends JsonValue {
    public NamedEntryB3(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
