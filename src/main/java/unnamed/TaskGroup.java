package unnamed;

import java.util.ArrayList;

/** A named queue of scheduled tasks that run one after another. */
public final class TaskGroup {
    public final String name;
    public final ArrayList tasks = new ArrayList();

    public TaskGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
