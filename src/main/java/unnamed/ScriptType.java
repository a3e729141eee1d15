/*
 * Three script kinds, each carrying the lowercase name that toString returns.
 */
package unnamed;

public enum ScriptType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    ScriptType(String str) {
        value = str;
    }

    @Override
    public String toString() {
        return value;
    }
}
