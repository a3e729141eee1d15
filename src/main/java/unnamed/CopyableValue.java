/*
 * Base value that is copied with a shallow clone and compared by its attributes alone; each
 * instance starts with NoOpChecker.DEFAULT_POLICY as its attributes.
 */
package unnamed;

public abstract class CopyableValue implements Cloneable {
    public Attributes attributes = NoOpChecker.DEFAULT_POLICY;

    @Override
    public final CopyableValue clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same attributes object
            // as the original.
            return (CopyableValue) super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionHelper.throwWrapped(e);
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CopyableValue)) {
            return false;
        }
        return this.attributes.equals(((CopyableValue) obj).attributes);
    }
}
