package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The extensions a message parse may meet; this app registers none. */
public final class ExtensionRegistry3 {
    public static final ExtensionRegistry3 emptyRegistry = new ExtensionRegistry3();
    public static final ExtensionRegistry3 EMPTY = emptyRegistry;
    public static final ExtensionRegistry3 globalRegistry = new ExtensionRegistry3();
    public static final ExtensionRegistry3 INSTANCE = globalRegistry;

    private final Map<String, Object> extensions = new HashMap<>();

    public Object findExtension(Object containingType, int fieldNumber) {
        synchronized (extensions) {
            return extensions.get(String.valueOf(containingType) + '#' + fieldNumber);
        }
    }

    public void add(Object containingType, int fieldNumber, Object extension) {
        synchronized (extensions) {
            extensions.put(String.valueOf(containingType) + '#' + fieldNumber, extension);
        }
    }
}
