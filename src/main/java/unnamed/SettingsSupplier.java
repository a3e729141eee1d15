package unnamed;

/** A provider whose product is the ad SDK's app settings. */
public interface SettingsSupplier extends ContextProvider {
    AppSettings getSettings();

    @Override
    default Object get() {
        return getSettings();
    }
}
