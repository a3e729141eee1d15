package unnamed;

/** An adapter's initialization status: its state, name, description and whether it is ready. */
public final class InitStatus {
    public final int status;
    public final String name;
    public final String description;
    public final boolean success;

    public InitStatus(int status, String name, String description, boolean success) {
        this.status = status;
        this.name = name;
        this.description = description;
        this.success = success;
    }
}
