package unnamed;

/** Reports a state change (a code, a value, the error behind it). */
public interface StateReporter {
    void report(int code, long value, Exception error);
}
