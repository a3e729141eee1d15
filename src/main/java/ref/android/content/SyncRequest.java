package ref.android.content;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.content.SyncRequest, bound by name at run time (see ref.RefClass). */
public class SyncRequest {
    public static Class<?> TYPE = RefClass.load(SyncRequest.class, "android.content.SyncRequest");
    public static RefField<android.accounts.Account> mAccountToSync;
    public static RefField<String> mAuthority;
    public static RefField<android.os.Bundle> mExtras;
    public static RefField<Boolean> mIsPeriodic;
    public static RefField<Long> mSyncRunTimeSecs;
}
