package unnamed;

/** Switch cases by output device state ordinal: case 1 is "no output device". */
public final class OutputSwitchMap {
    public static final int[] values = {1, 2};
}
