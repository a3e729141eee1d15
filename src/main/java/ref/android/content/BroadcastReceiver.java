/*
 * Mirrors BroadcastReceiver's pending-result accessors and two field layouts of its nested
 * PendingResult class. getPendingResult and setPendingResult are instance mirrors, so each needs a
 * receiver object. PendingResultK and PendingResultM bind the same framework class, and M adds
 * mFlags. The caller uses whichever layout matches the running framework.
 */
package ref.android.content;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;

/** Mirror of android.content.BroadcastReceiver, bound by name at run time (see ref.RefClass). */
public class BroadcastReceiver {
    public static Class<?> TYPE = RefClass.load(BroadcastReceiver.class, "android.content.BroadcastReceiver");
    public static RefMethod<android.content.BroadcastReceiver.PendingResult> getPendingResult;
    /**
     * Typed Void, so the call's result carries no value.
     */
    public static RefMethod<Void> setPendingResult;

    /**
     * Field names here must match the framework's declared names exactly, because binding is by
     * name.
     */
    public static class PendingResultK {
        public static Class<?> TYPE = RefClass.load(PendingResultK.class, "android.content.BroadcastReceiver$PendingResult");
        public static RefConstructor<android.content.BroadcastReceiver.PendingResult> ctor;
        public static RefField<Boolean> mAbortBroadcast;
        public static RefField<Boolean> mFinished;
        public static RefField<Boolean> mInitialStickyHint;
        public static RefField<Boolean> mOrderedHint;
        public static RefField<Integer> mResultCode;
        public static RefField<String> mResultData;
        public static RefField<android.os.Bundle> mResultExtras;
        public static RefField<Integer> mSendingUser;
        public static RefField<android.os.IBinder> mToken;
        public static RefField<Integer> mType;
    }

    /**
     * This binds the same class as PendingResultK. The two holders stay separate because each has
     * its own static initialisation, and only this one lists mFlags.
     */
    public static class PendingResultM {
        public static Class<?> TYPE = RefClass.load(PendingResultM.class, "android.content.BroadcastReceiver$PendingResult");
        public static RefConstructor<android.content.BroadcastReceiver.PendingResult> ctor;
        public static RefField<Boolean> mAbortBroadcast;
        public static RefField<Boolean> mFinished;
        public static RefField<Integer> mFlags;
        public static RefField<Boolean> mInitialStickyHint;
        public static RefField<Boolean> mOrderedHint;
        public static RefField<Integer> mResultCode;
        public static RefField<String> mResultData;
        public static RefField<android.os.Bundle> mResultExtras;
        public static RefField<Integer> mSendingUser;
        public static RefField<android.os.IBinder> mToken;
        public static RefField<Integer> mType;
    }
}
