package unnamed;

public interface SettingsProvider {
    Settings3 getSettings();
}
