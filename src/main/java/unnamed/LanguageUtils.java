/*
 * Chooses the app's display language and applies it to Android resources. getAppLanguage is the
 * core: it returns the saved preference when that is supported, and otherwise derives a language
 * from the system locale and saves it. localeForLanguage turns that string into a Locale.
 * wrapContext, setAppLocale and applyLocale then push the Locale into a configuration. Every
 * getter here ends in getAppLanguage, so any of them may read and write Prefs.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public abstract class LanguageUtils {

    /**
     * Membership in this set decides whether a saved or detected language is accepted. It is
     * filled once in the static block and not changed afterwards.
     */
    public static final HashSet SUPPORTED_LANGUAGES;

    static {
        HashSet hashSet = new HashSet();
        SUPPORTED_LANGUAGES = hashSet;
        SetUtils.addAll(hashSet, "", "", "", "");
        SetUtils.addAll(hashSet, "", "", "", "");
        SetUtils.addAll(hashSet, "", "", "", "");
        SetUtils.addAll(hashSet, "", "", "", "");
    }

    public static Locale getAppLocale(ContextWrapper contextWrapper) {
        return localeForLanguage(getAppLanguage(contextWrapper));
    }

    public static String getAppLanguage(Context context) {
        // A stored value that is empty or no longer supported sends the code into detection again.
        // The detected result overwrites the preference.
        String appLanguage = Prefs.getString("APP_LANGUAGE");
        if (TextUtils.isEmpty(appLanguage) || !SUPPORTED_LANGUAGES.contains(appLanguage)) {
            Locale locale;
            try {
                // Only the first system locale is consulted. Any exception here, for example a
                // missing configuration, falls back to English.
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } catch (Exception ignored) {
                // System locale unavailable, fall back to English
                locale = Locale.ENGLISH;
            }
            try {
                locale.getLanguage();
                locale.getCountry();
                locale.toString();
                String localeName = locale.toString();
                // Locale.toString joins language and country with an underscore, so a system
                // locale of pt_BR first tries an exact pt_BR entry.
                if (SUPPORTED_LANGUAGES.contains(localeName)) {
                    appLanguage = localeName;
                } else {
                    // Failing an exact match, the loop returns the first set entry that starts
                    // with the language and a hyphen, for example pt- something for pt. HashSet
                    // order is unspecified, so with several such entries which one wins is not
                    // fixed. Only when none exists is the bare language accepted. If that is also
                    // unsupported, the result is the empty string.
                    String language = locale.getLanguage();
                    Iterator iterator = SUPPORTED_LANGUAGES.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            if (SUPPORTED_LANGUAGES.contains(language)) {
                                appLanguage = language;
                                break;
                            }
                            appLanguage = "";
                            break;
                        }
                        String candidate = (String) iterator.next();
                        // Prefer a supported regional variant of the same language
                        if (candidate.startsWith(language + "-")) {
                            appLanguage = candidate;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
                appLanguage = "";
            }
            // The preference is written even when the result is empty. An empty value fails the
            // check above, so detection then repeats on every call.
            Prefs.putString("APP_LANGUAGE", appLanguage);
        }
        return appLanguage;
    }

    /**
     * Returns a new context whose resources use the app locale, for callers such as
     * attachBaseContext that need a wrapped context. It also changes the JVM-wide default Locale,
     * which affects formatting everywhere in the process.
     */
    public static Context wrapContext(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Locale locale = localeForLanguage(getAppLanguage(context));
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        Locale.setDefault(locale);
        return createConfigurationContext;
    }

    /**
     * Certain codes map to the simplified or traditional Chinese locales. Any other supported code
     * becomes a language-only Locale. Anything unsupported, including null, falls back to English.
     */
    public static Locale localeForLanguage(String language) {
        if ("".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if ("".equals(language)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if (SUPPORTED_LANGUAGES.contains(language)) {
            return new Locale(language);
        }
        return Locale.ENGLISH;
    }

    /**
     * Updates the resources in place instead of creating a new context. It prefers the application
     * context's resources and falls back to the given context when getApplicationContext returns
     * null.
     */
    public static void setAppLocale(Context context, String language) {
        Resources resources;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            resources = applicationContext.getResources();
        } else {
            resources = context.getResources();
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(localeForLanguage(language));
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /** The locale of the language chosen in the app (or taken from the system). */
    public static Locale getSavedLocale(Context context) {
        return localeForLanguage(getAppLanguage(context));
    }

    /**
     * getCurrentLocale, getLocale, getLanguage and getLocal are aliases. Each runs the full
     * getAppLanguage path, including its possible Prefs write.
     */
    public static Locale getCurrentLocale(Context context) {
        return getSavedLocale(context);
    }

    public static Locale getLocale(Context context) {
        return getSavedLocale(context);
    }

    public static String getLanguage(Context context) {
        return getAppLanguage(context);
    }

    public static String getLocal(Context context) {
        return getAppLanguage(context);
    }

    /** The language if the app supports it, else "" (the default). */
    public static String getSupportLanguage(Context context, String language) {
        return SUPPORTED_LANGUAGES.contains(language) ? language : "";
    }

    /** Puts the locale into the context's resources, so texts loaded from now on use it. */
    public static void applyLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The update runs only when the first configured locale differs. Repeated calls with the
        // same locale skip updateConfiguration.
        if (!locale.equals(configuration.getLocales().get(0))) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
