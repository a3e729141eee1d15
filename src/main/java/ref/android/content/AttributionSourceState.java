package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.AttributionSourceState. */
public class AttributionSourceState {
    public static Class<?> TYPE = RefClass.load(AttributionSourceState.class, "android.content.AttributionSourceState");
    public static RefField<java.lang.String> attributionTag;
    public static RefField<java.lang.String[]> renouncedPermissions;
}
