package ref.android.widget;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.widget.RemoteViews. */
public class RemoteViews {
    public static Class<?> TYPE = RefClass.load(RemoteViews.class, "android.widget.RemoteViews");
    public static RefField<java.util.ArrayList> mActions;

    public static class ReflectionAction {
        public static Class<?> TYPE = RefClass.load(ReflectionAction.class, "android.widget.RemoteViews$ReflectionAction");
    }

    public static class RemoteResponse {
        public static Class<?> TYPE = RefClass.load(RemoteResponse.class, "android.widget.RemoteViews$RemoteResponse");
        public static RefField<android.app.PendingIntent> mPendingIntent;
    }

    public static class SetOnClickPendingIntent {
        public static Class<?> TYPE = RefClass.load(SetOnClickPendingIntent.class, "android.widget.RemoteViews$SetOnClickPendingIntent");
        public static RefMethod<Object> pendingIntent;
    }

    public static class SetOnClickResponse {
        public static Class<?> TYPE = RefClass.load(SetOnClickResponse.class, "android.widget.RemoteViews$SetOnClickResponse");
        public static RefField<android.widget.RemoteViews.RemoteResponse> mResponse;
    }
}
