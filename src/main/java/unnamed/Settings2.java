/*
 * Packs many unrelated jobs into one class: a byte type code fixed at construction decides what
 * the two untyped slots, primary and secondary, hold, and most instance methods cast those slots
 * to the types they expect, so a method only works on an instance built for its use. The jobs
 * include web app lookup tables, message intent dispatch through a shared service client,
 * installation state saved as JSON, transport backend lookup from service metadata, image row
 * thresholding, cached hashing, a work dependency query, ad mediation callbacks and a Wi-Fi lock.
 * Several methods fill a slot on first call and reuse it afterwards, so a null slot there means
 * not yet computed. Static state is a singleton from getInstance, a context-bound instance from
 * getInstanceWithContext, and one TaskClient shared by every service binding and guarded by
 * bindingSyncObj. toString, onError and onResult choose their behaviour by the type code
 * themselves.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.work.impl.WorkDatabase_Impl;

import com.welrovex.chaos.os.CRuntime;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;
import com.daldato.cloneapp.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several unrelated callback and provider interfaces so that one instance, built with
 * the matching type code, can be handed to any of them.
 */
public final class Settings2 implements CacheProvider, ErrorCallback, MediationAdLoadCallback, ResultCallback, NativeAd.OnNativeAdLoadedListener {
    // The meaning of primary and secondary depends on the type code.
    public final byte type;
    /**
     * First slot; for example the Context for the context constructor's default case, the
     * Binarizer for code 3, the package map for code 0, or a File filled lazily by
     * getInstallationFile and getCacheDirectory.
     */
    public Object primary;
    /**
     * Second slot; often a cache filled on first use, such as the backend map in createBackend,
     * the BitMatrix in buildRepository or the WifiLock in updateWifiLock.
     */
    public Object secondary;

    /**
     * Process-wide instance of type code 0, the web app tables, created by getInstance under the
     * class lock.
     */
    public static Settings2 instance;

    /**
     * TaskClient shared by every bindToService call; it is read and created only while
     * bindingSyncObj is held.
     */
    public static TaskClient bindingClient;

    /**
     * Instance handed out by getInstanceWithContext; it is set without any lock and keeps the
     * Context of the call that first found it null.
     */
    public static Settings2 lazyInstance;

    /**
     * Monitor that guards the lazy creation of bindingClient.
     */
    public static final Object bindingSyncObj = new Object();

    /**
     * Code 11 keeps only the context, 15 keeps the Resources and the package that owns a known
     * string, 17 keeps the context with secondary still null (updateWifiLock creates its lock only
     * then), and every other code pairs the context with a CompletionHandler that handleIntent
     * uses as its executor.
     */
    public Settings2(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 11:
                this.secondary = null;
                this.primary = context;
                break;
            case 15:
                // A null context fails here before getResources is reached.
                Checks.checkNotNull(context);
                Resources resources = context.getResources();
                this.primary=resources;
                // The package that owns this known resource is where getStringResource later
                // resolves names.
                this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
            case 17:
                this.primary=context;
                break;
            default:
                this.primary=context;
                // handleIntent casts secondary to CompletionHandler and runs both the intent work
                // and its continuation on it.
                this.secondary = new CompletionHandler((byte) 2);
                break;
        }
    }

    /**
     * Code 5 point pair; the check requires the first x not to exceed the second, so x values 3
     * and 7 pass while 7 and 3 throw.
     */
    public Settings2(Point2 point, Point2 point2) {
        this.type = 5;
        Preconditions.checkArgument(point.x <= point2.x);
        this.primary = point;
        this.secondary = point2;
    }

    /**
     * Code 12 keeps the wrapped source description and the int array as given.
     */
    public Settings2(SourceSpec spec, int[] values) {
        this.type = 12;
        this.primary = SourceUtils.wrap(spec);
        this.secondary = values;
    }

    /**
     * Code 3 wraps a Binarizer for buildRepository and getBlackRow; secondary stays null until
     * buildRepository caches the matrix.
     */
    public Settings2(Binarizer binarizer) {
        this.type = 3;
        if (binarizer == null) {
            Logger.throwIllegalArgument("Binarizer must be non-null.");
            // The throw ends the branch in any case, so a null binarizer is never stored.
            throw null;
        }
        this.primary = binarizer;
    }

    /**
     * Code 7 keeps the Room database for getDependentWorkIds, with a helper built on the same
     * database in secondary.
     */
    public Settings2(WorkDatabase_Impl preferenceRepository) {
        this.type = 7;
        this.primary = preferenceRepository;
        this.secondary = new DatabaseHelper(preferenceRepository, (byte) 0);
    }

    /**
     * Code 6: primary is the type-to-creator map that createAdapter checks and toString prints,
     * secondary the Locks used to open non-public constructors.
     */
    public Settings2(Map map) {
        this.type = 6;
        this.secondary = Locks.instance;
        this.primary = map;
    }

    /**
     * Code 19 keeps the handler only when a target is given, so postOnMainThread does nothing for
     * an instance built without one.
     */
    public Settings2(Handler handler, DispatchTarget mainThreadExecutor) {
        this.type = 19;
        Handler handler2;
        if (mainThreadExecutor != null) {
            // getClass makes a null handler throw here when a target is supplied, rather than
            // later at post time.
            handler.getClass();
            handler2 = handler;
        } else {
            handler2 = null;
        }
        this.primary = handler2;
        this.secondary = mainThreadExecutor;
    }

    /**
     * Codes needing no argument: 2 holds two empty Rects, 8 a DataOutputStream over a byte buffer,
     * 14 a hash cache with a digester pool for computeHash, 16 an int[4] with a StringBuilder, 29
     * private copies of a shared base value, and any other code the web app tables.
     */
    public Settings2(byte type) {
        this.type = type;
        switch (type) {
            case 2:
                this.primary = new Rect();
                this.secondary = new Rect();
                break;
            case 8:
                // 512 is only the starting capacity; the buffer grows as the DataOutputStream
                // writes to it.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.primary = byteArrayOutputStream;
                this.secondary = new DataOutputStream(byteArrayOutputStream);
                break;
            case 14:
                // Cache of finished hex strings keyed by the hashed object, built with a limit of
                // 1000.
                this.primary = new LruCache(1000L);
                // Pool of 10 digesters, so computeHash reuses digest instances instead of creating
                // one per call.
                this.secondary = Preconditions.threadSafePool(10, new DigesterFactory((byte) 0));
                break;
            case 16:
                this.primary = new int[4];
                this.secondary = new StringBuilder();
                break;
            case 29:
                // The coordinate arrays of the shared base are copied so this instance can change
                // its own without touching base; copyOf gives exactly 10 entries, padding with
                // zeros or truncating.
                Settings2 base = CurveConstants.base;
                PointCoordinates source = (PointCoordinates) base.primary;
                PointCoordinates copy = new PointCoordinates(0);
                copy.x = Arrays.copyOf((long[]) source.x, 10);
                copy.y = Arrays.copyOf((long[]) source.y, 10);
                copy.z = Arrays.copyOf((long[]) source.z, 10);
                this.primary = copy;
                this.secondary = Arrays.copyOf((long[]) base.secondary, 10);
                break;
            default:
                // primary maps a host package name to its WebAppInfo (id and label) and secondary
                // maps that id to the URL to open; ids run 0 to 10, matching the cases of
                // getWebPackageName.
                this.primary = new HashMap();
                HashMap hashMap = new HashMap();
                this.secondary = hashMap;
                Map map = (Map) this.primary;
                // Each entry puts the same id into both maps; different ids may share a URL, as
                // ids 0 and 1 do.
                map.put("com.whatsapp", new WebAppInfo(0, "WA web"));
                hashMap.put(0, "https://web.whatsapp.com/");
                map.put("com.whatsapp.w4b", new WebAppInfo(1, "WAB web"));
                hashMap.put(1, "https://web.whatsapp.com/");
                map.put("com.google.android.youtube", new WebAppInfo(2, "Youtube web"));
                hashMap.put(2, "https://m.youtube.com/");
                map.put("com.snapchat.android", new WebAppInfo(3, "Snapchat web"));
                hashMap.put(3, "https://www.snapchat.com/spotlight");
                map.put("com.google.android.gm", new WebAppInfo(4, "Gmail web"));
                hashMap.put(4, "https://www.gmail.com");
                map.put("com.taobao.taobao", new WebAppInfo(5, "淘宝Web版"));
                hashMap.put(5, "https://www.taobao.com");
                map.put("com.xingin.xhs", new WebAppInfo(6, "小红书Web版"));
                hashMap.put(6, "https://www.xiaohongshu.com");
                map.put("com.instagram.android", new WebAppInfo(7, "Instagram web"));
                hashMap.put(7, "https://www.instagram.com/");
                map.put("com.facebook.katana", new WebAppInfo(8, "Facebook web"));
                hashMap.put(8, "https://www.facebook.com/");
                map.put("com.instagram.barcelona", new WebAppInfo(9, "Threads web"));
                hashMap.put(9, "https://www.threads.com/");
                map.put("com.twitter.android", new WebAppInfo(10, "X web"));
                hashMap.put(10, "https://x.com/");
                break;
        }
    }

    /**
     * Sets only the type; both slots stay null and the flag is ignored, which lets
     * getInstanceWithContext fill them itself.
     */
    public Settings2(byte type, boolean val) {
        this.type = type;
    }

    /**
     * Only secondary is set; primary stays null and the flag is ignored.
     */
    public Settings2(byte type, Object val, boolean val2) {
        this.type = type;
        this.secondary = val;
    }

    /**
     * Leaves primary null for methods that fill it lazily from what secondary holds, as
     * getInstallationFile and getCacheDirectory do.
     */
    public Settings2(Object val, byte type) {
        this.type = type;
        this.secondary = val;
        this.primary = null;
    }

    /**
     * Stores the arguments in order, first into primary and second into secondary; the flag is
     * ignored.
     */
    public Settings2(Object val, Object val2, boolean val3, byte type) {
        this.type = type;
        this.primary = val;
        this.secondary = val2;
    }

    /**
     * The order is reversed here: the first argument goes to secondary and the second to primary,
     * unlike the four-argument constructor.
     */
    public Settings2(Object val, Object val2, byte type) {
        this.type = type;
        this.secondary = val;
        this.primary = val2;
    }

    /**
     * Sends the intent through the shared TaskClient. A non-wakeful send returns the client's task
     * mapped by a continuation; a wakeful send marks the intent, holds the wake lock during the
     * send when the platform allows it, and returns an already completed task of -1 without
     * waiting.
     */
    public static Task bindToService(Context context, Intent intent, boolean wakeful) {
        TaskClient client;
        // 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        Object obj = bindingSyncObj;
        // Checking and creating the client under one lock keeps all callers on a single instance.
        synchronized (obj) {
            client = bindingClient;
            if (client == null) {
                client = new TaskClient(context);
                bindingClient = client;
            }
        }
        if (!wakeful) {
            // Non-wakeful callers get the send result as mapped by the continuation, run on a
            // CompletionHandler executor.
            return client.send(intent).continueWith(new CompletionHandler((byte) 2), new StringUtils((byte) 14));
        }
        if (PlatformChecks.getInstance().canUseWakeLock(context)) {
            // Holding the helper's lock makes reading and setting the wakeful extra and acquiring
            // the lock one step with respect to other senders.
            synchronized (WakeLockHelper.lock) {
                WakeLockHelper.init(context);
                boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                // The lock is acquired only when the intent was not already marked, so sending an
                // intent that already carries the flag does not acquire it again.
                if (!booleanExtra) {
                    WakeLockHelper.wakeLock.acquire();
                }
                // The completion listener is built with this intent, tying the end of this send to
                // it.
                client.send(intent).addOnCompleteListener(new ActivityCallback(intent, (byte) 20));
            }
        } else {
            // Without wake lock support the intent is still sent, but no lock is held.
            client.send(intent);
        }
        // Wakeful callers get -1 at once; the send's own result is not waited for.
        return Tasks.forResult(-1);
    }

    /**
     * The null check and construction both happen inside the class lock, so concurrent first calls
     * share one instance.
     */
    public static Settings2 getInstance() {
        Settings2 instance2;
        synchronized (Settings2.class) {
            instance2 = instance;
            if (instance2 == null) {
                instance2 = new Settings2((byte) 0);
                instance = instance2;
            }
        }
        return instance2;
    }

    /**
     * Returns the path of cweb.apk in the cache directory, keeping an existing file only when its
     * archive reports version code 17; otherwise the file is deleted and the cweb.pkg asset is
     * copied in its place.
     */
    public static String extractWebApk(Context context) {
        File file = new File(context.getCacheDir(), "cweb.apk");
        if (file.exists()) {
            try {
                // getPackageArchiveInfo can return null for an unreadable archive; the resulting
                // NullPointerException is caught like any other error, and the file is then
                // deleted.
                if (context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0).versionCode == 17) {
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached both for a wrong version and for a failed check, so either kind of copy is
            // replaced.
            file.delete();
        }
        InputStream inputStream = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // The asset comes through CRuntime.context; the context argument only supplies the
            // cache directory.
            inputStream = CRuntime.context.getAssets().open("cweb.pkg");
            FileUtils.copyToFile(file, inputStream);
            inputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        // The path is returned whether or not the copy succeeded; errors are only printed.
        return file.getAbsolutePath();
    }

    /**
     * Builds a code-10 instance holding the context in secondary on the first call; later calls
     * return that instance and ignore their argument.
     */
    public static Settings2 getInstanceWithContext(Context context) {
        Settings2 instance2 = lazyInstance;
        if (instance2 == null) {
            instance2 = new Settings2((byte) 10, false);
            instance2.primary = null;
            instance2.secondary = context;
            lazyInstance = instance2;
        }
        return instance2;
    }

    /**
     * Maps a web app id from the default tables to the package name of its web wrapper; any id
     * outside 0 to 10 gets the generic name.
     */
    public static String getWebPackageName(int i) {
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
     * Sets the pool's cancelled flag before cancelling its future with interruption, so a task
     * already running can see the flag; clearing primary makes a second call do nothing.
     */
    public void cancelTimer() {
        Pool pool = (Pool) this.primary;
        if (pool != null) {
            ((AtomicBoolean) pool.cancelled).set(true);
            ((ScheduledFuture) pool.future).cancel(true);
        }
        this.primary = null;
    }

    /**
     * Chooses an object constructor for the token: if the map in primary already holds an entry
     * for the full type or the raw type it calls fail and returns null; otherwise it prefers the
     * class's no-arg constructor, then a creator picked by collection or map interface, then a
     * fallback built from the raw and full types.
     */
    public ObjectFactory createAdapter(TypeToken typeToken) {
        ObjectFactory typeAdapter2;
        Type type = typeToken.getType();
        Class<?> rawType = typeToken.getRawType();
        if (((Map) this.primary).get(type) == null) {
            if (((Map) this.primary).get(rawType) == null) {
                ConstructorFactory constructorFactory = null;
                try {
                    // Asks for the no-argument constructor; a class without one throws
                    // NoSuchMethodException, which is swallowed so the interface-based choice runs
                    // next.
                    AccessibleObject defaultConstructor = rawType.getDeclaredConstructor(null);
                    // A non-public constructor is opened through the Locks in secondary before it
                    // is wrapped.
                    if (!defaultConstructor.isAccessible()) {
                        ((Locks) this.secondary).makeAccessible(defaultConstructor);
                    }
                    constructorFactory = new ConstructorFactory(defaultConstructor, (byte) 3);
                } catch (NoSuchMethodException unused) {
                }
                if (constructorFactory != null) {
                    return constructorFactory;
                }
                // Order matters: narrower interfaces are tested first, so a TreeSet matches
                // SortedSet before the general Set test and a ConcurrentSkipListMap matches
                // ConcurrentNavigableMap before ConcurrentMap.
                if (Collection.class.isAssignableFrom(rawType)) {
                    if (SortedSet.class.isAssignableFrom(rawType)) {
                        typeAdapter2 = new SortedCollectionCreator((byte) 4);
                    } else if (EnumSet.class.isAssignableFrom(rawType)) {
                        typeAdapter2 = new EnumSetCreator(type, (byte) 1);
                    } else if (Set.class.isAssignableFrom(rawType)) {
                        typeAdapter2 = new SetCreator((byte) 4);
                    } else if (Queue.class.isAssignableFrom(rawType)) {
                        typeAdapter2 = new QueueCreator((byte) 5);
                    } else {
                        typeAdapter2 = new CollectionCreator((byte) 5);
                    }
                } else if (!Map.class.isAssignableFrom(rawType)) {
                    // Neither a collection nor a map, so the fallback below is used.
                    typeAdapter2 = null;
                } else if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    typeAdapter2 = new SortedCollectionCreator((byte) 5);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    typeAdapter2 = new SortedCollectionCreator((byte) 3);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    typeAdapter2 = new SetCreator((byte) 3);
                } else if (!(type instanceof ParameterizedType) || String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                    typeAdapter2 = new CollectionCreator((byte) 4);
                } else {
                    typeAdapter2 = new QueueCreator((byte) 4);
                }
                if (typeAdapter2 != null) {
                    return typeAdapter2;
                }
                // Last resort for a class with no no-arg constructor and no known container
                // interface.
                return new PopularSitesManager(rawType, type);
            }
            ErrorReporter.fail();
            return null;
        }
        ErrorReporter.fail();
        return null;
    }

    /**
     * Resolves a backend name to a new factory. The first call builds a name-to-class map from the
     * metadata of the TransportBackendDiscovery service and caches it in secondary; every call
     * then looks the name up and instantiates the class by reflection.
     */
    public CctBackendFactory createBackend(String str) {
        Map map = (Map) this.secondary;
        if (map == null) {
            Context context = (Context) this.primary;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData
                    // stays unfilled.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                // The empty map is cached too, so metadata is not read again and every later
                // lookup returns null.
                map = Collections.EMPTY_MAP;
            } else {
                HashMap map2 = new HashMap();
                for (String str3 : bundle.keySet()) {
                    Object obj = bundle.get(str3);
                    // Only string values under keys starting with the 8-character prefix backend:
                    // count; key backend:Foo with value "a, ,b" maps both a and b to Foo, and the
                    // blank piece is skipped.
                    if ((obj instanceof String) && str3.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check then
                        // drops.
                        for (String str22 : ((String) obj).split(",", -1)) {
                            String strTrim = str22.trim();
                            if (!strTrim.isEmpty()) {
                                // A name listed under two keys keeps the class of whichever key
                                // the bundle yields last.
                                map2.put(strTrim, str3.substring(8));
                            }
                        }
                    }
                }
                map = map2;
            }
            this.secondary = map;
        }
        // A name with no entry returns null without any reflection.
        String str4 = (String) map.get(str);
        if (str4 == null) {
            return null;
        }
        try {
            // The class needs a public no-arg constructor; asSubclass throws ClassCastException
            // for a class that does not extend CctBackendFactory, and that exception reaches the
            // caller.
            return (CctBackendFactory) Class.forName(str4).asSubclass(CctBackendFactory.class).getDeclaredConstructor(null).newInstance(null);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + str4 + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + str4 + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(str4), e);
        }
        // Each listed reflective failure is logged and becomes null.
        return null;
    }

    /**
     * Returns the black-and-white matrix of the code-3 binarizer, computed once and cached in
     * secondary; a ParseException leaves the cache empty, so the next call tries again.
     */
    public BitMatrix buildRepository() throws ParseException {
        BitMatrix bitMatrix = (BitMatrix) this.secondary;
        if (bitMatrix == null) {
            bitMatrix = ((Binarizer) this.primary).getBlackMatrix();
            this.secondary = bitMatrix;
        }
        return bitMatrix;
    }

    /**
     * Thresholds one image row: its luminances are counted into 32 buckets, a black point is
     * estimated from them, and each pixel judged darker sets its bit. The given row is reused when
     * large enough and replaced otherwise, so callers must use the returned row.
     */
    public BitRow getBlackRow(BitRow bitRow, int y) throws ParseException {
        Binarizer binarizer = (Binarizer) this.primary;
        BitArrayHolder bitArrayHolder = (BitArrayHolder) binarizer.source;
        int[] buckets = (int[]) binarizer.buckets;
        int width = bitArrayHolder.width;
        // A row smaller than the width is replaced; a large enough one is cleared word by word so
        // bits from an earlier row do not remain.
        if (bitRow.size < width) {
            bitRow = new BitRow(width);
        } else {
            int length = bitRow.bits.length;
            for (int i2 = 0; i2 < length; i2++) {
                bitRow.bits[i2] = 0;
            }
        }
        // The binarizer's luminance buffer only ever grows, so it is reused across rows.
        if (((byte[]) binarizer.luminances).length < width) {
            binarizer.luminances = new byte[width];
        }
        // The buckets belong to the binarizer and are shared across rows, so they are reset on
        // every call.
        for (int i3 = 0; i3 < 32; i3++) {
            buckets[i3] = 0;
        }
        byte[] row = bitArrayHolder.getRow(y, (byte[]) binarizer.luminances);
        for (int x = 0; x < width; x++) {
            // Shifting by 3 groups the 256 levels into 32 buckets of 8; luminance 200 lands in
            // bucket 25.
            buckets[(row[x] & 255) >> 3]++;
        }
        int blackPoint = Binarizer.estimateBlackPoint(buckets);
        // Rows under 3 pixels have no neighbours to sharpen with, so each pixel is compared
        // directly.
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((row[x] & 255) < blackPoint) {
                    bitRow.set(x);
                }
            }
        } else {
            // Sharpen with a -1 4 -1 kernel before comparing against the black point.
            int left = row[0] & 255;
            // In this branch the first and last pixels are never set, since the kernel needs a
            // neighbour on each side.
            int center = row[1] & 255;
            int x = 1;
            while (x < width - 1) {
                int next = x + 1;
                int right = row[next] & 255;
                // For left 100, centre 80 and right 100 the value is (320 - 200) / 2 = 60, so with
                // a black point of 70 the centre turns black although 80 alone would not.
                if ((center * 4 - left - right) / 2 < blackPoint) {
                    bitRow.set(x);
                }
                // Sliding the window reuses the two values already read, so each pixel is read
                // once.
                left = center;
                x = next;
                center = right;
            }
        }
        return bitRow;
    }

    /**
     * Reverse lookup in the package map by linear scan: returns the package whose WebAppInfo has
     * the given id, or null when none has it.
     */
    public String findKeyById(int i) {
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.primary).entrySet()) {
            WebAppInfo webAppInfo = (WebAppInfo) entry.getValue();
            if (webAppInfo != null && i == webAppInfo.id) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    /**
     * Double-checked creation of the installation file path from the app's files directory and
     * persistence key, e.g. key abc gives PersistedInstallation.abc.json; once set, the path is
     * returned without taking the lock.
     */
    public File getInstallationFile() {
        File file = (File) this.primary;
        if (file == null) {
            synchronized (this) {
                file = (File) this.primary;
                if (file == null) {
                    FirebaseAppHolder app = (FirebaseAppHolder) this.secondary;
                    app.ensureActive();
                    File filesDir = app.context.getFilesDir();
                    String name = "PersistedInstallation." + ((FirebaseAppHolder) this.secondary).getPersistenceKey() + ".json";
                    file = new File(filesDir, name);
                    this.primary = file;
                }
            }
            return file;
        }
        return file;
    }

    /**
     * Returns the ids of work that lists the given id as its prerequisite, in cursor order; a null
     * id is bound as SQL NULL, and since = never matches NULL the list comes back empty.
     */
    public ArrayList getDependentWorkIds(String id) {
        WorkDatabase_Impl workDatabaseImpl = (WorkDatabase_Impl) this.primary;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Checks that the caller is not inside a suspending transaction before running the
        // blocking query.
        workDatabaseImpl.assertNotSuspendingTransaction();
        Cursor cursor = workDatabaseImpl.query(statement, null);
        try {
            // Sized from the row count so the list does not need to grow.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the statement in finally covers the case where
            // reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the hex digest of an object, cached per object. A miss takes a digester from the
     * pool, feeds the object into it and hex-encodes the bytes in the shared buffer. The cache is
     * locked only around get and put, so two threads missing at once may both compute and store
     * the value.
     */
    public String computeHash(Digestible digestible) {
        String result;
        synchronized (((LruCache) this.primary)) {
            result = (String) ((LruCache) this.primary).get(digestible);
        }
        if (result == null) {
            Digester digester = (Digester) ((Pool) this.secondary).acquire();
            try {
                digestible.updateDigest(digester.messageDigest);
                byte[] hash = digester.messageDigest.digest();
                char[] buffer = HexChars.buffer;
                // The shared hex buffer must not be written by two threads at once.
                synchronized (buffer) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        // Each byte fills two chars, high nibble then low; byte 0xA7 writes
                        // digits[10] then digits[7].
                        int index = i * 2;
                        char[] digits = HexChars.digits;
                        buffer[index] = digits[(value & 0xff) >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    // The string copies the whole buffer, so its length must be exactly twice the
                    // digest length for the result to hold only this hash.
                    result = new String(buffer);
                }
            } finally {
                ((Pool) this.secondary).release(digester);
            }
        }
        // The put also runs after a cache hit, storing the same value again.
        synchronized (((LruCache) this.primary)) {
            ((LruCache) this.primary).put(digestible, result);
        }
        return result;
    }

    /**
     * Resolves a string by resource name in the package found by the code-15 constructor;
     * getIdentifier returns 0 for an unknown name, which becomes null here instead of a
     * Resources.NotFoundException.
     */
    public String getStringResource(String name) {
        String str = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", str);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Logs the adapter class and error details, then reports the failure to the listener in
     * primary three ways in turn: full error, code with message, code alone. A RemoteException
     * from any of them is logged and skips the calls after it.
     */
    @Override
    public final void onFailure(AdError adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            String canonicalName = ((MediationAdapterHolder) this.secondary).adapter.getClass().getCanonicalName();
            int code = adError.getCode();
            String message = adError.getMessage();
            String domain = adError.getDomain();
            // The capacity adds the parts' lengths to those of the fixed texts, 41, 17 and 16
            // characters, so the builder does not grow; String.valueOf counts a null part as the 4
            // chars of "null".
            int capacity = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                    + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
            zzo.zzd(new StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                    .toString());
            IMediationAdapterListener listener = (IMediationAdapterListener) this.primary;
            listener.onAdFailedToLoadWithError(adError.zza());
            listener.onAdFailedToLoadWithMessage(adError.getCode(), adError.getMessage());
            listener.onAdFailedToLoad(adError.getCode());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    /**
     * Hands the loaded ad, with the string key held in secondary, to the holder in primary.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((NativeAdCallbackHolder) this.primary).deliverNativeAd(nativeAd, (String) this.secondary);
    }

    /**
     * Stores the rewarded ad in the adapter holder and notifies the listener; a wrapper around the
     * listener is returned even when notifying throws.
     */
    @Override
    public final Object onSuccess(Object obj) {
        IMediationAdapterListener iMediationAdapterListener = (IMediationAdapterListener) this.primary;
        MediationRewardedAd mediationRewardedAd = (MediationRewardedAd) obj;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((MediationAdapterHolder) this.secondary).rewardedAd = mediationRewardedAd;
            iMediationAdapterListener.zzj();
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        return new RewardedAdWrapper(iMediationAdapterListener);
    }

    /**
     * Writes the installation state as JSON into a temp file in the files directory and then
     * renames it over the installation file, so this method never leaves that file half-written.
     * JSON and I/O failures are swallowed, so a failed write is not reported and the previous file
     * stays.
     */
    public void persistInstallation(InstallationResult installationResult) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", installationResult.fid);
            // The status is stored by ordinal, which readInstallation maps back through
            // statusValues.
            jSONObject.put("Status", ProtoInternal.toOrdinal(installationResult.registrationStatus));
            jSONObject.put("AuthToken", installationResult.authToken);
            jSONObject.put("RefreshToken", installationResult.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installationResult.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installationResult.expiresInSecs);
            jSONObject.put("FisError", installationResult.fisError);
            FirebaseAppHolder app = (FirebaseAppHolder) this.secondary;
            app.ensureActive();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
                fileOutputStream.close();
            } catch (IOException e) {
                // A failed write deletes the temp file before rethrowing, and the outer catch then
                // swallows the error.
                tempFile.delete();
                throw e;
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    /**
     * Routes an incoming message intent: base64 raw data is decoded into a byte extra, then the
     * intent either goes through a task chain on the CompletionHandler executor or is sent
     * straight to the bound service.
     */
    public Task handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            // Flag 0 is Base64.DEFAULT; the encoded extra is removed so only the decoded bytes
            // remain.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.primary;
        CompletionHandler completionHandler = (CompletionHandler) this.secondary;
        // Direct binding is considered only when isAtLeastO holds and the app targets SDK 26 or
        // above.
        boolean bindDirectly = SdkVersions.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
        // Tests bit 0x10000000 of the intent flags.
        boolean foreground = (intent.getFlags() & 268435456) != 0;
        // An intent with that bit, or any intent when direct binding is off, takes the task chain;
        // without the bit on a target-26 app it binds instead.
        if (!bindDirectly || foreground) {
            return Tasks.call(completionHandler, new CallableTask(context, intent, (byte) 2)).continueWithTask(completionHandler, new ContinuationTask(context, intent, foreground));
        }
        // Only reached when foreground is false, so bindToService always takes its non-wakeful
        // path here.
        return bindToService(context, intent, foreground);
    }

    /**
     * Runs a raw query on the database in primary; any exception is printed and becomes null, so
     * callers must check for null.
     */
    public Cursor rawQuery(String str, String[] strArr) {
        try {
            return ((SQLiteDatabase) this.primary).rawQuery(str, strArr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the installation JSON in 16 KiB chunks; a missing or malformed file counts as empty
     * JSON, so every field falls back to its default.
     */
    public InstallationResult readInstallation() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        JSONObject jSONObject;
        try {
            try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = fileInputStream.read(bArr, 0, 16384);
                    if (read < 0) {
                        // Parsing waits for end of stream and uses all bytes collected.
                        jSONObject = new JSONObject(byteArrayOutputStream.toString());
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            jSONObject = new JSONObject();
        }
        String fid = jSONObject.optString("Fid", null);
        int statusOrdinal = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        int sentinel = InstallationResult.sentinel;
        byte flags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal indexes the table of status values, the reverse of toOrdinal used
        // when writing.
        int status = ProtoInternal.statusValues(5)[statusOrdinal];
        if (status != 0) {
            // Both bits are set, so setFlags is 3 and a nonzero status goes straight to the
            // constructor.
            byte setFlags = (byte) ((byte) (flags | 2) | 1);
            if (setFlags == 3 && status != 0) {
                // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse
                // of the order they are read.
                return new InstallationResult(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
            }
            StringBuilder sb = new StringBuilder();
            if (status == 0) {
                sb.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                sb.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                sb.append(" tokenCreationEpochInSecs");
            }
            StringUtils.throwWithPrefix(sb, "Missing required properties:");
            return null;
        }
        // Reached when the status value is 0, as for an empty or unreadable file with the default
        // ordinal 0 if that maps to 0.
        ErrorReporter.throwNullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Holds or releases a high-performance Wi-Fi lock: the lock is created on the first enabled
     * call and kept in secondary, then acquired only when both flags are true and released
     * otherwise.
     */
    public void updateWifiLock(boolean enabled, boolean stayAwake) {
        Context context = (Context) this.primary;
        boolean z3 = false;
        if (enabled && this.secondary == null) {
            // 0 is PackageManager.PERMISSION_GRANTED; without the permission nothing is created or
            // changed.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                IoUtils.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            if (wifiManager == null) {
                IoUtils.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.");
                return;
            }
            // Mode 3 is WifiManager.WIFI_MODE_FULL_HIGH_PERF.
            WifiManager.WifiLock wifiLock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager");
            this.secondary = wifiLock;
            // Not reference counted, so one release undoes any number of acquires.
            wifiLock.setReferenceCounted(false);
        }
        // With no lock created yet, as on a first call with enabled false, there is nothing to
        // release.
        if (this.secondary == null) {
            return;
        }
        if (enabled && stayAwake) {
            z3 = true;
        }
        // For example enabled true with stayAwake false releases the lock.
        if (z3) {
            ((WifiManager.WifiLock) this.secondary).acquire();
        } else {
            ((WifiManager.WifiLock) this.secondary).release();
        }
    }

    /**
     * Code 3 prints the binary matrix, or an empty string on a parse error, code 6 prints the
     * creator map, and other codes use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 3:
            try {
                return buildRepository().toString();
            } catch (ParseException unused) {
                return "";
            }
            case 6:
            return ((Map) this.primary).toString();
            default:
            return super.toString();
        }
    }

    /**
     * Posts the settings to the handler's thread in a runnable that also holds this instance;
     * without a handler the call is dropped.
     */
    public void postOnMainThread(RateConfig settings) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new PostRunnable(this, settings, (byte) 25));
        }
    }

    /**
     * Lazily builds the volley directory path under the cache directory of the context in
     * secondary; only the File object is made, not the directory.
     */
    @Override
    public File getCacheDirectory() {
        File file = (File) this.primary;
        if (file == null) {
            file = new File(((Context) this.secondary).getCacheDir(), "volley");
            this.primary = file;
            return file;
        }
        return file;
    }

    /**
     * Code 24 records the error only while the flag is on; code 26 marks the request failed in the
     * shared queue and dispatches the next ready request, or every ready one when the request asks
     * for draining; any other code forwards the error to the owner's serial executor.
     */
    @Override
    public void onError(Throwable th) {
        switch (this.type) {
            case 24:
                Settings flag = ConfigKey.omidNativeDisplayExp;
                // The flag is read from the shared config on each error, so it may change between
                // calls.
                if ((Boolean) zzba.zzc().a(flag)) {
                    zzt.zzh().e("omid native display exp", th);
                }
                return;
            case 26:
                ResponseQueue responseQueue = (ResponseQueue) this.secondary;
                // Marking and picking the next request happen under the queue's lock so other
                // callbacks cannot interleave.
                synchronized (responseQueue) {
                    QueueHolder messageQueue = (QueueHolder) responseQueue.queue;
                    RequestKey loadAdRequest = (RequestKey) this.primary;
                    messageQueue.markFailed(loadAdRequest);
                    RequestKey next = ((QueueHolder) responseQueue.queue).nextReady();
                    // With drainOnFailure, three ready requests are all dispatched now instead of
                    // one.
                    if (loadAdRequest.drainOnFailure) {
                        for (; next != null; next = ((QueueHolder) responseQueue.queue).nextReady()) {
                            responseQueue.dispatch(next);
                        }
                    } else if (next != null) {
                        responseQueue.dispatch(next);
                    }
                }
                return;
            default:
                SerialExecutor executor = ((ServiceHolder) ((OwnerHolder) this.secondary).owner).executor;
                ResultHolder task = (ResultHolder) this.primary;
                // The error is handed over on the executor, not on the calling thread.
                executor.execute(new ErrorTask(task, th, false, (byte) 29));
                return;
        }
    }

    /**
     * Mirrors onError: code 24 passes the view and the loaded data to the listener, code 26
     * records the response and dispatches at most one next request, and any other code queues a
     * ready task on the owner's executor.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.type) {
            case 24:
                ((DisplayListener) this.secondary).onDisplayLoaded((View) this.primary, (DisplayData) obj);
            return;
            case 26:
                ResponseQueue responseQueue = (ResponseQueue) this.secondary;
                ResponseData responseData = (ResponseData) obj;
                synchronized (responseQueue) {
                    ((QueueHolder) responseQueue.queue).markCompleted(responseData, (RequestKey) this.primary);
                    RequestKey next = ((QueueHolder) responseQueue.queue).nextReady();
                    if (next != null) {
                        responseQueue.dispatch(next);
                    }
                }
            return;
            default:
                SerialExecutor executor = ((ServiceHolder) ((OwnerHolder) this.secondary).owner).executor;
                ResultHolder task = (ResultHolder) this.primary;
                executor.execute(new ReadyTask(task, (byte) 19));
        }
    }
}
