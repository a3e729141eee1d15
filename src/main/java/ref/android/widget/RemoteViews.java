/*
 * Exposes the action list of android.widget.RemoteViews and the PendingIntent fields held inside
 * its click actions, so mActions can be walked and the intent read from each click action type.
 */
package ref.android.widget;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.widget.RemoteViews, bound by name at run time (see ref.RefClass). */
public class RemoteViews {
    public static Class<?> TYPE = RefClass.load(RemoteViews.class, "android.widget.RemoteViews");
    public static RefField<java.util.ArrayList> mActions;

    /**
     * Holds only TYPE, with no member handles.
     */
    public static class ReflectionAction {
        public static Class<?> TYPE = RefClass.load(ReflectionAction.class, "android.widget.RemoteViews$ReflectionAction");
    }

    public static class RemoteResponse {
        public static Class<?> TYPE = RefClass.load(RemoteResponse.class, "android.widget.RemoteViews$RemoteResponse");
        public static RefField<android.app.PendingIntent> mPendingIntent;
    }

    public static class SetOnClickPendingIntent {
        public static Class<?> TYPE = RefClass.load(SetOnClickPendingIntent.class, "android.widget.RemoteViews$SetOnClickPendingIntent");
        public static RefField<android.app.PendingIntent> pendingIntent;
    }

    /**
     * Here the intent sits one level deeper: mResponse holds a RemoteResponse, and the
     * RemoteResponse mirror reads its mPendingIntent.
     */
    public static class SetOnClickResponse {
        public static Class<?> TYPE = RefClass.load(SetOnClickResponse.class, "android.widget.RemoteViews$SetOnClickResponse");
        public static RefField<android.widget.RemoteViews.RemoteResponse> mResponse;
    }
}
