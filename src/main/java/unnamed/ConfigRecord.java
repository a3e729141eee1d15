/*
 * Configuration record built on a config source, adding an enabled flag and a shared default.
 */
package unnamed;

public final class ConfigRecord extends BaseConfig {

  public static final MediaPlatformAdapter defaultValue = new MediaPlatformAdapter((byte) 8);
  public boolean enabled;

  public ConfigRecord(ConfigSource source) {
    super(source);
  }
}
