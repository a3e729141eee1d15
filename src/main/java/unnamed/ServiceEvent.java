package unnamed;

/**
 * Message for ResultHandler kind 1. Asks the activity manager's receiver thread to register the package's static receivers (type 0).
 */
public final class ServiceEvent {
    public final int userId;
    public final String packageName;
    public final int type;

    public ServiceEvent(int userId, String packageName, int type) {
        this.userId = userId;
        this.packageName = packageName;
        this.type = type;
    }
}
