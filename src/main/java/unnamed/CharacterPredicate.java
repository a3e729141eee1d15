/*
 * Adapts per-char tests to the object predicate interface: test unboxes a Character and calls
 * acceptChar, which subclasses override.
 */
package unnamed;

public abstract class CharacterPredicate implements ObjectPredicate {
    public boolean acceptChar(char c) {
        return false;
    }

    @Override
    public final boolean test(Object obj) {
        return acceptChar(((Character) obj).charValue());
    }
}
