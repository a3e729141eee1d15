package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.SyncRequest. */
public class SyncRequest {
    public static Class<?> TYPE = RefClass.load(SyncRequest.class, "android.content.SyncRequest");
    public static RefField<android.accounts.Account> mAccountToSync;
    public static RefField<java.lang.String> mAuthority;
    public static RefField<android.os.Bundle> mExtras;
    public static RefField<Boolean> mIsPeriodic;
    public static RefField<Long> mSyncRunTimeSecs;
}
