package unnamed;

import android.content.res.Resources;

/** A system bar's colours: its scrim in the light theme, its scrim in night mode. */
public final class BarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final ResourceCheck nightMode;

    public BarStyle(int lightScrim, int darkScrim, ResourceCheck nightMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.nightMode = nightMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }

    public boolean isDark(Resources resources) {
        return nightMode.invoke(resources);
    }
}
