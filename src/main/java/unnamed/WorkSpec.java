package unnamed;

/** A unit of work as WorkManager stores it (a workspec row): its id, state (2 = running) and whether it runs expedited. */
public final class WorkSpec {
    public final String id;
    public int state;
    public boolean expedited;

    public WorkSpec(String id) {
        this.id = id;
    }
}
