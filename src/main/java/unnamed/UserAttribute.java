package unnamed;

/** A user attribute: name, time set, and its value as a long, float, text or double, with its source. */
public final class UserAttribute {
    public final int versionCode;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Float floatValue;
    public final String textValue;
    public final String source;
    public final Double doubleValue;

    public UserAttribute(int versionCode, String name, long timestamp, Long longValue, Float floatValue, String textValue, String source, Double doubleValue) {
        this.versionCode = versionCode;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.textValue = textValue;
        this.source = source;
        this.doubleValue = doubleValue;
    }
}
