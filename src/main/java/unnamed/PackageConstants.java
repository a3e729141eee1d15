package unnamed;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.thridparty.ThridpartySettings;

import java.util.HashMap;

/** Package names and per-package values the engine keeps process-wide. */
public final class PackageConstants {
    /** The third-party service package whose process is never evicted (a hidden name). */
    public static final String systemPackage = ThridpartySettings.settingsKey;
    /** The host app's package. */
    public static String hostPackage = CRuntime.packageName;
    /** First primary CPU ABI seen per package (for the packages whose ABI is rewritten). */
    public static final HashMap primaryCpuAbiCache = new HashMap();

    private PackageConstants() {
    }
}
