package unnamed;

/** A consent setting's state, stored as one character (see ConsentCodes). */
public enum ConsentState {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
