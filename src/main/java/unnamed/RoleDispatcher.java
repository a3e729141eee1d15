/*
 * Bundles many unrelated callback roles into one class, and the byte tag fixed at construction
 * picks the behavior; the static instances are the ready-made roles. fetchResponse makes a
 * blocking HTTP GET or POST from a NetworkRequest. With toHeaderList it turns the connection into
 * an HttpResponse, and when the status has a body, the body stream is left open for the caller.
 * getValue reads one flag value chosen by tag, and zza(Object) turns a binder into one of two
 * service interfaces by tag. Other overrides feed an AssetFileDescriptor region to media readers,
 * look up classes reflectively, build loaders or seek maps, or do nothing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.IInterface;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.internal.util.client.zzq;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoleDispatcher implements PurchasesUpdatedListener, ServiceFactory4, ValueConverter, BitmapCallback, StreamSeeker, ValueSupplier, MediaSourceInitializer, Transformer2, zzq, ValueSupplier2, zzbc {
    /**
     * Shared instances, one per supported tag; tags 14 and 22 have none here. Only getValue and
     * zza(Object) switch on the tag, and any tag they don't list takes their default branch:
     * roleTen gets getValue's default flag and zza(Object)'s flag-retriever branch.
     */
    public static final RoleDispatcher roleTen = new RoleDispatcher((byte) 10);
    public static final RoleDispatcher roleEleven = new RoleDispatcher((byte) 11);
    public static final RoleDispatcher roleTwelve = new RoleDispatcher((byte) 12);
    public static final RoleDispatcher roleThirteen = new RoleDispatcher((byte) 13);
    public static final RoleDispatcher roleFifteen = new RoleDispatcher((byte) 15);
    public static final RoleDispatcher roleSixteen = new RoleDispatcher((byte) 16);
    public static final RoleDispatcher roleSeventeen = new RoleDispatcher((byte) 17);
    public static final RoleDispatcher roleEighteen = new RoleDispatcher((byte) 18);
    public static final RoleDispatcher roleNineteen = new RoleDispatcher((byte) 19);
    public static final RoleDispatcher roleTwenty = new RoleDispatcher((byte) 20);
    public static final RoleDispatcher roleTwentyOne = new RoleDispatcher((byte) 21);
    public static final RoleDispatcher roleTwentyThree = new RoleDispatcher((byte) 23);
    public static final RoleDispatcher roleTwentyFour = new RoleDispatcher((byte) 24);
    public static final RoleDispatcher roleTwentyFive = new RoleDispatcher((byte) 25);
    public static final RoleDispatcher roleTwentySix = new RoleDispatcher((byte) 26);
    public static final RoleDispatcher roleTwentySeven = new RoleDispatcher((byte) 27);
    public static final RoleDispatcher roleTwentyEight = new RoleDispatcher((byte) 28);
    public static final RoleDispatcher roleTwentyNine = new RoleDispatcher((byte) 29);

    /**
     * Final, so an instance keeps one role for its whole life.
     */
    public final byte tag;

    public RoleDispatcher(byte b) {
        this.tag = b;
    }

    /**
     * Blocking: it opens the connection, sends the request and waits for the status before
     * returning. Header precedence comes from putAll order: map goes in first and request.zzm()
     * second, so on a duplicate name the request's value wins. When the status carries a body, the
     * returned HttpResponse holds a live stream over the connection, and the caller must close it
     * to release the connection.
     */
    public static HttpResponse fetchResponse(NetworkRequest request, Map map) throws IOException, RequestAuthException {
        String urlString = request.zzh();
        HashMap headers = new HashMap();
        headers.putAll(map);
        headers.putAll(request.zzm());
        URL url = new URL(urlString);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Copies the process-wide redirect default onto this connection, so a call to
        // HttpURLConnection.setFollowRedirects elsewhere changes this method's behavior too.
        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        httpURLConnection.setInstanceFollowRedirects(followRedirects);
        // One value from the request serves as both the connect and the read timeout, in
        // milliseconds; HttpURLConnection treats 0 as no time limit.
        int timeoutMs = request.zzo();
        httpURLConnection.setConnectTimeout(timeoutMs);
        httpURLConnection.setReadTimeout(timeoutMs);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        url.getProtocol();
        // Once a response body stream is handed out, it owns the connection.
        boolean streaming = false;
        HttpResponse response;
        try {
            for (String name : (Set<String>) headers.keySet()) {
                httpURLConnection.setRequestProperty(name, (String) headers.get(name));
            }
            // A nonzero request.zza() means POST and zero means GET. A POST with a null body opens
            // no output stream and gets no default Content-Type.
            if (request.zza() != 0) {
                httpURLConnection.setRequestMethod("POST");
                byte[] body = request.zzn();
                if (body != null) {
                    httpURLConnection.setDoOutput(true);
                    // The form-encoded default is added only when neither map nor the request
                    // already set Content-Type, so callers can send other body types by setting it
                    // themselves.
                    if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    // The body must be written before getResponseCode, because reading the status
                    // is what completes the exchange.
                    DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(body);
                    dataOutputStream.close();
                }
            } else {
                httpURLConnection.setRequestMethod("GET");
            }
            int responseCode = httpURLConnection.getResponseCode();
            // HttpURLConnection reports -1 when the reply is not valid HTTP, so there is no status
            // to wrap.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            request.zza();
            // Statuses with a body are streamed. For 200, (200 < 100 || 200 >= 200) is true and
            // 200 is neither 204 nor 304, so a ConnectionInputStream over the open connection is
            // returned. 1xx, 204 and 304 carry no body, so they fall through to a bodiless
            // response and the connection is closed at once.
            if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                streaming = true;
                return new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new ConnectionInputStream(httpURLConnection));
            }
            // A content length of -1 and a null stream mark a response with no body.
            response = new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), -1, null);
        } catch (Throwable e) {
            // Disconnects only when no stream has been handed out, so a reader's stream is never
            // cut from under it.
            if (!streaming) {
                httpURLConnection.disconnect();
            }
            throw e;
        }
        httpURLConnection.disconnect();
        return response;
    }


    /**
     * Flattens a map of name to value list into one Header per value, so a name with three values
     * gives three entries in list order. Entries with a null key are skipped; HttpURLConnection
     * uses that key for the status line. The starting capacity is the number of names, which is
     * only a sizing hint.
     */
    public static ArrayList toHeaderList(Map map) {
        ArrayList headers = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                for (String value : (List<String>) entry.getValue()) {
                    headers.add(new Header((String) entry.getKey(), value));
                }
            }
        }
        return headers;
    }

    @Override
    public long read(ExtractorInput input) {
        // Reads nothing from input and always reports -1.
        return -1;
    }

    @Override
    public SeekMapInfo createSeekMap() {
        // The duration passed is Long.MIN_VALUE + 1, not a measured length.
        return new FixedDurationSeekMap(-9223372036854775807L);
    }

    @Override
    public Object transform(AdInfo container) {
        // The whole conversion is delegated to AnalyticsConnectorRegistrar.zza; no state of this
        // instance is used.
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoaded(Target target, Bitmap bitmap) {
    }

    @Override
    public ResourceLoaderFactory create(PendingIntentRegistry registry) {
        // Builds the loader on top of the registry's existing loader for ImageUrl to InputStream.
        return new StreamUrlLoader(registry.getLoader(ImageUrl.class, InputStream.class), (byte) 1);
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object dataSource) throws IOException {
        // dataSource must be an AssetFileDescriptor, or the cast throws ClassCastException.
        // Passing the start offset and length limits reading to the asset's own region of the
        // file: offset 4096 with length 1000 covers bytes 4096 through 5095 only.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) dataSource;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object dataSource) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) dataSource;
        // Uses the same region rule as initializeExtractor, here for metadata retrieval.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public void startSeek(long position) {
    }

    @Override
    public Object provide() {
        // Gives the same value as getValue for callers that use the supplier interface.
        return getValue();
    }

    @Override
    public Object getValue() {
        // Each case reads one flag value. The default branch serves every tag not listed here,
        // such as 10, 12, 13, 15, 16, 18 and 29.
        switch (this.tag) {
            case 11: {
                int sdkLevel = android.os.Build.VERSION.SDK_INT;
                Class cls;
                try {
                    // Returns the Class object itself. When the lookup fails, the failure is
                    // logged and null is returned instead of thrown, so callers must check for
                    // null.
                    cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    android.util.Log.w("RoleDispatcher", "DefaultVideoFrameProcessor not found", e);
                    cls = null;
                }
                return cls;
            }
            case 17: {
                FeatureFlags flags = (FeatureFlags) FeatureFlagSupplier.instance.delegate.value;
                boolean enabled = (Boolean) FeatureFlags.flag.get();
                // Boxes into a new Boolean on each call, so two results compare equal with equals
                // but not with ==.
                return new Boolean(enabled);
            }
            case 19: {
                List flagList = FlagRegistry.flags;
                ConfigFlags flags = (ConfigFlags) ConfigFlagHolder.INSTANCE.supplier.value;
                Boolean bool = (Boolean) ConfigFlags.flag.get();
                // getClass() here only forces a NullPointerException when the flag holds null, so
                // a missing value fails at this point rather than later in the caller. The Long
                // cases below do the same.
                bool.getClass();
                return bool;
            }
            case 20: {
                List flagList = FlagRegistry.flags;
                ServiceFlags flags = (ServiceFlags) ServiceFlagHolder.INSTANCE.supplier.value;
                Boolean bool = (Boolean) ServiceFlags.flag.get();
                bool.getClass();
                return bool;
            }
            case 21: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                // A cast narrows the long flag and keeps only its low 32 bits: 4294967297L becomes
                // 1 and 2147483648L becomes -2147483648. Tags 23 and 28 narrow the same way.
                return (int) ((Long) MeasurementFlags.flagForTag21.get()).longValue();
            }
            case 23: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                return (int) ((Long) MeasurementFlags.flagForTag23.get()).longValue();
            }
            case 24: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                // Cast only, so a null flag value is returned as null, unlike the cases that check
                // with getClass().
                return (String) MeasurementFlags.flagForTag24.get();
            }
            case 25: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                return (String) MeasurementFlags.flagForTag25.get();
            }
            case 26: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                Long value = (Long) MeasurementFlags.flagForTag26.get();
                value.getClass();
                return value;
            }
            case 27: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                Long value = (Long) MeasurementFlags.flagForTag27.get();
                value.getClass();
                return value;
            }
            case 28: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                return (int) ((Long) MeasurementFlags.flagForTag28.get()).longValue();
            }
            default: {
                List flagList = FlagRegistry.flags;
                MeasurementFlagHolder.SUPPLIER.get();
                Long value = (Long) MeasurementFlags.flagForOtherTags.get();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public Object zza(Object binderObject) {
        // Tag 16 yields a clearcut service; every other tag yields a flag-retriever service for
        // the binder.
        switch (this.tag) {
            case 16:
                IBinder iBinder = (IBinder) binderObject;
                int marker = ClearcutStub.marker;
                if (iBinder != null) {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process, so no proxy is needed. Otherwise a proxy wraps the remote binder
                    // under the same descriptor.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                    if (queryLocalInterface instanceof ClearcutService) {
                        return (ClearcutService) queryLocalInterface;
                    }
                    return new ClearcutProxy(iBinder, "com.google.android.gms.ads.clearcut.IClearcut");
                }
                // A null binder yields null rather than a proxy; the default branch does the same.
                return null;
            default:
                IBinder iBinder2 = (IBinder) binderObject;
                if (iBinder2 != null) {
                    IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                    if (queryLocalInterface2 instanceof FlagRetrieverSupplierProxy) {
                        return (FlagRetrieverSupplierProxy) queryLocalInterface2;
                    }
                    return new FlagRetrieverSupplierProxy(iBinder2, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                }
                return null;
        }
    }

    @Override
    public Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] typeOrder = ExtractorDefaults.typeOrder;
        Class<?> cls = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Method method = cls.getMethod("isAvailable", new Class[0]);
        // Boolean.TRUE.equals treats a null or non-Boolean return as not available.
        if (Boolean.TRUE.equals(method.invoke(null, new Object[0]))) {
            // asSubclass throws ClassCastException unless the loaded class extends
            // MediaStreamExtractor, and gives the returned constructor that type.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(MediaStreamExtractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }
}
