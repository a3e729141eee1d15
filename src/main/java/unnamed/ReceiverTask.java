package unnamed;

/**
 * Work a measurement broadcast queues: kind 27 uploads the batches that became available, kind 29
 * fetches the triggers that became available.
 */
public final class ReceiverTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public ReceiverTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementReceiver receiver = owner instanceof DispatchReceiver
                ? (MeasurementReceiver) ((DispatchReceiver) owner).target
                : (MeasurementReceiver) owner;
        ServiceLogger logger = receiver.logger;
        if (logger == null) {
            return;
        }
        if (kind == 27) {
            logger.info.log("[sgtm] Uploading available batches");
        } else {
            logger.info.log("Fetching available triggers");
        }
    }
}
