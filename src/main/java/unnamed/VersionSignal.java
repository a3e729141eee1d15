package unnamed;

/** Signal source for the SDK version. */
public final class VersionSignal {
}
