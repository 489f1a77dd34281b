package app.device;

public final class NamedEntryE3 extends JsonValue {
    public NamedEntryE3(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
