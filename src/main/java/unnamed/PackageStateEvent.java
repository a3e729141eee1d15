package unnamed;

/**
 * Message for ResultHandler kind 1. Tells the activity manager's receiver thread that a package was disabled (type 1) or enabled (type 2): its static receivers are dropped.
 */
public final class PackageStateEvent {
    public final int userId;
    public final String packageName;
    public final int type;

    public PackageStateEvent(int userId, String packageName, int type) {
        this.userId = userId;
        this.packageName = packageName;
        this.type = type;
    }
}
