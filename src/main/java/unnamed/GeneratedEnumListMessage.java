package unnamed;

/** The execution context a signature check runs in (which program and version asked). */
public final class GeneratedEnumListMessage {
    public final String program;
    public final int version;

    public GeneratedEnumListMessage(String program, int version) {
        this.program = program;
        this.version = version;
    }
}
