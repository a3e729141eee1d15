package unnamed;

/**
 * Message for ResultHandler kind 1. Tells the activity manager's receiver thread that a plugin process died (type 1: its static receivers are dropped).
 */
public final class ProcessEvent {
    public final int userId;
    public final String packageName;
    public final int type;

    public ProcessEvent(int userId, String packageName, int type) {
        this.userId = userId;
        this.packageName = packageName;
        this.type = type;
    }
}
