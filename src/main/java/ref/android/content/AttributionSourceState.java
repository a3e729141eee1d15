package ref.android.content;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.AttributionSourceState, bound by name at run time (see ref.RefClass). */
public class AttributionSourceState {
    public static Class<?> TYPE = RefClass.load(AttributionSourceState.class, "android.content.AttributionSourceState");
    public static RefField<String> attributionTag;
    public static RefField<String[]> renouncedPermissions;
}
