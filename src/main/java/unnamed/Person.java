/*
 * Holds a person's display data and defines equality: when either side has a key, the keys alone
 * decide, and when both keys are null, the name text, uri and both flags are compared. The icon
 * never takes part in either check.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class Person {

    public CharSequence name;

    public String key;

    public IconCompat icon;

    public String uri;

    public boolean isBot;

    public boolean isImportant;

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof Person)) {
            return false;
        }
        Person other = (Person) o;
        // Names are compared through toString, so two different CharSequence types with the same
        // text count as equal; if only one side has a key, the key check below returns false.
        if (key == null && other.key == null) {
            return Objects.equals(Objects.toString(name), Objects.toString(other.name))
                    && Objects.equals(uri, other.uri)
                    && Objects.equals(Boolean.valueOf(isBot), Boolean.valueOf(other.isBot))
                    && Objects.equals(
                    Boolean.valueOf(isImportant), Boolean.valueOf(other.isImportant));
        }
        return Objects.equals(key, other.key);
    }

    @Override
    public final int hashCode() {
        // Matches equals: the key's hash when a key is set, otherwise a hash of the same fields
        // that equals compares.
        if (key != null) {
            return key.hashCode();
        }
        return Objects.hash(Objects.toString(name), uri, isBot, isImportant);
    }

}
