/*
 * Moves locale lists between AppLocales and the platform Configuration and default by
 * round-tripping through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public abstract class LocaleConfigUtils {

    public static void applyLocaleToConfiguration(Configuration configuration, AppLocales localeList) {
        configuration.setLocales(LocaleList.forLanguageTags(localeList.localeList.locales.toLanguageTags()));
    }

    public static AppLocales getLocaleFromConfiguration(Configuration configuration) {
        return AppLocales.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocale(AppLocales localeList) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeList.localeList.locales.toLanguageTags()));
    }

    public static void syncLocales(@NonNull Configuration configuration, @NonNull Configuration configuration2,
            @NonNull Configuration configuration3) {
        LocaleList oldLocales = configuration.getLocales();
        LocaleList newLocales = configuration2.getLocales();
        // Only when the first and second configurations hold different locale lists does the third
        // take the second's list and its single locale field; equal lists leave the third
        // untouched.
        if (!oldLocales.equals(newLocales)) {
            configuration3.setLocales(newLocales);
            configuration3.locale = configuration2.locale;
        }
    }
}
