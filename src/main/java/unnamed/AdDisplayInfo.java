package unnamed;

/** How an ad's view is shown: visible or not, and its description. */
public final class AdDisplayInfo {
    public final boolean visible;
    public final String description;

    public AdDisplayInfo(boolean visible, String description) {
        this.visible = visible;
        this.description = description;
    }
}
