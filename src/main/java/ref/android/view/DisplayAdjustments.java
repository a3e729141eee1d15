package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.DisplayAdjustments. */
public class DisplayAdjustments {
    public static Class<?> TYPE = RefClass.load(DisplayAdjustments.class, "android.view.DisplayAdjustments");
    public static RefMethod<Void> setCompatibilityInfo;
}
