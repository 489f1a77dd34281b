package app.device;

public final class NamedEntryL0 extends JsonValue {
    public NamedEntryL0(String key, Object value, ValueBase valueBase) {
        super(key, value, valueBase);
    }
}
