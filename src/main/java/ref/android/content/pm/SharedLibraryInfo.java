package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.pm.SharedLibraryInfo. */
public class SharedLibraryInfo {
    public static Class<?> TYPE = RefClass.load(SharedLibraryInfo.class, "android.content.pm.SharedLibraryInfo");
    public static RefConstructor<Object> ctorO;
    public static RefConstructor<Object> ctorP;
    public static RefConstructor<Object> ctorQ;
    public static RefConstructor<Object> ctorS;
    public static RefField<java.lang.String> mPath;
}
