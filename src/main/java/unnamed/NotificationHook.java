/*
 * Rewrites a notification in place for a given user id and package before it is posted through the
 * host. processNotification fixes the notification and its public version. On Nougat and later it
 * also recovers the builder to redirect the data URIs of messaging-style messages. fixNotification
 * swaps icons, wraps pre-Lollipop custom views in a stub layout and redirects the sound URI. It
 * also routes the content, delete and RemoteViews click PendingIntents through the notification
 * service via wrapPendingIntent. A lazily created connector to that service also backs
 * enqueueNotification and cancelNotification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 修复通知相关API问题
 */
public final class NotificationHook extends ServiceConnector {

    /**
     * This field is filled only by getInstance.
     */
    public static NotificationHook instance = null;
    /**
     * Holds the packages whose content views toolKit never wraps in the stub layout. It gets one
     * entry at class load.
     */
    public static final HashSet<String> blockedPackages;

    public NotificationHook() {
        // Connects to the service registered under this name. Its service object is cast to
        // INotificationManager below.
        super("chaos.service.notification");
    }

    static {
        new NotificationHook();
        HashSet<String> hashSet = new HashSet();
        blockedPackages = hashSet;
        hashSet.add("com.tencent.mobileqq");
    }

    /**
     * Fixes the notification first, then on Marshmallow and later its public (lock-screen)
     * version, which carries its own icons, views and intents.
     */
    public static void processNotification(int userId, String packages, int id, String tag, Notification notification, boolean cancel) {
        fixNotification(userId, packages, id, tag, notification, cancel);
        if (VersionUtils.isMarshmallow() && notification.publicVersion != null) {
            Notification newNotification = notification.publicVersion;
            fixNotification(userId, packages, id, tag, newNotification, cancel);
            notification.publicVersion = newNotification;
        }
        // On Nougat and later the builder is recovered so that MessagingStyle messages can be
        // edited. Pie and later expose getStyle, while older releases read the hidden mStyle
        // field.
        if (VersionUtils.isNougat()) {
            Context context = CRuntime.appContext;
            Notification.Builder builder = ref.android.app.Notification.Builder.recoverBuilder.invoke(context, notification);
            Notification.Style style;
            if (VersionUtils.isPie()) {
                style = builder.getStyle();
            } else {
                style = ref.android.app.Notification.Builder.mStyle.get(builder);
            }
            if (style instanceof Notification.MessagingStyle) {
                Notification.MessagingStyle messagingStyle = (Notification.MessagingStyle) style;
                List<Notification.MessagingStyle.Message> messageList = messagingStyle.getMessages();
                if (messageList != null && messageList.size() > 0) {
                    // Each message that has a data URI gets that URI redirected for userId, and
                    // its MIME type is kept.
                    for (Notification.MessagingStyle.Message m : messageList) {
                        if (m.getDataUri() != null) {
                            m.setData(m.getDataMimeType(), IntentUtils.redirectUri(m.getDataUri(), userId));
                        }
                    }
                }

                // Historic messages are read only on Oreo and later, and they get the same
                // rewrite.
                if (VersionUtils.isOreo()) {
                    List<Notification.MessagingStyle.Message> historicMessage = messagingStyle.getHistoricMessages();
                    if (historicMessage != null && historicMessage.size() > 0) {
                        for (Notification.MessagingStyle.Message m : historicMessage) {
                            if (m.getDataUri() != null) {
                                m.setData(m.getDataMimeType(), IntentUtils.redirectUri(m.getDataUri(), userId));
                            }
                        }
                    }
                }
                builder.setStyle(style);
                // build is called for its effect on the recovered builder, and the returned
                // notification is not kept.
                builder.build();
            }
        }
    }

    public static void fixNotification(int userId, String packages, int id, String tag, Notification notification, boolean cancel) {
        if (VersionUtils.isMarshmallow()) {
            // On Marshmallow and later the legacy icon id becomes the host application's icon.
            // That id is also kept as the fallback for the large icon below.
            int smallIcon = notification.icon = CRuntime.appContext.getApplicationInfo().icon;

            // The small icon is replaced by the host's own drawable, both in the hidden mSmallIcon
            // field and in the android.icon extra, so the two copies agree.
            Icon hiddenIcon = Icon.createWithResource(CRuntime.packageName, R.drawable.small_icon);
            ref.android.app.NotificationM.mSmallIcon.set(notification, hiddenIcon);
            notification.extras.putParcelable("android.icon", hiddenIcon);


            Icon icon = notification.getLargeIcon();
            if (icon != null) {
                int type = (int) IconRef.getType.invoke(icon);
                // The platform's Icon types 2 and 4 are resource and URI icons. Their mString1
                // holds a package name or URI string, and a value naming the host package is
                // switched to the given package before loading.
                if (type == 4 || type == 2) {
                    if (TextUtils.equals(CRuntime.packageName, (CharSequence) IconRef.mString1.get(icon))) {
                        IconRef.mString1.set(icon, packages);
                    }

                    // The icon is then flattened to a bitmap. If the drawable cannot be loaded,
                    // the host icon id from above is used instead.
                    Bitmap bitmap = drawableToBitmap(icon.loadDrawable(CRuntime.appContext));
                    if (bitmap != null) {
                        icon = Icon.createWithBitmap(bitmap);
                    } else {
                        icon = Icon.createWithResource(CRuntime.packageName, smallIcon);
                    }
                }
                ref.android.app.NotificationM.mLargeIcon.set(notification, icon);
            }
        }
        // Before Nougat, a notification whose hidden isValid check fails has its icon id cleared
        // to 0. Any reflection failure is only logged.
        if (!VersionUtils.isNougat()) {
            try {
                Method isValid = notification.getClass().getDeclaredMethod("isValid");
                boolean valid = (boolean) isValid.invoke(notification);
                if (notification.icon != 0 && !valid) {
                    notification.icon = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Context context = CRuntime.getInitialApplication();
        // This applies only when the initial application targets an SDK below Lollipop. The
        // heads-up view is read only on Lollipop and later.
        if (context != null && context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            if (notification.contentView != null) {
                notification.contentView = toolKit(notification.contentView, packages);
            }
            if (notification.bigContentView != null) {
                notification.bigContentView = toolKit(notification.bigContentView, packages);
            }

            if (VersionUtils.isLollipop()) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView = toolKit(notification.headsUpContentView, packages);
                }
            }
        }
        //清除红点数
        if (cancel) {
            // When cancel is true, an extraNotification field, if one exists, has its message
            // count set to 0. Any failure, such as the field being absent, is ignored.
            try {
                Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                getInstance();
                int messageCount = (Integer) extraNotification.getClass().getDeclaredMethod("getMessageCount").invoke(extraNotification);
                extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, 0);
            } catch (Exception e) {
            }
        }

        if (notification.sound != null) {
            notification.sound = IntentUtils.redirectUri(notification.sound, userId);
        }
        if (notification.contentIntent != null) {
            notification.contentIntent = wrapPendingIntent(userId, packages, id, tag, "_all", notification.contentIntent);
        }
        // Unlike contentIntent, deleteIntent is wrapped even when it is null. wrapPendingIntent
        // then sends flags 1 and returns whatever the service produces, so the result may be a
        // non-null intent.
        notification.deleteIntent = wrapPendingIntent(userId, packages, id, tag, "_delete", notification.deleteIntent);
        if (notification.contentView != null) {
            // Each view kind gets its own prefix, to which wrapRemoteViews appends the action
            // index. For example, the fourth action of the content view uses "_content_3".
            wrapRemoteViews(userId, packages, id, tag, "_content_", notification.contentView);
        }
        if (notification.bigContentView != null) {
            wrapRemoteViews(userId, packages, id, tag, "_bigcontent_", notification.bigContentView);
        }
        if (VersionUtils.isLollipop()) {
            if (notification.headsUpContentView != null) {
                wrapRemoteViews(userId, packages, id, tag, "_headsup_", notification.headsUpContentView);
            }
        }
        if (notification.extras != null) {
            // The info text is copied into the sub text only when the sub text is absent, so an
            // existing sub text is never overwritten.
            if (notification.extras.getString(Notification.EXTRA_INFO_TEXT) != null && notification.extras.getString(Notification.EXTRA_SUB_TEXT) == null) {
                notification.extras.putString(Notification.EXTRA_SUB_TEXT, notification.extras.getString(Notification.EXTRA_INFO_TEXT));
            }
        }
    }

    /**
     * 替换一个PendingIntent
     *
     * @param userId  用户
     * @param pkg     包名
     * @param id      通知ID
     * @param tag     通知Tag
     * @param prefix  替换后PendingIntent的prefix
     * @param intent  待替换的实例
     * @return 替换结果
     */
    public static PendingIntent wrapPendingIntent(int userId, String pkg, int id, String tag, String prefix, PendingIntent intent) {
        NotificationHook notificationHook = getInstance();
        int flags;
        // For a non-null intent, flags starts at -1 and is replaced by the process service's
        // answer for the intent's binder token. It stays -1 if no binder is read or the call
        // throws.
        if (intent != null) {
            flags = -1;
            IBinder binder = null;
            ServiceConnector instance = ProcessHook.getInstance();
            Parcel parcel = Parcel.obtain();
            // The PendingIntent writes its target binder into the parcel. The position must be
            // rewound to 0 because writing left it at the end, where readStrongBinder would find
            // nothing.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            try {
                binder = parcel.readStrongBinder();
            } finally {
                parcel.recycle();
            }

            if (binder != null) {
                try {
                    flags = ((ActivityManagerInterface) instance.getService()).getTokenFlag(CRuntime.rangeStart, binder);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null intent is sent with flags 1 instead of a queried value.
            flags = 1;
        }
        PendingIntent wrapped = null;
        try {
            // The service builds the replacement from the user, package, notification id, tag,
            // prefix and flags. Any exception is logged and treated as no result.
            wrapped = ((INotificationManager) notificationHook.getService()).getPendingIntent(userId, pkg, id, tag, prefix, flags, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 服务没有返回结果时保留原来的PendingIntent
        return wrapped != null ? wrapped : intent;
    }

    /**
     * 替换RemoteViews中的PendingIntent以及imageUri
     *
     * @param userId  用户
     * @param pkg     包名
     * @param id      通知ID
     * @param tag     通知Tag
     * @param prefix  替换后PendingIntent的prefix
     * @param info    RemoteViews
     */
    public static void wrapRemoteViews(int userId, String pkg, int id, String tag, String prefix, RemoteViews info) {
        // Walks the hidden mActions list by index, so each prefix ends with the action's position.
        // A missing list leaves the views untouched.
        ArrayList actions = ref.android.widget.RemoteViews.mActions.get(info);
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                Object action = actions.get(i);
                // From Q on, click handlers are SetOnClickResponse actions that hold the
                // PendingIntent inside a nested RemoteResponse. Earlier releases keep it directly
                // in SetOnClickPendingIntent.
                if (VersionUtils.isQ()) {
                    if (ref.android.widget.RemoteViews.SetOnClickResponse.TYPE.isInstance(action)) {
                        Object response = ref.android.widget.RemoteViews.SetOnClickResponse.mResponse.get(action);
                        PendingIntent pendingIntent = ref.android.widget.RemoteViews.RemoteResponse.mPendingIntent.get(response);

                        String tmpPrefix = prefix + i;
                        PendingIntent list = wrapPendingIntent(userId, pkg, id, tag, tmpPrefix, pendingIntent);
                        // The fields are written back only when wrapPendingIntent returned a
                        // different object, meaning the service produced a replacement.
                        if (list != pendingIntent) {
                            ref.android.widget.RemoteViews.RemoteResponse.mPendingIntent.set(response, list);
                            ref.android.widget.RemoteViews.SetOnClickResponse.mResponse.set(action, response);
                        }
                    }
                } else if (ref.android.widget.RemoteViews.SetOnClickPendingIntent.TYPE.isInstance(action)) {
                    PendingIntent field = ref.android.widget.RemoteViews.SetOnClickPendingIntent.pendingIntent.get(action);
                    PendingIntent wrapped = wrapPendingIntent(userId, pkg, id, tag, prefix + i, field);
                    if (wrapped != field) {
                        ref.android.widget.RemoteViews.SetOnClickPendingIntent.pendingIntent.set(action, wrapped);
                    }
                }
                // Separately from click handling, a reflection action whose type field equals its
                // URI constant holds a Uri value, which is redirected for userId. The fields are
                // read by name.
                if (ref.android.widget.RemoteViews.ReflectionAction.TYPE.isInstance(action)) {
                    FluentReflector field = new FluentReflector(action);
                    Integer type = (Integer) field.get("type");
                    Integer typeUri = (Integer) field.get("URI");
                    if (type != null && typeUri != null && type.equals(typeUri)) {
                        Object object = field.get("value");
                        if (object != null) {
                            field.set("value", IntentUtils.redirectUri((Uri) object, userId));
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the drawable into a new RGB_565 bitmap of its intrinsic size, or 1x1 when either size
     * is 0 or negative (a color drawable reports -1). It returns null only for a null drawable.
     * RGB_565 has no alpha channel, so transparency is lost.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static RemoteViews toolKit(RemoteViews remoteViews, String packages) {
        // The shift keeps the package byte of the resource id. For example, 0x7f030012 >> 24 is
        // 127 and goes on, while framework ids (0x01) and ids with the top bit set, which turn
        // negative, are returned unchanged.
        int layoutId = remoteViews.getLayoutId() >> 24;
        if (layoutId <= 1
                || Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme os")) {
            return remoteViews;
        }
        // Views from blocked packages, views already owned by the host package and views already
        // using the stub layout are left as they are, so wrapping is never applied twice.
        if (blockedPackages.contains(packages)
                || CRuntime.packageName.equals(remoteViews.getPackage())
                || remoteViews.getLayoutId() == R.layout.stub_notification) {
            return remoteViews;
        }
        // 在外层包一层stub布局
        RemoteViews parentView = new RemoteViews(CRuntime.packageName, R.layout.stub_notification);
        // The original views become a child of the stub's root container, so they are laid out
        // inside the host's layout.
        parentView.addView(R.id.fl_notifcation_root, remoteViews);
        return parentView;
    }

    /**
     * Returns the shared connector, creating and storing it on first use.
     */
    public static NotificationHook getInstance() {
        NotificationHook instance = NotificationHook.instance;
        if (instance == null) {
            instance = new NotificationHook();
            NotificationHook.instance = instance;
        }
        return instance;
    }

    /**
     * Asks the notification service to post notif as pkg, passing CRuntime.rangeStart. Below Oreo,
     * or on any exception, it returns null, and below Oreo the service is not called.
     */
    public final Notification enqueueNotification(String pkg, Notification notif) {
        try {
            if (!VersionUtils.isOreo()) {
                return null;
            }
            return ((INotificationManager) getService())
                    .notifyAsPackage(CRuntime.rangeStart, pkg, notif);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the service's isPackageSuspended answer for id and pkg, or false if the call throws.
     */
    public final boolean cancelNotification(int id, String pkg) {
        try {
            return ((INotificationManager) getService()).isPackageSuspended(id, pkg);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
