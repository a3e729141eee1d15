/*
 * Base for an optional value that reports absence by default and throws IllegalStateException from
 * get().
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractOptional implements Serializable {
    public boolean isPresent() {
        return false;
    }

    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
