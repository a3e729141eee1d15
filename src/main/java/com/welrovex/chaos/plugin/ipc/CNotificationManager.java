package com.welrovex.chaos.plugin.ipc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.welrovex.chaos.host.ICNotificationManager;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.OriNotification;
import com.welrovex.chaos.parcel.StubNotification;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.BitmapUtils;
import com.welrovex.chaos.tools.utils.Reflect;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.daldato.cloneapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ref.android.app.NotificationM;

public class CNotificationManager extends CManagerBase<ICNotificationManager> {

    /**
     * Created lazily by get() and used by the static fix methods whenever they need the service.
     */
    public static CNotificationManager sInstance = null;
    private static final CNotificationManager sDefaultInstance = new CNotificationManager();


    // Packages whose custom layouts are never wrapped
    static Set sNoWrapPackages;

    static {
        sNoWrapPackages = new HashSet();
        // Filled once when the class loads; shouldWrapLayout looks up exact package names in this
        // set.
        sNoWrapPackages.add("com.tencent.mobileqq");
    }

    /**
     * Runs only on Nougat and later. It recovers a Builder from the posted notification and reads
     * its style, through getStyle from Pie or the hidden mStyle field before that. If the style is
     * a MessagingStyle, each message's data URI is replaced with what IntentCompat.wrapUri returns
     * for uid. Historic messages exist only from Oreo, hence the second check.
     */
    private static void fixMessagingStyle(int uid, Notification notification) {
        if (BuildCompat.isNougat()) {
            Notification.Style style;
            Notification.Builder b = ref.android.app.Notification.Builder.recoverBuilder.invoke(CRuntime.hostContext,
                    notification);
            if (BuildCompat.isPie()) {
                style = b.getStyle();
            } else {
                style = ref.android.app.Notification.Builder.mStyle.get(b);
            }
            if (style instanceof Notification.MessagingStyle) {
                Notification.MessagingStyle gs = (Notification.MessagingStyle) style;
                List<Notification.MessagingStyle.Message> l = gs.getMessages();
                if (l != null && l.size() > 0) {
                    for (Notification.MessagingStyle.Message msg : l) {
                        if (msg.getDataUri() != null) {
                            msg.setData(msg.getDataMimeType(), IntentCompat.wrapUri(uid, msg.getDataUri()));
                        }
                    }
                }
                if (BuildCompat.isOreo()) {
                    l = gs.getHistoricMessages();
                    if (l != null && l.size() > 0) {
                        for (Notification.MessagingStyle.Message msg : l) {
                            if (msg.getDataUri() != null) {
                                msg.setData(msg.getDataMimeType(), IntentCompat.wrapUri(uid, msg.getDataUri()));
                            }
                        }
                    }
                }

                // The value returned by build() is ignored, so the wrapped URIs reach the caller's
                // notification only through the builder that was recovered from it.
                b.setStyle(style);
                b.build();
            }
        }
    }

    /**
     * Edits notification in place and returns it. The public version gets the same uid, package,
     * id and tag, so its intents are wrapped under the same keys as the main one's.
     */
    public static Notification fixNotification(int uid, String pkg, int id, String tag, Notification notification, boolean isTts) {
        Notification nf = fixSingleNotification(uid, pkg, id, tag, notification, isTts);
        if (BuildCompat.isMarshmallow()) {
            Notification publicNf = nf.publicVersion;
            if (publicNf != null) {
                nf.publicVersion = fixSingleNotification(uid, pkg, id, tag, publicNf, isTts);
            }
        }
        // Runs on the finished notification only, so the public version's messaging style is not
        // rewritten.
        fixMessagingStyle(uid, nf);

        return nf;
    }

    /**
     * Mutates notification and returns the same object. Steps run in a fixed order: icons,
     * validity check, layout wrapping, the message-count hook, sound, pending intents and custom
     * views, then the sub-text copy.
     */
    private static Notification fixSingleNotification(int uid, String pkg, int id, String tag, Notification notification, boolean isTts) {
        if (BuildCompat.isMarshmallow()) {
            // The icon field gets the host app's icon id, which is also kept for the large-icon
            // conversion. The Icon object actually used as the small icon is a drawable from the
            // host package.
            int smallIcon = notification.icon = CRuntime.hostContext.getApplicationInfo().icon;
            Icon icon = Icon.createWithResource(CRuntime.hostPackageName, R.drawable.notification_small_icon);
            NotificationM.mSmallIcon.set(notification, icon);
            // The same Icon goes into extras so that readers of EXTRA_SMALL_ICON and of the field
            // see one host icon.
            notification.extras.putParcelable(Notification.EXTRA_SMALL_ICON, icon);
            Icon largIcon = notification.getLargeIcon();
            if (largIcon != null) {
                largIcon = BitmapUtils.convertLargeIcon(pkg, largIcon, smallIcon);
                NotificationM.mLargeIcon.set(notification, largIcon);
            }
        }
        // Before Nougat, isValid is invoked reflectively, and a nonzero icon id is cleared to 0
        // when it returns false. Any reflection failure is printed and ignored.
        if (!BuildCompat.isNougat()) {
            try {
                Method method = notification.getClass().getDeclaredMethod("isValid");
                boolean ret = (boolean) method.invoke(notification);
                if (notification.icon != 0 && !ret) {
                    notification.icon = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = CRuntime.getAppContext();
        if (context != null) {
            // Only apps targeting below Lollipop (API 21) have their custom views passed to
            // noInited. headsUpContentView exists only from Lollipop, hence the inner check.
            if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                RemoteViews contentView = notification.contentView;
                if (contentView != null) {
                    notification.contentView = (noInited(contentView, pkg));
                }
                contentView = notification.bigContentView;
                if (contentView != null) {
                    notification.bigContentView = (noInited(contentView, pkg));
                }
                if (BuildCompat.isLollipop()) {
                    contentView = notification.headsUpContentView;
                    if (contentView != null) {
                        notification.headsUpContentView = (noInited(contentView, pkg));
                    }
                }
            }
        }

        // Reads a message count from the reflectively found extraNotification object, passes it to
        // updateBadge, then sets the count to 0. If the field or either method is missing, the
        // rest of the block is skipped without logging.
        if (isTts) {
            try {
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object noti = field.get(notification);
                Method method = noti.getClass().getDeclaredMethod("getMessageCount");
                Integer messageCount = (Integer) method.invoke(noti);

                CNotificationManager.get().updateBadge(pkg, (String) null, messageCount);

                Method setMessageCount = noti.getClass().getDeclaredMethod("setMessageCount", int.class);
                setMessageCount.invoke(noti, 0);
            } catch (Exception e) {
            }
        }

        // A null sound stays null; otherwise the URI is rewritten for this uid.
        Uri sound = notification.sound;
        if (sound != null) {
            sound = IntentCompat.wrapUri(uid, sound);
            notification.sound = sound;
        }
        // Each intent is sent to the service with a carrier string: _all, _delete, or a per-view
        // prefix joined to the action index. That keeps one notification's intents under distinct
        // keys.
        PendingIntent pendingIntent = notification.contentIntent;
        if (pendingIntent != null) {
            notification.contentIntent = wrapPendingIntent(uid, pkg, id, tag, "_all", pendingIntent);
        }
        pendingIntent = notification.deleteIntent;
        // deleteIntent is passed even when null. wrapPendingIntent then uses type 1, and a
        // non-null reply from the service gives the notification a delete intent it did not have.
        notification.deleteIntent = wrapPendingIntent(uid, pkg, id, tag, "_delete", pendingIntent);
        RemoteViews contentView = notification.contentView;
        if (contentView != null) {
            fixRemoteViews(uid, pkg, id, tag, "_content_", contentView);
        }
        contentView = notification.bigContentView;
        if (contentView != null) {
            fixRemoteViews(uid, pkg, id, tag, "_bigcontent_", contentView);
        }
        if (BuildCompat.isLollipop()) {
            contentView = notification.headsUpContentView;
            if (contentView != null) {
                fixRemoteViews(uid, pkg, id, tag, "_headsup_", contentView);
            }
        }
        // Info text is copied into EXTRA_SUB_TEXT only when no sub text is set; an existing sub
        // text is kept.
        Bundle bundle = notification.extras;
        if (bundle != null) {
            if (bundle.getString(Notification.EXTRA_INFO_TEXT) != null) {
                if (notification.extras.getString(Notification.EXTRA_SUB_TEXT) == null) {
                    notification.extras.putString(Notification.EXTRA_SUB_TEXT, notification.extras.getString(Notification.EXTRA_INFO_TEXT));
                }
            }
        }
        return notification;
    }

    /**
     * Gets the intent's type from CActivityManager, using 1 when the intent is null, and asks the
     * service for a replacement keyed by uid, package, id, tag and carrier. If the service returns
     * null or the call fails, the original, possibly null, is returned.
     */
    private static PendingIntent wrapPendingIntent(int uid, String pkg, int id, String tag, String carrier, PendingIntent pendingIntent) {
        int t = pendingIntent != null ? CActivityManager.get().getPendingIntentType(pendingIntent) : 1;
        PendingIntent intent = CNotificationManager.get().getPendingIntent(uid, pkg, id, tag, carrier, t, pendingIntent);
        if (intent != null) {
            return intent;
        }
        return pendingIntent;
    }

    private void updateChannel(NotificationChannel channel) {
    }

    /**
     * Walks the hidden mActions list of a RemoteViews and edits actions in place. From Q, a click
     * handler is a SetOnClickResponse whose RemoteResponse holds the intent, so the intent is read
     * from and written back into that response. Earlier versions keep it directly on
     * SetOnClickPendingIntent. A field is written only when wrapPendingIntent returns a different
     * object.
     */
    private static void fixRemoteViews(int uid, String pkg, int id, String tag, String carrier, RemoteViews contentView) {
        ArrayList<Object> actions = ref.android.widget.RemoteViews.mActions.get(contentView);
        if (actions != null) {
            int N = actions.size();
            for (int i = 0; i < N; i++) {
                Object action = actions.get(i);
                if (BuildCompat.isQ()) {
                    if (ref.android.widget.RemoteViews.SetOnClickResponse.TYPE.isInstance(action)) {
                        Object response = ref.android.widget.RemoteViews.SetOnClickResponse.mResponse.get(action);
                        PendingIntent intent = ref.android.widget.RemoteViews.RemoteResponse.mPendingIntent.get(response);
                        PendingIntent newIntent = wrapPendingIntent(uid, pkg, id, tag, StringUtils.append(carrier, i), intent);
                        if (newIntent != intent) {
                            ref.android.widget.RemoteViews.RemoteResponse.mPendingIntent.set(response, newIntent);
                            ref.android.widget.RemoteViews.SetOnClickResponse.mResponse.set(action, response);
                        }
                    }
                } else {
                    if (ref.android.widget.RemoteViews.SetOnClickPendingIntent.TYPE.isInstance(action)) {
                        PendingIntent pendingIntent = ref.android.widget.RemoteViews.SetOnClickPendingIntent.pendingIntent.get(action);
                        PendingIntent newPendingIntent = wrapPendingIntent(uid, pkg, id, tag, StringUtils.append(carrier, i), pendingIntent);
                        if (newPendingIntent != pendingIntent) {
                            ref.android.widget.RemoteViews.SetOnClickPendingIntent.pendingIntent.set(action, newPendingIntent);
                        }
                    }
                }

                // Rewrite Uri values set through reflection actions
                String valueField = "value";
                // A value is replaced only when the action's type field equals its URI constant
                // and the value is non-null. Any null field skips the action.
                if (ref.android.widget.RemoteViews.ReflectionAction.TYPE.isInstance(action)) {
                    Reflect reflect = Reflect.on(action);
                    Integer oT = (Integer) reflect.getField("type");
                    Integer ouRI = (Integer) reflect.getField("URI");
                    Object ov = reflect.getField(valueField);
                    if (oT != null && ouRI != null && oT.intValue() == ouRI.intValue() && ov != null) {
                        Uri wrappedUri = IntentCompat.wrapUri(uid, (Uri) ov);
                        reflect.setField(valueField, wrappedUri);
                    }
                }
            }
        }
    }

    /**
     * Returns contentView unchanged, or a new host-package RemoteViews whose wrapper layout's
     * container holds it. The top byte of a resource id is its package id. Example: 0x7f0b0010 >>
     * 24 is 0x7f, above 1, so it can be wrapped, while a framework id such as 0x01090000 gives 1
     * and is left alone. An id with the high bit set shifts to a negative value and is also left
     * alone. Views already in the host package, or already using the wrapper layout, are never
     * wrapped twice.
     */
    private static RemoteViews noInited(RemoteViews contentView, String pkg) {
        if (((contentView.getLayoutId() >> 24) > 1) && shouldWrapLayout(pkg)) {
            if (!CRuntime.hostPackageName.equals(contentView.getPackage()) && contentView.getLayoutId() != R.layout.notification_wrapper) {
                RemoteViews remoteView = new RemoteViews(CRuntime.hostPackageName, R.layout.notification_wrapper);
                remoteView.addView(R.id.notification_wrapper_container, contentView);
                return remoteView;
            }
        }
        return contentView;
    }

    public static CNotificationManager getInstance() {
        return get();
    }

    /**
     * Creates the shared instance on first use without locking.
     */
    public static CNotificationManager get() {
        if (sInstance == null) {
            sInstance = new CNotificationManager();
        }
        return sInstance;
    }

    /**
     * BuildCompat.skipLayoutWrapping turns wrapping off for every package; otherwise any package
     * not in sNoWrapPackages may be wrapped.
     */
    private static boolean shouldWrapLayout(String pkg) {
        if (BuildCompat.skipLayoutWrapping()) {
            return false;
        }
        if (sNoWrapPackages.contains(pkg)) {
            return false;
        }
        return true;
    }

    /**
     * Removes sound, vibration and lights, and returns the same object. audioAttributes is set
     * only from Lollipop, where the field exists. flags & ~1 clears FLAG_SHOW_LIGHTS (0x1), so
     * flags 0x11 becomes 0x10. defaults = 0 drops the default sound, vibration and lights.
     */
    public static Notification muteNotification(Notification notification) {
        notification.audioStreamType = -1;
        if (BuildCompat.isLollipop()) {
            notification.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        }
        notification.ledARGB = 0;
        notification.ledOffMS = 0;
        notification.ledOnMS = 0;
        notification.flags = (notification.flags & (~1));
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults = 0;

        return notification;
    }

    /**
     * Names the service that every getService() call in this class goes to.
     */
    public CNotificationManager() {
        super(ServiceProvider.NOTIFICATION_SERVICE);
    }

    /**
     * Only RemoteException is caught here and in the other methods that catch it; other exceptions
     * reach the caller.
     */
    public void cancelAllNotifications(String pkg) {
        try {
            getService().cancelAllNotificationsForPackage(pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public StubNotification getStubNotification(String pkg, int id, String tag) {
        try {
            return getService().createStubNotification(pkg, id, tag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null before Oreo or on failure. From Oreo, the service resolves the notification for
     * CRuntime.vuid rather than for a passed uid.
     */
    public Notification prepareChannelNotification(String pkg, Notification notification) {
        try {
            if (BuildCompat.isOreo()) {
                return getService().resolveNotification(CRuntime.vuid, pkg, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * flag is the carrier string built in fixSingleNotification and fixRemoteViews. null on
     * failure makes wrapPendingIntent keep the original intent.
     */
    public PendingIntent getPendingIntent(int uid, String pkg, int id, String tag, String flag, int intentType, PendingIntent pendingIntent) {
        try {
            return getService().getNotificationPendingIntent(uid, pkg, id, tag, flag, intentType, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public StubNotification createStubNotification(String pkg, int id, String tag, Notification notification, ComponentName componentName, IBinder scheduleNotificationListener) {
        try {
            return getService().enqueueNotification(pkg, id, tag, notification, componentName, scheduleNotificationListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips null or empty ids. It looks the channel up through the service, wraps its sound URI
     * for uid while keeping the channel's audio attributes, and passes the channel to
     * updateChannel.
     */
    public void fixChannelSound(int uid, String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        NotificationChannel channel = getNotificationChannel(channelId);
        if (channel != null && channel.getSound() != null) {
            Uri sound = channel.getSound();
            if (sound != null) {
                sound = IntentCompat.wrapUri(uid, sound);
                channel.setSound(sound, channel.getAudioAttributes());
                updateChannel(channel);
            }
        }
    }

    public OriNotification getOriNotification(int uid, String pkg, String tag) {
        try {
            return getService().getActiveNotification(uid, pkg, tag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        try {
            return getService().getNotificationChannel(channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isNotificationEnabled(int uid, String pkg) {
        try {
            return getService().isNotificationBlocked(uid, pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isChannelEnabled(String channelId) {
        try {
            return getService().areNotificationsEnabled(channelId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void updateBadge(String pkg, String tag, int num) {

    }

    /**
     * The boolean is sent to the service as the enabled state for that uid and package.
     */
    public void setNotificationImportance(int uid, String packageName, boolean importance) {
        try {
            getService().setNotificationsEnabledForUid(uid, packageName, importance);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setListenerState(ComponentName componentName, boolean isPosted) {
        try {
            getService().setNotificationListenerEnabled(componentName, isPosted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
