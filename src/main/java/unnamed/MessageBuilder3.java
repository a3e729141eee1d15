/*
 * Packs many unrelated roles into one class: the `kind` byte chosen by each constructor says which
 * role an instance plays, and `primary` and `secondary` hold the objects that role needs. Each
 * method casts those two slots to the types its role expects, so a method called on an instance
 * built for a different role fails with ClassCastException. The roles include a lazily built
 * singleton that maps app package names to web-version entries and start URLs, a cross-process
 * file lock, delivery of messaging intents through a bound service or an executor, and a per-row
 * codeword column. Others are a SQL statement with bound arguments, a transport-stream
 * program-table reader, camera use-case attach state, ad-mediation callbacks, ad parameter
 * reporting and action-mode callbacks. Methods that share one kind, such as acquireLock and
 * release2, or toIndex and findNearbyCodeword, must be used on the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.welrovex.chaos.os.CRuntime;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class MessageBuilder3 implements EncoderStrategy, TransportFactory, NamedSource, SupportQuery, ResultCallback8, SectionPayloadConsumer, MediationAdLoadCallback, ObjectProvider, AdapterInitializer, FutureListener {
    /**
     * Shared by every bindToService call; created on first use while holding `lock`.
     */
    public static ServiceIntentBinder binder;
    /**
     * Singleton returned by getInstance; built with kind 0, so it holds the package-to-web-entry
     * tables.
     */
    public static MessageBuilder3 instance;
    /**
     * Guards the lazy creation of `binder` so concurrent callers end up with one binder.
     */
    public static final Object lock = new Object();
    /**
     * Selects the role; switch statements in zzb, zza and toString branch on it, and each
     * constructor fixes it.
     */
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 8 starts with an empty map and ConfigMap.EMPTY, which setConfig later replaces. Kind 29
     * pairs an object with a wrapper around it. Every other kind fills `primary` with package name
     * to WebEntry and `secondary` with WebEntry index to start URL.
     */
    public MessageBuilder3(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.primary = new HashMap();
                this.secondary = ConfigMap.EMPTY;
                return;
            case 29:
                MultiRoleObject multiRoleObject = new MultiRoleObject((byte) 19);
                this.primary = multiRoleObject;
                this.secondary = new MultiRoleWrapper(multiRoleObject, (byte) 20);
                return;
            default:
                HashMap hashMap = new HashMap();
                this.primary = hashMap;
                this.secondary = new HashMap();
                // Each WebEntry index is also the key of its URL in `secondary`, and the same
                // index is used by packageNameFor and findNameByIndex. Indices 0 to 10 must stay
                // aligned across all three.
                hashMap.put("com.whatsapp", new WebEntry(0, "WA web"));
                ((HashMap) this.secondary).put(0, "https://web.whatsapp.com/");
                hashMap.put("com.whatsapp.w4b", new WebEntry(1, "WAB web"));
                ((HashMap) this.secondary).put(1, "https://web.whatsapp.com/");
                hashMap.put("com.google.android.youtube", new WebEntry(2, "Youtube web"));
                ((HashMap) this.secondary).put(2, "https://m.youtube.com/");
                hashMap.put("com.snapchat.android", new WebEntry(3, "Snapchat web"));
                ((HashMap) this.secondary).put(3, "https://www.snapchat.com/spotlight");
                hashMap.put("com.google.android.gm", new WebEntry(4, "Gmail web"));
                ((HashMap) this.secondary).put(4, "https://www.gmail.com");
                hashMap.put("com.taobao.taobao", new WebEntry(5, "淘宝Web版"));
                ((HashMap) this.secondary).put(5, "https://www.taobao.com");
                hashMap.put("com.xingin.xhs", new WebEntry(6, "小红书Web版"));
                ((HashMap) this.secondary).put(6, "https://www.xiaohongshu.com");
                hashMap.put("com.instagram.android", new WebEntry(7, "Instagram web"));
                ((HashMap) this.secondary).put(7, "https://www.instagram.com/");
                hashMap.put("com.facebook.katana", new WebEntry(8, "Facebook web"));
                ((HashMap) this.secondary).put(8, "https://www.facebook.com/");
                hashMap.put("com.instagram.barcelona", new WebEntry(9, "Threads web"));
                ((HashMap) this.secondary).put(9, "https://www.threads.com/");
                hashMap.put("com.twitter.android", new WebEntry(10, "X web"));
                ((HashMap) this.secondary).put(10, "https://x.com/");
                return;
        }
    }

    /**
     * Double access is guarded by the class monitor, so only one instance is ever built even when
     * many threads race on the first call.
     */
    public static MessageBuilder3 getInstance() {
        MessageBuilder3 current;
        synchronized (MessageBuilder3.class) {
            if (instance == null) {
                instance = new MessageBuilder3((byte) 0);
            }
            current = instance;
        }
        return current;
    }

    /**
     * Reuses cweb.apk in the cache directory only when its archive version code equals 17.
     * Otherwise the file is deleted and copied again from the cweb.pkg asset. The asset is opened
     * through CRuntime.appContext, not through the passed context.
     */
    public static String extractWebApk(Context context) {
        File file = new File(context.getCacheDir(), "cweb.apk");
        if (file.exists()) {
            try {
                // If the archive cannot be parsed, getPackageArchiveInfo gives no info, and the
                // resulting exception is caught so the file is deleted and recopied.
                if (context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0).versionCode == 17) {
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the version differs or reading the archive threw.
            file.delete();
        }
        InputStream inputStream = null;
        try {
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            inputStream = CRuntime.appContext.getAssets().open("cweb.pkg");
            FileUtils2.copyStream(file, inputStream);
            inputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
            // The path is returned whether or not the copy succeeded, so callers receive it even
            // when no valid file was written.
            return file.getAbsolutePath();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Uses the same indices 0 to 10 as the constructor's tables. Any other value, negative ones
     * included, gets the default name.
     */
    public static String packageNameFor(int i) {
        switch (i) {
            case 0:
                return "com.py.wa";
            case 1:
                return "com.py.wab";
            case 2:
                return "com.py.youtube";
            case 3:
                return "cweb.snapchat";
            case 4:
                return "cweb.gm";
            case 5:
                return "cweb.taobao";
            case 6:
                return "cweb.xhs";
            case 7:
                return "cweb.instagram";
            case 8:
                return "cweb.facebook";
            case 9:
                return "cweb.threads";
            case 10:
                return "cweb.x";
            default:
                return "com.py.cweb";
        }
    }

    /**
     * Kind 14: a pending queue in `secondary` and the executor that serves it in `primary`.
     */
    public MessageBuilder3(ExecutorService executorService) {
        this.kind = (byte) 14;
        this.secondary = new PendingQueue();
        this.primary = executorService;
    }

    /**
     * Kind 1: handleMessageIntent reads the context from `primary` and uses `secondary` as the
     * executor for its task chain.
     */
    public MessageBuilder3(Context context) {
        this.kind = (byte) 1;
        this.primary = context;
        this.secondary = new TaskExecutor((byte) 2);
    }

    /**
     * Kind 4: creates one CameraSurfaceInfo per camera id, all sharing one ResourceLoader. A
     * manager already wrapped as CameraManagerCompat is reused; anything else is replaced by a new
     * compat manager on the main handler. The ids arrive in a set, so no id is built twice.
     */
    public MessageBuilder3(Context context, Object cameraManager, LinkedHashSet cameraIds) throws ConfigException {
        this.kind = (byte) 4;
        ResourceLoader resourceLoader = new ResourceLoader((byte) 1);
        this.primary = new HashMap();
        this.secondary = resourceLoader;
        CameraManagerCompat create = cameraManager instanceof CameraManagerCompat ? (CameraManagerCompat) cameraManager : CameraManagerCompat.create(context, CRuntime.mainHandler);
        Iterator it = cameraIds.iterator();
        while (it.hasNext()) {
            String cameraId = (String) it.next();
            ((HashMap) this.primary).put(cameraId, new CameraSurfaceInfo(context, cameraId, create, (ResourceLoader) this.secondary));
        }
    }

    /**
     * Kind 5: the ModelCache receives this instance, and createHandler reads from it.
     */
    public MessageBuilder3(LoaderRegistry loaderRegistry) {
        this.kind = (byte) 5;
        this.primary = loaderRegistry;
        this.secondary = new ModelCache(this);
    }

    /**
     * Kind 17: the camera id appears only in collectUseCases' log. The LinkedHashMap keeps use
     * cases in insertion order for collectUseCases, getUseCases and getUseCaseIds.
     */
    public MessageBuilder3(String cameraId) {
        this.kind = (byte) 17;
        this.secondary = new LinkedHashMap();
        this.primary = cameraId;
    }

    /**
     * Kind 13: a state source in `primary` and a value from StringUtil.create in `secondary`.
     */
    public MessageBuilder3(StateSource stateSource) {
        this.kind = (byte) 13;
        this.secondary = StringUtil.create();
        this.primary = stateSource;
    }

    /**
     * Kind 19 sets only `secondary`; `primary` stays null.
     */
    public MessageBuilder3(PayloadSource payloadSource) {
        this.kind = (byte) 19;
        this.secondary = payloadSource;
    }

    /**
     * Kind 20: parseHeaders reuses one 4-byte BitReader buffer for every program entry instead of
     * allocating one per entry.
     */
    public MessageBuilder3(TransportStreamExtractor extractor) {
        this.kind = (byte) 20;
        this.secondary = extractor;
        this.primary = new BitReader(new byte[4], 4);
    }

    /**
     * The boolean is ignored; it only gives this signature a different shape from the next
     * constructor, which takes its slots in the opposite order.
     */
    public MessageBuilder3(Object primary, Object secondary, boolean unused, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Takes `secondary` first, the reverse of the constructor above.
     */
    public MessageBuilder3(Object secondary, Object primary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 12: a one-element sequence holding the builder, plus an int array.
     */
    public MessageBuilder3(MessageBuilder2 messageBuilder2, int[] iArr) {
        this.kind = (byte) 12;
        this.primary = ImmutableSeq.of(1, new Object[]{messageBuilder2});
        this.secondary = iArr;
    }

    /**
     * Kind 21: the loader config in `secondary` and an empty map in `primary`.
     */
    public MessageBuilder3(LoaderConfig loaderConfig) {
        this.kind = (byte) 21;
        this.secondary = loaderConfig;
        this.primary = new HashMap();
    }

    /**
     * Kind 7 allocates one slot per row from minY to maxY inclusive. For example, minY 10 and maxY
     * 14 give 5 slots, and rows 10 to 14 map to indices 0 to 4 through toIndex.
     */
    public MessageBuilder3(BoundingBox boundingBox) {
        this.kind = (byte) 7;
        this.primary = new BoundingBox(boundingBox);
        this.secondary = new Codeword[boundingBox.maxY - boundingBox.minY + 1];
    }

    /**
     * Kind 26: putParam fills the concurrent map, and sendParams and the schedule methods reach
     * the reporter and executor through the clock source.
     */
    public MessageBuilder3(ClockSource clockSource) {
        this.kind = (byte) 26;
        this.secondary = clockSource;
        this.primary = new ConcurrentHashMap();
    }

    /**
     * Kind 27: the adapter host argument is not stored. initialize reads the listener entry and
     * zzb() returns the ad config.
     */
    public MessageBuilder3(AdapterHost adapterHost, ListenerEntry listenerEntry, AdConfig adConfig) {
        this.kind = (byte) 27;
        this.primary = listenerEntry;
        this.secondary = adConfig;
    }

    /**
     * Opens or creates generatefid.lock in the files directory and blocks in lock() until this
     * process holds the exclusive lock. It returns a kind 6 instance for release2. On any error it
     * releases whatever it obtained and returns null, so callers must handle null and carry on
     * without the lock.
     */
    public static MessageBuilder3 acquireLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = fileChannel.lock();
            return new MessageBuilder3(fileChannel, fileLock, false, (byte) 6);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * One ServiceIntentBinder is created lazily under `lock` and then reused by every caller. With
     * isForegroundBroadcast set, the result is -1 at once, without waiting for delivery.
     */
    public static Task bindToService(Context context, Intent intent, boolean isForegroundBroadcast) {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceIntentBinder serviceBinder;
        synchronized (lock) {
            serviceBinder = binder;
            if (serviceBinder == null) {
                serviceBinder = new ServiceIntentBinder(context);
                binder = serviceBinder;
            }
        }
        if (isForegroundBroadcast) {
            // Marks the intent with the wakeful extra and acquires the wake lock only when that
            // extra was not already set, so an intent sent again does not acquire a second time.
            if (ProviderPair.shared().canUseWakeLock(context)) {
                synchronized (PathUtils.LOCK) {
                    PathUtils.init(context);
                    boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                    intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                    if (!booleanExtra) {
                        PathUtils.wakeLock.acquire();
                    }
                    Task task = serviceBinder.sendIntent(intent);
                    task.addOnCompleteListener(new WebLoaderCallback(intent, (byte) 19));
                }
            } else {
                // Without wake-lock permission, the intent is still sent but no completion
                // listener is attached.
                serviceBinder.sendIntent(intent);
            }
            return Tasks.forResult(-1);
        }
        // Without the foreground flag, the caller waits for the service reply, which is mapped by
        // the LogHelper continuation on a TaskExecutor.
        return serviceBinder.sendIntent(intent).continueWith(new TaskExecutor((byte) 2), new LogHelper((byte) 11));
    }

    /**
     * Returns a copy of the config holding only the keys present in the list; listed keys missing
     * from the config are ignored. For example, entries {a, b, c} and list [a, d] give {a}.
     * Removing from the copy while iterating the original key set avoids
     * ConcurrentModificationException and leaves the input unchanged.
     */
    public static ConfigMap retainKeys(ConfigMap config, List list) {
        // Throws NullPointerException at once for a null config.
        config.getClass();
        HashMap hashMap = new HashMap(config.entries);
        HashSet hashSet = new HashSet(list);
        for (Object key : config.entries.keySet()) {
            if (!hashSet.contains(key)) {
                hashMap.remove(key);
            }
        }
        return new ConfigMap(hashMap);
    }

    @Override
    public final void onEvent(TimestampAdjuster buffer, ExtractorOutput output, ByteInput input) {
    }

    /**
     * The key is checked by requireKey before the cache lookup, and the cached entry's value is
     * returned.
     */
    @Override
    public final CollectionSource createHandler(HandlerKey key) {
        return ((ModelCache) this.secondary).get(Preconditions3.requireKey(key)).value;
    }

    @Override
    public final String getSql() {
        return (String) this.primary;
    }

    /**
     * SQLite parameters are 1-based, so `i` is incremented before binding and args[0] goes to
     * index 1. Float widens to double; Integer, Short and Byte widen to long; Boolean becomes 1 or
     * 0. A null array binds nothing, and an unsupported type throws with its 1-based index.
     */
    @Override
    public final void bindTo(SqliteBindings bindings) {
        Object obj = this.secondary;
        Object[] args = (Object[]) obj;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                i++;
                if (arg == null) {
                    bindings.bindNull2(i);
                } else if (arg instanceof byte[]) {
                    bindings.bindBlob2(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    bindings.bindDouble2(i, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    bindings.bindDouble2(i, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    bindings.bindLong2(i, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    bindings.bindLong2(i, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    bindings.bindLong2(i, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    bindings.bindLong2(i, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    bindings.bindString2(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    bindings.bindLong2(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    /**
     * A target value of 2 combined with a cancellation logs only at debug level. Every other
     * failure logs a warning naming the targets.
     */
    @Override
    public final void onFailure3(Throwable th) {
        int i = ((Scheduler) this.primary).targets;
        if (i == 2 && (th instanceof CancellationException)) {
            PremiumGate.logDebug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            PremiumGate.logWarning("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(ResultUtils.describeTargets(i)), th);
        }
    }

    /**
     * Parses a program association section, as defined by the MPEG transport stream standard. A
     * table id other than 0 is ignored, and entries are read only when the section-syntax bit
     * (0x80) is set. The remaining 6 header bytes are skipped, and each 4-byte entry holds a
     * 16-bit program number, 3 reserved bits and a 13-bit PID.
     */
    @Override
    public final void parseHeaders(ParsableBytes data) {
        TransportStreamExtractor extractor = (TransportStreamExtractor) this.secondary;
        SparseArray sparseArray = extractor.sectionReaders;
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 128) != 0) {
            data.skipBytes(6);
            // For example, entry bytes 00 01 E1 00 give program number 1; after skipping the three
            // bits 111, the 13-bit PID is 0x100, which is 256.
            int count = data.bytesLeft() / 4;
            for (int i = 0; i < count; i++) {
                BitReader bitReader = (BitReader) this.primary;
                data.readBytes(0, 4, bitReader.data);
                bitReader.setPosition(0);
                int h = bitReader.readBits(16);
                bitReader.skipBits(3);
                // Program number 0 carries the network PID, which is skipped rather than given a
                // reader.
                if (h == 0) {
                    bitReader.skipBits(13);
                } else {
                    int h2 = bitReader.readBits(13);
                    // A PID that already has a reader keeps it, so a repeated table does not
                    // replace readers.
                    if (sparseArray.get(h2) == null) {
                        sparseArray.put(h2, new SectionReader(new PmtReader(extractor, h2)));
                    }
                }
            }
            // Drops the reader at PID 0 that delivered this table, so the association table is
            // parsed only once.
            sparseArray.remove(0);
        }
    }

    @Override
    public final Object get() {
        // Combines the context held in `primary` with the provider produced by `secondary` into a
        // new request context on each call.
        Context context = (Context) ((ValueHolder) this.primary).value;
        Object provider = ((MultiRoleHolder2) this.secondary).get();
        return new RequestContext(context, (AdRequestProvider) provider);
    }

    /**
     * Enables the wrapper before initializing its delegate. Any Throwable from the delegate is
     * wrapped in AdapterException and then rethrown as InitializerException carrying the original
     * cause.
     */
    @Override
    public final void initialize(boolean enabled, Context context, InitCallback callback) throws InitializerException {
        try {
            AdapterWrapper wrapper = (AdapterWrapper) ((ListenerEntry) this.primary).payload;
            wrapper.setEnabled(enabled);
            try {
                wrapper.delegate.initialize(new ObjectWrapperUtil(context));
            } catch (Throwable th) {
                throw new AdapterException(th);
            }
        } catch (AdapterException e) {
            throw new InitializerException(e.getCause());
        }
    }

    /**
     * Adds only attached use cases, in insertion order, and logs their ids together with the
     * camera id.
     */
    public final SessionConfigBuilder collectUseCases() {
        SessionConfigBuilder builder = new SessionConfigBuilder();
        ArrayList arrayList = new ArrayList();
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.secondary;
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            UseCaseAttachInfo useCaseAttachInfo = (UseCaseAttachInfo) entry.getValue();
            if (useCaseAttachInfo.attached) {
                SessionConfig sessionConfig = useCaseAttachInfo.sessionConfig;
                builder.add(sessionConfig);
                arrayList.add((String) entry.getKey());
            }
        }
        PremiumGate.logDebug("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + ((String) this.primary));
        return builder;
    }

    /**
     * Takes the bitmap from the handle's drawable, wraps it as a BitmapResource with the target
     * held in `primary`, and delegates file encoding to the encoder in `secondary`.
     */
    @Override
    public final boolean writeBitmap(Object resource, File file, EncodeOptions options) {
        ResourceHandle handle = (ResourceHandle) resource;
        return ((BitmapEncoder) this.secondary).encode(new BitmapResource((Target) this.primary, ((BitmapDrawable) handle.get()).getBitmap()), file, options);
    }

    /**
     * Always reports encode type 2, whatever the options.
     */
    @Override
    public final int getType(EncodeOptions options) {
        return 2;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            MediationAdapterState state = (MediationAdapterState) this.secondary;
            String canonicalName = state.adapter.getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();
            // The capacity adds the lengths of the three literals (41, 17 and 16 characters) to
            // the lengths of the four values, so the builder never grows. String.valueOf makes
            // null values count as the four characters of "null".
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16 + String.valueOf(domain).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(code);
            sb.append(". ErrorMessage = ");
            sb.append(message);
            sb.append(". ErrorDomain = ");
            sb.append(domain);
            // The listener is notified three ways in turn; a RemoteException from any of them
            // stops the rest and is only logged.
            zzo.zzd(sb.toString());
            MediationListener listener = (MediationListener) this.primary;
            listener.onAdFailed(adError.zza());
            listener.onAdFailedWithMessage(adError.getCode(), adError.getMessage());
            listener.onAdFailedWithCode(adError.getCode());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    /**
     * The mapper is stored in the adapter state before the listener is told, so the listener sees
     * it. The returned result wraps the listener even when the notification threw.
     */
    @Override
    public final Object onSuccess(Object result) {
        MediationListener listener = (MediationListener) this.primary;
        NativeAdMapper nativeAdMapper = (NativeAdMapper) result;
        try {
            MediationAdapterState state = (MediationAdapterState) this.secondary;
            state.nativeAdMapper = nativeAdMapper;
            listener.zzj();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        return new MediationCallbackResult(listener);
    }

    /**
     * Returns a new unmodifiable list of attached session configs; later changes to the map do not
     * show in it.
     */
    public final Collection getUseCases() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).attached) {
                arrayList.add(((UseCaseAttachInfo) entry.getValue()).sessionConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Same filter as getUseCases, but collects each attached entry's use-case config.
     */
    public final Collection getUseCaseIds() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.secondary).entrySet()) {
            if (((UseCaseAttachInfo) entry.getValue()).attached) {
                arrayList.add(((UseCaseAttachInfo) entry.getValue()).useCaseConfig);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    /**
     * Kind 24 builds ping URLs that include the received string and sends them with the bundle's
     * ping listener. Every other kind treats the call as a task-queue success.
     */
    @Override
    public final void zzb(Object value) {
        switch (this.kind) {
            case 24:
                String str = (String) this.primary;
                String received = (String) value;
                ServiceBundle serviceBundle = (ServiceBundle) this.secondary;
                List list = serviceBundle.collectUrls();
                ArrayList urls = serviceBundle.urlBuilder.buildUrls(serviceBundle.requestInfo, serviceBundle.responseInfo, false, str, received, list, serviceBundle.urlParams, serviceBundle.timing);
                PingListener pingListener = serviceBundle.pingTarget;
                serviceBundle.pinger.ping(urls, pingListener);
                return;
            default:
                Void result = (Void) value;
                TaskQueue taskQueue = (TaskQueue) this.secondary;
                // Clears the running task, puts this entry back at the head of the pending queue,
                // and starts the next task only when the queue state is 1.
                synchronized (taskQueue) {
                    taskQueue.current = null;
                    ((ArrayDeque) taskQueue.pending).addFirst((TaskQueueEntry) this.primary);
                    if (taskQueue.state == 1) {
                        taskQueue.runNext();
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Kind 7 prints one line per slot, numbered by array position rather than by row number,
        // with empty slots left blank. For example, slot 0 holding row 3 and value 12 prints "  0:
        // 3| 12". Kind 18 prints the lower and upper bounds.
        switch (this.kind) {
            case 7:
                Formatter formatter = new Formatter();
                String str = null;
                try {
                    int i = 0;
                    for (Codeword codeword : (Codeword[]) this.secondary) {
                        if (codeword == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(i));
                            i++;
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(i), Integer.valueOf(codeword.rowNumber), Integer.valueOf(codeword.value));
                            i++;
                        }
                    }
                    str = formatter.toString();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        try {
                            formatter.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                }
                formatter.close();
                return str;
            case 18:
                return "Bounds{lower=" + ((Bound) this.primary) + " upper=" + ((Bound) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Linear search of the package table for the key whose WebEntry has this index; it returns
     * null when nothing matches. It works only on instances built by the default constructor
     * branch.
     */
    public final String findNameByIndex(int i) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.primary).entrySet()) {
            WebEntry webEntry = (WebEntry) entry.getValue();
            if (webEntry != null && i == webEntry.index) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    // Falls back to the closest codeword up to four rows above or below
    public final Codeword findNearbyCodeword(int i) {
        Codeword[] codewords = (Codeword[]) this.secondary;
        // A row outside the bounding box gives an index outside the array, which throws before any
        // fallback is tried.
        Codeword codeword = codewords[toIndex(i)];
        if (codeword != null) {
            return codeword;
        }
        // At each distance the lower index is checked before the higher one, so ties go to the row
        // above. For example, if slots 5 and 4 are empty and slot 6 is filled, a row mapping to 5
        // returns slot 6.
        for (int distance = 1; distance < 5; distance++) {
            int before = toIndex(i) - distance;
            if (before >= 0) {
                Codeword candidate = codewords[before];
                if (candidate != null) {
                    return candidate;
                }
            }
            int after = toIndex(i) + distance;
            if (after < codewords.length) {
                Codeword candidate = codewords[after];
                if (candidate != null) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Tells the wrapped callback first, then cancels any pending popup show and fades the
     * action-mode view to transparent, replacing any fade already running. It then clears the
     * delegate's action mode, requests fresh insets and refreshes the back-callback state.
     */
    public final void finishActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ProviderPair providerPair = (ProviderPair) this.primary;
        ((ActionMode.Callback) providerPair.callback).onDestroyActionMode(providerPair.wrap(actionMode));
        CompatDelegate delegate = (CompatDelegate) this.secondary;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            DelegateListener listener = new DelegateListener(this, (byte) 2);
            ViewPropertyAnimatorCompat fadeAnim = delegate.fadeAnim;
            if (fadeAnim != null) {
                fadeAnim.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompatStore.animate(delegate.actionModeView);
            animator.alpha(0.0f);
            delegate.fadeAnim = animator;
            animator.setListener(listener);
        }
        delegate.actionMode = null;
        ViewGroup viewGroup = delegate.subDecor;
        WeakHashMap weakHashMap = ViewCompatStore.tagMap;
        WindowInsetsHelper.requestApplyInsets(viewGroup);
        delegate.updateBackCallbackState();
    }

    /**
     * Converts a row number to an array slot by subtracting the box's minY.
     */
    public final int toIndex(int i) {
        return i - ((BoundingBox) this.primary).minY;
    }

    /**
     * Returns the attached flag, not the active one. Unknown ids give false.
     */
    public final boolean isActive(String useCaseId) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.secondary;
        if (!linkedHashMap.containsKey(useCaseId)) {
            return false;
        }
        return ((UseCaseAttachInfo) linkedHashMap.get(useCaseId)).attached;
    }

    /**
     * Dismisses the current dialog before showing the no-video toast, using the bridge activity's
     * string resource.
     */
    public final void showNoVideo() {
        TaskRunnable taskRunnable = (TaskRunnable) this.secondary;
        int i = JiFenWebViewActivity.DEFAULT_STATE;
        AppLogger.dismiss();
        ToastUtil.show(((JsBridge) taskRunnable.secondary).activity.getString(R.string.no_video_to_watch));
    }

    /**
     * Kind 24 pings with no received value and no listener. Every other kind only clears the
     * running task; it neither re-queues the entry nor starts the next task, unlike the success
     * path.
     */
    @Override
    public final void zza(Throwable th) {
        switch (this.kind) {
            case 24:
                ServiceBundle serviceBundle = (ServiceBundle) this.secondary;
                ArrayList urls = serviceBundle.urlBuilder.buildUrls(serviceBundle.requestInfo, serviceBundle.responseInfo, false, (String) this.primary, null, serviceBundle.collectUrls(), serviceBundle.urlParams, serviceBundle.timing);
                serviceBundle.pinger.ping(urls, null);
                return;
            default:
                TaskQueue taskQueue = (TaskQueue) this.secondary;
                synchronized (taskQueue) {
                    taskQueue.current = null;
                }
                return;
        }
    }

    @Override
    public final AdConfig zzb() {
        return (AdConfig) this.secondary;
    }

    /**
     * Copies the map before iterating it. A non-null key triggers a report and an early return
     * that keeps the old config. The new config is stored only after every entry has been checked.
     * A kind 8 instance starts with an empty map, so its first call simply stores the config.
     */
    public final void setConfig(ConfigMap config) {
        for (Map.Entry entry : (Set<Map.Entry>) new HashMap((HashMap) this.primary).entrySet()) {
            if (entry.getKey() == null) {
                List list = (List) entry.getValue();
                if (!retainKeys(config, list).equals(retainKeys((ConfigMap) this.secondary, list))) {
                    throw null;
                }
            } else {
                ErrorReporter.report();
                return;
            }
        }
        this.secondary = config;
    }

    /**
     * Caches one MenuWrapperICS per menu in the provider's map, so repeated prepare calls pass the
     * callback the same wrapper.
     */
    public final boolean prepareActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        ViewGroup viewGroup = ((CompatDelegate) this.secondary).subDecor;
        WeakHashMap weakHashMap = ViewCompatStore.tagMap;
        WindowInsetsHelper.requestApplyInsets(viewGroup);
        ProviderPair providerPair = (ProviderPair) this.primary;
        ActionMode.Callback callback = (ActionMode.Callback) providerPair.callback;
        SupportActionModeWrapper wrapper = providerPair.wrap(actionMode);
        Handle handle = (Handle) providerPair.menus;
        Menu menu2 = (Menu) handle.getOrDefault(menu, null);
        if (menu2 == null) {
            menu2 = new MenuWrapperICS((Context) providerPair.context, (MenuBuilder) menu);
            handle.put(menu, menu2);
        }
        return callback.onPrepareActionMode(wrapper, menu2);
    }

    /**
     * Stores three request fields as parameters; putParam drops any that are empty.
     */
    public final void putAdMetadata(AdConfig adConfig) {
        putParam("aai", adConfig.aai);
        putParam("request_id", adConfig.requestId);
        putParam("ad_format", AdConfig.formatName(adConfig.adFormat));
    }

    /**
     * ConcurrentHashMap rejects nulls, and the isEmpty checks skip both null and empty keys and
     * values. A repeated key overwrites the earlier value.
     */
    public final void putParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            ((ConcurrentHashMap) this.primary).put(key, value);
        }
    }

    /**
     * Ignores ids that were never added. The new info copies the old attached and active flags, so
     * a replacement does not change attach state.
     */
    public final void replaceUseCase(String useCaseId, SessionConfig sessionConfig, UseCaseConfig configProvider2, StreamSpec streamSpec, List list) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.secondary;
        if (!linkedHashMap.containsKey(useCaseId)) {
            return;
        }
        UseCaseAttachInfo useCaseAttachInfo = new UseCaseAttachInfo(sessionConfig, configProvider2, streamSpec, list);
        UseCaseAttachInfo useCaseAttachInfo2 = (UseCaseAttachInfo) linkedHashMap.get(useCaseId);
        useCaseAttachInfo.attached = useCaseAttachInfo2.attached;
        useCaseAttachInfo.active = useCaseAttachInfo2.active;
        linkedHashMap.put(useCaseId, useCaseAttachInfo);
    }

    /**
     * Releases the lock before closing its channel. Errors are logged and swallowed, so callers
     * cannot tell whether the release failed.
     */
    public final void release2() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Runs a variant 1 ParamTask on the clock source's executor; scheduleRunAlt runs variant 0.
     */
    public final void scheduleRun() {
        ParamTask task = new ParamTask(this, (byte) 1);
        ((ClockSource) this.secondary).executor.execute(task);
    }

    public final void scheduleRunAlt() {
        ParamTask task = new ParamTask(this, (byte) 0);
        ((ClockSource) this.secondary).executor.execute(task);
    }

    /**
     * When the feature flag is off, sending is deferred through scheduleRun and SUCCESS is
     * returned at once. An empty map also returns SUCCESS without a ping. Otherwise the URL is
     * built from the map and pinged, and the pinger's result is returned.
     */
    public final zzt sendParams() {
        FlagDefinition flag = FeatureFlag.sendParamsEnabled;
        if (!((Boolean) zzba.zzc().get(flag))) {
            scheduleRun();
            return zzt.SUCCESS;
        }
        ClockSource clockSource = (ClockSource) this.secondary;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
        ParamReporter reporter = clockSource.reporter;
        reporter.getClass();
        if (concurrentHashMap.isEmpty()) {
            int i = zze.zza;
            zzo.zzd("Empty paramMap.");
            return zzt.SUCCESS;
        }
        String generateUrl = reporter.urlGenerator.generateUrl(concurrentHashMap);
        zze.zza(generateUrl);
        return reporter.pinger.zzc(generateUrl, null);
    }

    /**
     * Both this and getSecondarySet return a one-element set pairing the listener with the default
     * config.
     */
    public final Set getPrimarySet(AdEventListener listener) {
        AdConfigLet adConfigLet = AdConfigHolder.DEFAULT;
        return Collections.singleton(new ListenerPair(listener, adConfigLet));
    }

    public final Set getSecondarySet(AdEventListener listener) {
        AdConfigLet adConfigLet = AdConfigHolder.DEFAULT;
        return Collections.singleton(new ListenerPair(listener, adConfigLet));
    }

    public final Task handleMessageIntent(Intent intent) {
        boolean targetsO;
        // Base64 raw data is decoded into a byte array under rawData, and the encoded extra is
        // removed before either delivery path runs.
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.primary;
        TaskExecutor executor = (TaskExecutor) this.secondary;
        boolean isForegroundBroadcast = false;
        // Service binding is used only on O or later with targetSdkVersion 26 or higher. On older
        // targets, or when the intent carries FLAG_RECEIVER_FOREGROUND, delivery goes through
        // IntentCallable on the executor.
        if (!SdkVersions.isAtLeastO() || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
            targetsO = false;
        } else {
            targetsO = true;
        }
        if ((intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0) {
            isForegroundBroadcast = true;
        }
        if (targetsO && !isForegroundBroadcast) {
            // isForegroundBroadcast is always false here, so bindToService takes its task-mapping branch.
            return bindToService(context, intent, isForegroundBroadcast);
        }
        // The foreground flag passed to IntentContinuation tells the continuation how the intent
        // was delivered.
        return Tasks.call(executor, new IntentCallable(context, intent, (byte) 2)).continueWithTask(executor, new IntentContinuation(context, intent, isForegroundBroadcast));
    }

    /**
     * Rejects a null result with NullPointerException, then hands the surface result to the
     * consumer held by the provider in `secondary`.
     */
    @Override
    public final void handleSuccess(Object result) {
        SurfaceResult surfaceResult = (SurfaceResult) result;
        surfaceResult.getClass();
        ((SurfaceConsumer) ((AdRequestProvider) this.secondary).target).accept(surfaceResult);
    }
}
