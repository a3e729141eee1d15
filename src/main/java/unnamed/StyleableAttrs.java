package unnamed;

/** The attribute sets read from layouts by the app's own views. */
public final class StyleableAttrs {
    /** The text view attributes, as appcompat declares them (index 14 is read as "enabled"). */
    public static final int[] editTextStyle = androidx.appcompat.R.styleable.AppCompatTextView;

    private StyleableAttrs() {
    }
}
