package unnamed;

/**
 * The output device state of a TV: 1 when no output device is attached, 2 otherwise. It starts at
 * 2 and is set by whoever watches the HDMI state.
 */
public final class OutputDeviceState {
    public static final int NO_OUTPUT_DEVICE = 1;
    public static final int OTHER = 2;
    public static volatile int current = OTHER;
}
