/*
 * Fetches HTTP response metadata for a URL through a shared OkHttp client and keeps it in an
 * in-memory LRU keyed by the URL plus the caller's header map. The static block first picks the
 * device's WebView user agent and registers two conditional request headers that are never
 * forwarded. fetchResponse returns a cached entry when present; otherwise it builds a request with
 * the user agent, WebView cookies and caller headers, forces a network fetch, and passes the
 * response to storeResponse. storeResponse derives status, final URL, type, length and disposition
 * into a ContentMeta and caches it only on success. Both methods build the key identically, so
 * they must change together.
 */
package unnamed;

import android.util.LruCache;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrovex.chaosapp.application.BLYApplication;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.daldato.cloneapp.privacyspace.browser.request.CTrustOkhttpClient;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ResponseCache {

  /**
   * Holds at most 100 entries, each counting as one under LruCache's default sizing; keys are
   * strings and values are ContentMeta.
   */
  public static final LruCache cache = new LruCache(100);
  public static final HashSet<String> conditionalHeaders = new HashSet<String>();
  public static String userAgent = "Mozilla/5.0 (Linux; Android 14.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36";
  public static ResponseCache instance;

  static {
    BLYApplication application = BLYApplication.instance;
    // Reading the field makes sure WebViewSetup is initialized first.
    HashSet registered = WebViewSetup.registered;
    String ua;
    // getDefaultUserAgent can throw on some devices, so a throwaway WebView's settings supply the
    // string instead.
    try {
      ua = WebSettings.getDefaultUserAgent(application);
    } catch (Exception e) {
      ua = new WebView(application).getSettings().getUserAgentString();
    }
    // An empty result keeps the built-in user agent above.
    if (StringUtils3.isNotEmpty(ua)) {
      ResponseCache.userAgent = ua;
    }
    conditionalHeaders.add("If-None-Match");
    conditionalHeaders.add("If-Modified-Since");
  }

  public static ResponseCache getInstance() {
    synchronized (ResponseCache.class) {
      if (instance == null) {
        instance = new ResponseCache();
      }
      return instance;
    }
  }

  public static ContentMeta fetchResponse(int maxRetries, String fromUrl, Map<String, String> headers) {
    Response response;
    String cookie;
    StringBuilder keyBuilder = StringUtil.newBuilder(fromUrl).append(headers != null ? headers.toString() : "");
    String key = keyBuilder.toString();
    ContentMeta cachedResponse = (ContentMeta) ResponseCache.cache.get(key);
    if (cachedResponse != null) {
      return cachedResponse;
    }
    String userAgent = ResponseCache.userAgent;
    response = null;
    Request.Builder builder = new Request.Builder();
    builder.url(fromUrl);
    builder.header("User-Agent", userAgent);
    CookieManager cookieManager = CookieManager.getInstance();
    // Cookies come from the WebView cookie store, so the request carries the same session as pages
    // loaded in a WebView.
    cookie = cookieManager.getCookie(fromUrl);
    if (cookie != null) {
      builder.header("Cookie", cookie);
    }
    if (headers != null) {
      Set<Map.Entry<String, String>> headerEntries = headers.entrySet();
      Iterator<Map.Entry<String, String>> headerIt = headerEntries.iterator();
      // Copies every caller header except If-None-Match and If-Modified-Since; header() replaces
      // any earlier value, so a caller's User-Agent or Cookie overrides the ones set above.
      do {
        if (headerIt.hasNext()) {
          Map.Entry<String, String> headerEntry = headerIt.next();
          String headerKey = headerEntry.getKey();
          String headerValue = headerEntry.getValue();
          Set<String> conditionalHeaderSet = ResponseCache.conditionalHeaders;
          if (!conditionalHeaderSet.contains(headerKey)) {
            builder.header(headerKey, headerValue);
          }
          continue;
        }
        break;
      } while (true);
    }
    OkHttpClient client = CTrustOkhttpClient.getInstance().getClient();
    // Without a client no request is made and the caller gets null.
    if (client == null) {
      ChaosFilter.closeQuietly(new Closeable[]{(Closeable) null});
      return null;
    }
    try {
      // FORCE_NETWORK keeps OkHttp's own cache out of the path, so the LRU above is the only
      // reuse.
      String cacheControlString = CacheControl.FORCE_NETWORK.toString();
      if (cacheControlString.length() == 0) {
        builder.removeHeader("Cache-Control");
      } else {
        builder.header("Cache-Control", cacheControlString);
      }
      Request request = builder.build();
      // execute blocks the calling thread until the response headers arrive.
      response = client.newCall(request).execute();
      ContentMeta metadata = storeResponse(fromUrl, headers, response);
      ChaosFilter.closeQuietly(response);
      return metadata;
    } catch (IOException e) {
      // Each retry recurses with one fewer try and checks the LRU again first; maxRetries 2 allows
      // up to three attempts before null is returned.
      if (maxRetries > 0) {
        ContentMeta retry;
        try {
          retry = fetchResponse(maxRetries - 1, fromUrl, headers);
        } catch (Throwable t) {
          ChaosFilter.closeQuietly(response);
          throw t;
        }
        ChaosFilter.closeQuietly(response);
        return retry;
      }
      ChaosFilter.closeQuietly(response);
      return null;
    } catch (Throwable t) {
      ChaosFilter.closeQuietly(response);
      throw t;
    }
  }

  public static ContentMeta storeResponse(String fromUrl, Map<String, String> headers, Response response) {
    StringBuilder keyBuilder;
    String key;
    long length;
    String contentRangeHeader = response.header("Content-Range", null);
    if (contentRangeHeader != null && contentRangeHeader.contains("/")) {
      try {
        int slashIndex = contentRangeHeader.lastIndexOf("/");
        String sizeStr = contentRangeHeader.substring(slashIndex + 1).trim();
        length = Long.parseLong(sizeStr);
      } catch (Exception e) {
        length = -1L;
      }
    } else {
      length = -1L;
    }
    // A partial response's Content-Length covers only the returned range, so it is used only when
    // no positive total was found.
    if (length <= 0L) {
      String contentLengthHeader = response.header("Content-Length", null);
      if (contentLengthHeader != null) {
        try {
          length = Long.parseLong(contentLengthHeader);
        } catch (NumberFormatException e) {
          // Keeps the length found so far.
        }
      }
    }
    String acceptRanges = response.header("Accept-Ranges", null);
    if (acceptRanges != null && "bytes".equalsIgnoreCase(acceptRanges.trim())) {
    }
    String contentType = response.header("Content-Type", null);
    String contentDisposition = response.header("Content-Disposition", null);
    // The URL comes from the response's request, so it reflects any redirect the client followed.
    String url = response.request().url().toString();
    int code = response.code();
    ContentMeta metadata = new ContentMeta(code, url, contentType, length, contentDisposition);
    // Built exactly as in fetchResponse so later lookups hit this entry.
    keyBuilder = StringUtil.newBuilder(fromUrl);
    String headersString = headers != null ? headers.toString() : "";
    key = keyBuilder.append(headersString).toString();
    // Only successful responses are cached, so later calls with the same key reuse them without a request.
    if (response.isSuccessful()) {
      cache.put(key, metadata);
    }
    return metadata;
  }
}
