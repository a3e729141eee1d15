/*
 * Plain mutable pair of a text string and an enabled flag, with no behavior of its own.
 */
package unnamed;

public final class TextValue {
    public boolean enabled;
    public String text;
}
