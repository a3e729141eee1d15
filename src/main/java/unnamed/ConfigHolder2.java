package unnamed;

public final class ConfigHolder2 extends ConfigHolder {
    static {
        // Touches SdkConstants so that it is initialized
        String key = SdkConstants.KEY;
    }
}
