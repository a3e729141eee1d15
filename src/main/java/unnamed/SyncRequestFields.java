/*
 * Reflection view of SyncRequest: TYPE is set at class initialization by ReflectionLoader.load
 * with this class and SyncRequest, and each accessor is named after a SyncRequest field.
 */
package unnamed;

import android.content.SyncRequest;

public class SyncRequestFields {
   public static Class<?> TYPE = ReflectionLoader.load(SyncRequestFields.class, SyncRequest.class);
   public static FieldAccessor mAccountToSync;
   public static FieldAccessor mAuthority;
   public static FieldAccessor mExtras;
   public static FieldAccessor mIsPeriodic;
   public static FieldAccessor mSyncFlexTimeSecs;
   public static FieldAccessor mSyncRunTimeSecs;
}
