package unnamed;

/** A remote switch of the app (the remote-config value HelperUtils reads). */
public final class EnvCheck {
    private EnvCheck() {
    }

    public static long getFlag(String key) {
        return HelperUtils.getFirebaseLong(key);
    }
}
