/*
 * Wraps a task key with completion, cancellation and Flags state; equality and hashing use only
 * the key, so holders with equal keys match whatever their flags.
 */
package unnamed;

public final class KeyedHolder {
    public final Object key;
    public boolean completed;
    public boolean cancelled;
    public Flags state;

    public KeyedHolder(Object task) {
        this.key = task;
        this.state = new Flags((byte) 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && KeyedHolder.class == other.getClass()) {
            return this.key.equals(((KeyedHolder) other).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
