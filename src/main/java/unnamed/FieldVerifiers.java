package unnamed;

/** Tells whether an enum field's number is one the field knows. */
public final class FieldVerifiers {
    /** Accepts the known numbers 0..4 of the message's enum field. */
    public static final FieldVerifiers VERIFIER = new FieldVerifiers(0, 4);

    public final int min;
    public final int max;

    private FieldVerifiers(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean isInRange(int number) {
        return number >= min && number <= max;
    }
}
