package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

/**
 * The settings an ad request is made under: the request itself, its ad unit (identifier), the
 * request id and the format config.
 */
public class AppSettings {
    public zzm adRequest;
    public AdConfig adConfig;
    public String identifier;
    public String requestId;
}
