package unnamed;

/**
 * The main screen's background choice as MainActivity reads it: the same THEME_TYPE / THEME_BG
 * settings ThemeManager keeps (version = the theme type, 1 the user's own picture).
 */
public final class ThemeBackgroundStore {
    private static final ThemeBackgroundStore INSTANCE = new ThemeBackgroundStore();

    private ThemeBackgroundStore() {
    }

    public static ThemeBackgroundStore getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ThemeManager.getInstance().load();
    }

    public ReleaseInfo current() {
        ThemeInfo theme = ThemeManager.getInstance().getCurrentTheme();
        ReleaseInfo info = new ReleaseInfo();
        info.version = theme.type;
        info.name = theme.backgroundPath;
        return info;
    }

    public String path() {
        String path = ThemeManager.getInstance().getCustomBackgroundPath();
        return path == null ? "" : path;
    }
}
