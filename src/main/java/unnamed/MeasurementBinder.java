package unnamed;

/** The measurement service's binder side: its calls are served by manager. */
public final class MeasurementBinder {
    public final BillingManager manager;

    public MeasurementBinder(BillingManager manager) {
        this.manager = manager;
    }
}
