package app.device;

public final class SignalRecord {
    public final String name;
    public final SignalValue value;
    public final TimestampHolder timestamp;

    public SignalRecord(String name, SignalValue value, TimestampHolder timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
