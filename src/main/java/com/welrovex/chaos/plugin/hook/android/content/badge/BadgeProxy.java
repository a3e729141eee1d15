/*
 * Translates launcher badge-count broadcasts from several launcher conventions into one
 * component-state update. updateBadge looks up a handler by the intent's action in a static table
 * filled once at class load. The handler parses the extras into a CBadgeInfo, and updateBadge
 * forwards its package, class and count to CActivityManager for CRuntime.userId. Each handler
 * subclass only names its extra keys and whether the count arrives as text. The shared parsing in
 * OemBader reads those extras and normalises the package and class names.
 */
package com.welrovex.chaos.plugin.hook.android.content.badge;

import android.content.Intent;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BadgeProxy {

    /**
     * Raw map from action string to handler; a second handler put under an existing action would
     * replace the first, so each action has one parser.
     */
    static Map badgeHandlers = new HashMap();

    static {
        // init handler, keyed by broadcast action

        badgeHandlers.put(Adw.action, new Adw());
        badgeHandlers.put(Anddoes.action, new Anddoes());
        badgeHandlers.put(Android.action, new Android());
        badgeHandlers.put(Htc_SET_NOTIFICATION.action, new Htc_SET_NOTIFICATION());
        badgeHandlers.put(Htc_UPDATE_SHORTCUT.action, new Htc_UPDATE_SHORTCUT());
        badgeHandlers.put(Majeur_UPDATE_BADGE.action, new Majeur_UPDATE_BADGE());

        badgeHandlers.put(sonyericsson_UPDATE_BADGE.action, new sonyericsson_UPDATE_BADGE());

        badgeHandlers.put(Android_APPLICATION_MESSAGE_UPDATE.action, new Android_APPLICATION_MESSAGE_UPDATE());

        badgeHandlers.put(Android_CHANGE_APPLICATION_NOTIFICATION_NUM.action, new Android_CHANGE_APPLICATION_NOTIFICATION_NUM());

        badgeHandlers.put(Mediatek.action, new Mediatek());

    }

    /**
     * Returns true as soon as a handler matches the action, whether or not any extras were found.
     * Returns false only for a null intent, a null action or an action with no handler.
     */
    public static boolean updateBadge(Intent intent) {
        if (intent == null || intent.getAction() == null) return false;

        // The cast holds because every value stored in the static block is an OemBader subclass.
        OemBader handler = (OemBader) badgeHandlers.get(intent.getAction());

        if (handler == null) return false;


        // parseIntent here always returns a new object, so the update runs even when no extras
        // were present, with null names and a count of 0.
        CBadgeInfo info = handler.parseIntent(intent);
        if (info != null) {
            CActivityManager.getInstance().updateComponentState(CRuntime.userId, info.getPackageName(), info.getClassName(), info.getCount());
        }

        return true;
    }

    /**
     * Base for the per-launcher handlers: subclasses return the extra key for package, class and
     * count, and a null or empty key means that field is not read at all.
     */
    public static abstract class OemBader implements IBadge {

        // true when the count extra is sent as a string
        public boolean isCountInteger() {
            return false;
        }

        public abstract String getPackageKey();

        public abstract String getCountKey();

        public abstract String getClassKey();


        /**
         * Reads package, count and class in that order, then normalises the names; missing extras
         * leave the names null and the count 0.
         */
        public CBadgeInfo parseIntent(Intent intent) {

            CBadgeInfo info = new CBadgeInfo();
            if (!TextUtils.isEmpty(getPackageKey())) {
                info.setPackageName(intent.getStringExtra(getPackageKey()));
            }

            if (!TextUtils.isEmpty(getCountKey())) {
                if (isCountInteger()) {
                    // The count is read as text here: a missing or non-numeric string leaves the
                    // count at 0 because the parse failure is swallowed.
                    String countString = intent.getStringExtra(getCountKey());
                    if (countString != null) {
                        try {
                            info.setCount(Integer.parseInt(countString));
                        } catch (Exception x) {
                        }
                    }
                } else {
                    // The count is read as an int extra; an absent extra gives 0.
                    info.setCount(intent.getIntExtra(getCountKey(), 0));
                }
            }

            if (!TextUtils.isEmpty(getClassKey())) {
                info.setClassName(intent.getStringExtra(getClassKey()));
            }


            // A relative class such as ".Main" with package "com.example" becomes
            // "com.example.Main". With no package, a flattened component such as
            // "com.example/.Main" is split into package "com.example" and class
            // "com.example.Main".
            String name = info.getPackageName();
            String className = info.getClassName();
            if (name != null && className != null && className.charAt(0) == '.') {
                // reformat class name to include package
                info.setClassName(name + className);

            } else if ((name == null || name.length() <= 0)
                    && className != null) {
                // extract package name out of class name
                int index = className.indexOf('/');
                // Needs a slash with at least one character after it; "com.example/" or a name
                // without a slash is left as it is, with the package still unset.
                if (index >= 0 && index + 1 < className.length()) {
                    name = className.substring(0, index);
                    className = className.substring(index + 1);

                    // Only a relative class after the slash gets the package prefix;
                    // "com.example/com.example.Main" keeps its class unchanged.
                    if (className.length() > 0 && className.charAt(0) == '.') {

                        className = StringUtils.concat(name, className);
                    }

                    info.setPackageName(name);
                    info.setClassName(className);
                }
            }

            return info;
        }
    }

    /**
     * Yields only package and count; the class stays null because the class key is null.
     */
    public static class Adw extends OemBader {


        public static String action = "org.adw.launcher.counter.SEND";

        public String getPackageKey() {
            return "PNAME";
        }

        public String getClassKey() {
            return null;
        }

        public String getCountKey() {
            return "COUNT";
        }
    }

    public static class Anddoes extends OemBader {

        public static String action = "com.anddoes.launcher.COUNTER_CHANGED";

        public String getPackageKey() {
            return "package";
        }

        public String getClassKey() {
            return "class";
        }

        public String getCountKey() {
            return "count";
        }
    }

    public static class Android extends OemBader {


        public static String action = "android.intent.action.BADGE_COUNT_UPDATE";

        public String getPackageKey() {
            return "badge_count_package_name";
        }

        public String getClassKey() {
            return "badge_count_class_name";
        }

        public String getCountKey() {
            return "badge_count";
        }
    }


    /**
     * Has no package key, so the package is recovered from the class extra, which works only when
     * that extra has the "package/class" form.
     */
    public static class Htc_SET_NOTIFICATION extends OemBader {


        public static String action = "com.htc.launcher.action.SET_NOTIFICATION";

        public String getPackageKey() {
            return null;
        }

        public String getClassKey() {
            return "com.htc.launcher.extra.COMPONENT";
        }

        public String getCountKey() {
            return "com.htc.launcher.extra.COUNT";
        }
    }

    /**
     * Yields package and count only, as Adw does.
     */
    public static class Htc_UPDATE_SHORTCUT extends OemBader {


        public static String action = "com.htc.launcher.action.UPDATE_SHORTCUT";

        public String getPackageKey() {
            return "packagename";
        }

        public String getClassKey() {
            return null;
        }

        public String getCountKey() {
            return "count";
        }
    }

    public static class Majeur_UPDATE_BADGE extends OemBader {


        public static String action = "com.majeur.launcher.intent.action.UPDATE_BADGE";

        public String getPackageKey() {
            return "com.majeur.launcher.intent.extra.BADGE_PACKAGE";
        }

        public String getClassKey() {
            return "com.majeur.launcher.intent.extra.BADGE_CLASS";

        }

        public String getCountKey() {
            return "com.majeur.launcher.intent.extra.BADGE_COUNT";
        }
    }


    /**
     * The count comes as a string in the MESSAGE extra and is parsed to an int.
     */
    public static class sonyericsson_UPDATE_BADGE extends OemBader {


        public static String action = "com.sonyericsson.home.action.UPDATE_BADGE";

        @Override
        public boolean isCountInteger() {
            return true;
        }

        @Override
        public String getPackageKey() {
            return "com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME";
        }

        @Override
        public String getClassKey() {
            return "com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME";

        }

        @Override
        public String getCountKey() {
            return "com.sonyericsson.home.intent.extra.badge.MESSAGE";
        }
    }

    /**
     * Both the component and the count arrive as strings; the package is taken by splitting the
     * component.
     */
    public static class Android_APPLICATION_MESSAGE_UPDATE extends OemBader {


        public static String action = "android.intent.action.APPLICATION_MESSAGE_UPDATE";

        @Override
        public boolean isCountInteger() {
            return true;
        }

        @Override
        public String getPackageKey() {
            return null;
        }

        @Override
        public String getClassKey() {
            return "android.intent.extra.update_application_component_name";
        }

        @Override
        public String getCountKey() {
            return "android.intent.extra.update_application_message_text";
        }
    }

    public static class Android_CHANGE_APPLICATION_NOTIFICATION_NUM extends OemBader {


        public static String action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM";

        public String getPackageKey() {
            return "packageName";
        }

        @Override
        public String getClassKey() {
            return "className";
        }

        public String getCountKey() {
            return "notificationNum";
        }
    }

    /**
     * The package is taken from the component extra, as in Htc_SET_NOTIFICATION.
     */
    public static class Mediatek extends OemBader {

        public static String action = "com.mediatek.action.UNREAD_CHANGED";

        @Override
        public String getPackageKey() {
            return null;
        }

        @Override
        public String getClassKey() {
            return "com.mediatek.intent.extra.UNREAD_COMPONENT";
        }

        @Override
        public String getCountKey() {
            return "com.mediatek.intent.extra.UNREAD_NUMBER";
        }
    }


}
