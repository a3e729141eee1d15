package unnamed;

public final class TaskSlot {
    public int index;
    public int flags;
    public long timestamp;
    public Object payload;

    public TaskSlot(ExtensionRegistry3 registry) {
        // The registry is only null-checked, never stored.
        registry.getClass(); // NPE guard
    }

    // Builds prefix + suffixInt + suffix + prefixInt; total is the extra capacity reserved for the strings
    public static String buildLabel(int prefixInt, int suffixInt, byte total, String prefix, String suffix) {
        // Example: prefixInt 7, suffixInt 42, total 5 gives capacity 2 + 5 + 1 = 8.
        int capacity = String.valueOf(suffixInt).length() + total + String.valueOf(prefixInt).length();
        return new StringBuilder(capacity).append(prefix).append(suffixInt).append(suffix).append(prefixInt).toString();
    }

    public TaskSlot() {
    }
}
