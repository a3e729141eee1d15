/*
 * Mirrors the framework SharedLibraryInfo with four constructor handles and the string field
 * mPath.
 */
package ref.android.content.pm;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;

/** Mirror of android.content.pm.SharedLibraryInfo, bound by name at run time (see ref.RefClass). */
public class SharedLibraryInfo {
    public static Class<?> TYPE = RefClass.load(SharedLibraryInfo.class, "android.content.pm.SharedLibraryInfo");
    /**
     * ctorO, ctorP, ctorQ and ctorS all build the same class. A caller uses the one whose
     * parameter list the running framework declares.
     */
    public static RefConstructor<android.content.pm.SharedLibraryInfo> ctorO;
    public static RefConstructor<android.content.pm.SharedLibraryInfo> ctorP;
    public static RefConstructor<android.content.pm.SharedLibraryInfo> ctorQ;
    public static RefConstructor<android.content.pm.SharedLibraryInfo> ctorS;
    public static RefField<String> mPath;
}
