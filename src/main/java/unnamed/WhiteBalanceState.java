package unnamed;

/** Auto-white-balance state of a camera capture. */
public enum WhiteBalanceState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
