/*
 * Sends one player event to an event collector when run, with the byte set at construction
 * selecting the event code and the kind of callback action sent with it. run reaches the collector
 * through the owner's target, which has to be a PlayerHolder. The event is stamped with the
 * collector's current time when run executes, not when the task was built.
 */
package unnamed;

public final class ReportTask implements Runnable {
    public final byte type;
    /**
     * run casts this owner's target to PlayerHolder, so a target of any other class throws
     * ClassCastException each time the task runs.
     */
    public final HandlerRef owner;

    public ReportTask(HandlerRef source, Object obj, byte type) {
        this.type = type;
        this.owner = source;
    }

    @Override
    public final void run() {
        // Bytes 0 to 7 each send a fixed code and action byte, passed through unchanged; any other
        // value falls to the default branch.
        switch (this.type) {
            case 0: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1008, new EventCallbackAction((byte) 20));
                return;
            }
            case 1: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1032, new EventCallbackAction((byte) 13));
                return;
            }
            case 2: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1010, new EventCallbackAction((byte) 21));
                return;
            }
            case 3: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1011, new EventCallbackAction((byte) 21));
                return;
            }
            case 4: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1012, new EventCallbackAction((byte) 21));
                return;
            }
            case 5: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1014, new EventCallbackAction((byte) 12));
                return;
            }
            case 6: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1029, new EventCallbackAction((byte) 12));
                return;
            }
            case 7: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1031, new EventCallbackAction((byte) 13));
                return;
            }
            default: {
                EventCollector collector = ((PlayerHolder) this.owner.target).player.eventCollector;
                collector.sendEvent(collector.currentEventTime(), 1007, new EventCallbackAction((byte) 19));
                return;
            }
        }
    }

    /**
     * Always builds a type 0 task, so run sends the case 0 event.
     */
    public ReportTask(HandlerRef source, String name, long startTime, long duration) {
        this.type = (byte) 0;
        this.owner = source;
    }

    /**
     * Always builds a type 2 task, so run sends the case 2 event.
     */
    public ReportTask(HandlerRef source, long time) {
        this.type = (byte) 2;
        this.owner = source;
    }

    /**
     * Always builds a type 3 task, so run sends the case 3 event.
     */
    public ReportTask(HandlerRef source, int count, long startTime, long duration) {
        this.type = (byte) 3;
        this.owner = source;
    }
}
