package unnamed;

import java.util.ArrayList;

/** A list of values read from a parcel. */
public final class ValueListHolder {
    public final ArrayList values;

    public ValueListHolder(ArrayList values) {
        this.values = values;
    }
}
