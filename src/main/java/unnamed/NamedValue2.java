package unnamed;

public final class NamedValue2 {
    public static final String FIELD_ID_0 = Integer.toString(0, 36);
    public static final String FIELD_ID_1 = Integer.toString(1, 36);
    public final String label;
    public final int index;

    public NamedValue2(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
