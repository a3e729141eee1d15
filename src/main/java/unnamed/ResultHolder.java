/*
 * Immutable wrapper carrying a single Handle, set once at construction.
 */
package unnamed;

public final class ResultHolder {
    public final Handle handle;

    public ResultHolder(Handle handle) {
        this.handle = handle;
    }
}
