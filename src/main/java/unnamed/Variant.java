package unnamed;

/** The output prefix variant of AES-GCM parameters; DEFAULT is the one a new builder starts with. */
public final class Variant {
    public static final Variant DEFAULT = new Variant("NO_PREFIX");

    public final String name;

    private Variant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
