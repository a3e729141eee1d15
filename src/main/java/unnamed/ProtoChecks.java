package unnamed;

/** Checks of the generated message setters. */
public final class ProtoChecks {
    private ProtoChecks() {
    }

    /** An UNRECOGNIZED enum value has no number and cannot be stored. */
    public static void throwInvalid() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
