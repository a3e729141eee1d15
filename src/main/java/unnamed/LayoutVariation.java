package unnamed;

/** The variant values are kept under; DEFAULT is the one the app uses. */
public final class LayoutVariation {
    public static final LayoutVariation DEFAULT = new LayoutVariation("default");
    public final String name;

    public LayoutVariation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
