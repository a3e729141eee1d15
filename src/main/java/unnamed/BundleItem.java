/*
 * Immutable pair of a string key and an int index, with fixed field-name strings for bundling.
 */
package unnamed;

public final class BundleItem implements Bundleable {

    static {
        // Reading this field triggers MediaUtil's static initialization first
        String deviceDescription = MediaUtil.deviceDescription;
    }

    /**
     * Base 36 of 0 and 1 gives the names "0" and "1".
     */
    public static final String FIELD_KEY = Integer.toString(0, 36);

    public static final String FIELD_INDEX = Integer.toString(1, 36);

    public final String key;

    public final int index;

    public BundleItem(String key, int index) {
        this.key = key;
        this.index = index;
    }
}
