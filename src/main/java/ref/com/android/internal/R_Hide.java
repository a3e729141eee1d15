/*
 * Reads attribute arrays and indexes from the hidden com.android.internal.R$styleable class. Each
 * int[] field lists the attributes of one styleable, and each Integer field named Styleable_attr
 * is that attribute's position within the matching array.
 */
package ref.com.android.internal;

import ref.RefClass;
import ref.RefStaticField;

/** Mirror of com.android.internal.R, bound by name at run time (see ref.RefClass). */
public class R_Hide {
    public static Class<?> TYPE = RefClass.load(R_Hide.class, "com.android.internal.R");

    /**
     * Loaded by the '$' binary name because styleable is nested inside R.
     */
    public static class styleable {
        public static Class<?> TYPE = RefClass.load(styleable.class, "com.android.internal.R$styleable");
        /**
         * The index fields are positions, not resource ids. For example, a TypedArray obtained
         * with the AccountAuthenticator array is read at AccountAuthenticator_accountType to get
         * that attribute's value.
         */
        public static RefStaticField<int[]> AccountAuthenticator;
        public static RefStaticField<Integer> AccountAuthenticator_accountPreferences;
        public static RefStaticField<Integer> AccountAuthenticator_accountType;
        public static RefStaticField<Integer> AccountAuthenticator_customTokens;
        public static RefStaticField<Integer> AccountAuthenticator_icon;
        public static RefStaticField<Integer> AccountAuthenticator_label;
        public static RefStaticField<Integer> AccountAuthenticator_smallIcon;
        public static RefStaticField<int[]> AndroidManifestMetaData;
        public static RefStaticField<Integer> AndroidManifestMetaData_name;
        public static RefStaticField<Integer> AndroidManifestMetaData_resource;
        public static RefStaticField<Integer> AndroidManifestMetaData_value;
        public static RefStaticField<int[]> SyncAdapter;
        public static RefStaticField<Integer> SyncAdapter_accountType;
        public static RefStaticField<Integer> SyncAdapter_allowParallelSyncs;
        public static RefStaticField<Integer> SyncAdapter_contentAuthority;
        public static RefStaticField<Integer> SyncAdapter_isAlwaysSyncable;
        public static RefStaticField<Integer> SyncAdapter_settingsActivity;
        public static RefStaticField<Integer> SyncAdapter_supportsUploading;
        public static RefStaticField<Integer> SyncAdapter_userVisible;
        /**
         * Each index is valid only against its own array. Using SyncAdapter_userVisible with the
         * Window array would read an unrelated attribute.
         */
        public static RefStaticField<int[]> Window;
        public static RefStaticField<Integer> Window_windowFullscreen;
        public static RefStaticField<Integer> Window_windowIsFloating;
        public static RefStaticField<Integer> Window_windowIsTranslucent;
        public static RefStaticField<Integer> Window_windowShowWallpaper;
        public static RefStaticField<Integer> Window_windowSwipeToDismiss;
    }
}
