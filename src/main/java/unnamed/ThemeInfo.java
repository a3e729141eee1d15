package unnamed;

/** The chosen background of the main screen: type 0 the default picture, 1 the user's own. */
public final class ThemeInfo {
    public final int type;
    public final String backgroundPath;

    public ThemeInfo(int type, String backgroundPath) {
        this.type = type;
        this.backgroundPath = backgroundPath;
    }
}
