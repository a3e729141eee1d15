package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.internal.util.client.zzt;

import java.util.List;
import java.util.Map;

/**
 * Reports parameter maps of the ads code as ping URLs: urlGenerator makes the URL, pinger sends
 * it. No ads SDK runs here, so no ping is sent and each one reports FAILURE.
 */
public final class ParamReporter {
    public final UrlGenerator urlGenerator;
    public final Pinger pinger = new Pinger();

    public ParamReporter(String baseUrl) {
        this.urlGenerator = new UrlGenerator(baseUrl);
    }

    /** Makes ping URLs. */
    public static final class UrlGenerator {
        public final String baseUrl;

        public UrlGenerator(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /** baseUrl with each entry of params as a query parameter. */
        public String generateUrl(Map params) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
            return builder.build().toString();
        }

        /** The ping URLs of an ad event: a copy of urls. */
        public java.util.ArrayList buildUrls(Object requestInfo, Object responseInfo, boolean clicked, String first, String second, List urls, Object urlParams, Object timing) {
            return new java.util.ArrayList(urls);
        }
    }

    /** Sends pings; no network use for ads here, so nothing is sent. */
    public static final class Pinger {
        public zzt zzc(String url, Object listener) {
            return zzt.FAILURE;
        }

        public void ping(List urls, PingListener listener) {
        }
    }
}
