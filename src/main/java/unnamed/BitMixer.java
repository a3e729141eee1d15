package unnamed;

import android.os.Bundle;

/** Small building helpers. */
public final class BitMixer {
    private BitMixer() {
    }

    /** A bundle holding one string. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
