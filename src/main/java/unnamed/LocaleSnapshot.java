/*
 * On each refresh, records the device's current UTC offset in minutes and a lowercase
 * language-country tag. Both getters call checkInitialized before returning the stored values.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleSnapshot extends RefreshableSnapshotBase {

  public long offsetMinutes;
  public String localeTag;

  public LocaleSnapshot(SnapshotSource source) {
    super(source, 0);
  }

  @Override
  public final boolean refresh() {
    Calendar calendar = Calendar.getInstance();
    // Zone and DST offsets in milliseconds are added and divided by 60000; for example, 3600000 +
    // 3600000 gives 120.
    this.offsetMinutes =
        (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000L;
    Locale locale = Locale.getDefault();
    String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
    String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
    // For example, language "en" and country "US" give "en-us". The builder capacity covers both
    // parts plus the dash.
    this.localeTag = MessageTags.join(language, "-", country, new StringBuilder(1 + String.valueOf(language).length() + String.valueOf(country).length()));
    return false;
  }

  public final long getOffsetMinutes() {
    this.checkInitialized();
    return this.offsetMinutes;
  }

  public final String getLocaleTag() {
    this.checkInitialized();
    return this.localeTag;
  }
}
