package unnamed;

import android.content.SyncRequest;

public class SyncRequestFields {
   public static Class<?> TYPE = MirrorClass.load(SyncRequestFields.class, SyncRequest.class);
   public static SourceStateMap mAccountToSync;
   public static SourceStateMap mAuthority;
   public static SourceStateMap mExtras;
   public static SourceStateMap mIsPeriodic;
   public static SourceStateMap mSyncFlexTimeSecs;
   public static SourceStateMap mSyncRunTimeSecs;
}
