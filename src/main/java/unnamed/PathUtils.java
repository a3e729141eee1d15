package unnamed;

public final class PathUtils {
    // null, empty or only whitespace
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
