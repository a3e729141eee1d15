/*
 * Adds only a constructor and one shared NONE instance, whose description string is passed to
 * NamedMatcher.
 */
package unnamed;

public final class NoneMatcher extends NamedMatcher {
    public static final NoneMatcher NONE = new NoneMatcher("CharMatcher.none()");

    public NoneMatcher(String description) {
        super(description);
    }
}
