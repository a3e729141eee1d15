/*
 * Wraps a camera2 InputConfiguration so that equality, hashing and text all delegate to it,
 * letting wrappers act as value keys.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.Objects;

public class InputConfigWrapper {

    public final InputConfiguration config;

    public InputConfigWrapper(Object configObj) {
        // Any non-null argument that is not an InputConfiguration fails here with
        // ClassCastException.
        config = (InputConfiguration) configObj;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof InputConfigWrapper)) {
            return false;
        }
        InputConfiguration otherConfig = ((InputConfigWrapper)other).config;
        // Objects.equals also treats two null configs as equal.
        return Objects.equals(config, otherConfig);
    }

    @Override
    public final int hashCode() {
        return config.hashCode();
    }

    @Override
    public final String toString() {
        return config.toString();
    }
}
