package unnamed;

/** Sends the ad reports its collector gathers; flush sends what is pending. */
public abstract class ReportController {
    /** The collector the reports are built from. */
    public Object collector;

    public ReportController(Object collector) {
        this.collector = collector;
    }

    public abstract void flush();
}
