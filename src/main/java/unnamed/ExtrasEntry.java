/*
 * Immutable holder pairing a name string with a Bundle of extras, both fixed at construction.
 */
package unnamed;

import android.os.Bundle;

public final class ExtrasEntry {

    public final String name;

    /** The extra data. */
    public final Bundle extras;

    public ExtrasEntry(Bundle extras, String name) {
        this.name = name;
        this.extras = extras;
    }
}
