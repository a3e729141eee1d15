package unnamed;

/** Which surface targets a processor node serves (a bit set); 2 is the video capture target. */
public class Scheduler {
    public final int targets;

    public Scheduler(int targets) {
        this.targets = targets;
    }
}
