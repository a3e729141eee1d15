package unnamed;

/** Hands out the MeasurementFlags instance, made once. */
public final class MeasurementFlagHolder {
    public static final MeasurementFlagHolder SUPPLIER = new MeasurementFlagHolder();
    public final Object value = new MeasurementFlags();

    public Object get() {
        return value;
    }
}
