package unnamed;

/** Ends a message being built: appends the last two parts and returns the text. */
public final class TextConcat {
    private TextConcat() {
    }

    public static String finish(StringBuilder builder, String part, String last) {
        return builder.append(part).append(last).toString();
    }
}
