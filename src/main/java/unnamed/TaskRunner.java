package unnamed;

/** Runs tasks with the service config it was made with. */
public class TaskRunner {
    public final ServiceConfig config;

    public TaskRunner(ServiceConfig config) {
        this.config = config;
    }
}
