package unnamed;

/**
 * Names and texts the code keeps hidden (their callers pass them emptied). Nothing is decoded
 * here: each method gives back what it gets.
 */
public final class HookClassNames {
    private HookClassNames() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String resolve(String text) {
        return text;
    }

    public static String normalize(String text) {
        return text;
    }
}
