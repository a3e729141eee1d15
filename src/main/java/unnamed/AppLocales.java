/*
 * Wraps a platform LocaleList so that app locales can be built from a comma-separated tag string
 * and compared by value. A null or empty string maps to one shared empty instance. Equality
 * delegates to the wrapper, while the hash and text form come from the wrapper's locales field.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {
    public static final AppLocales EMPTY_LOCALES;
    public final LocaleListWrapper localeList;

    static {
        EMPTY_LOCALES = new AppLocales(new LocaleListWrapper(LocaleListFactory.createEmpty()));
    }

    public AppLocales(LocaleListWrapper localeList) {
        super();
        this.localeList = localeList;
    }

    public static AppLocales forLanguageTags(String tags) {
        if(tags != null && !tags.isEmpty()) {
            // The -1 limit keeps trailing empty entries, so "en," yields two parts, and the second
            // is parsed as an empty tag.
            String[] parts = tags.split(",", -1);
            int count = parts.length;
            Locale[] locales = new Locale[count];
            for(int i = 0; i < count; ++i) {
                locales[i] = LocaleParser.forLanguageTag(parts[i]);
            }

            LocaleList list = LocaleListFactory.create(locales);
            return new AppLocales(new LocaleListWrapper(list));
        }

        // Null and "" both return this same shared instance, so no new object is built for them.
        return AppLocales.EMPTY_LOCALES;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof AppLocales && this.localeList.equals(((AppLocales) other).localeList)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.localeList.locales.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.locales.toString();
    }
}
