/*
 * Finds a type adapter for a class, with hasAdapter to check whether one exists.
 */
package unnamed;

public interface TypeAdapterFactory {
    TypeAdapter getAdapter(Class cls);

    boolean hasAdapter(Class cls);
}
