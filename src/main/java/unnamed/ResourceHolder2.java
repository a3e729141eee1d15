/*
 * Bundles many small, unrelated roles into one class: each constructor sets kind and fills the two
 * untyped slots primary and secondary, and each method casts those slots to the types its role
 * expects, so a method generally works only on an instance built for its role. The largest role is
 * a singleton store that maps clone keys to screen positions; it is loaded from a Parcel-format
 * main.cfg and signals a BadgeHandler 2 s after each change. Other roles wrap a MediaCodec, a
 * CameraManager with its callback registry, a three-frame camera buffer, a growable int position
 * array whose containers follow inserts and removals, an audio offload check and a UPC/EAN
 * extension decoder. The remaining methods relay callbacks from ad, consent, service, video
 * compression and font loading code onto handlers, executors or promises, and shared callbacks
 * such as onFailure and onResult switch on kind.
 */
package unnamed;


import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.daldato.cloneapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class ResourceHolder2 implements FfmpegSessionCallback, ResultCallback8, MediaListCallback, CodecAdapter, ValueMapper, ServiceConnectionListener, ConsentProvider, AdClientFactory, FutureListener, FieldCallback, AdShowHandler, OnApplyWindowInsetsListener {

    /**
     * Set lazily by getInstance; it holds the kind-0 sort-order store that all callers share.
     */
    public static ResourceHolder2 instance;

    /**
     * Module widths of the guard pattern that decodeExtension searches for before an extension's
     * digits.
     */
    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    /**
     * Selects this instance's role. Each constructor fixes it, and onFailure, onResult,
     * onFailure3, handleSuccess, toString and clear switch on it.
     */
    public final byte kind;

    /**
     * Contents depend on kind: for example, the key-to-position HashMap for kind 0, the codec's
     * MultiTypeHolder for kind 16 or the plain lock object for kind 18.
     */
    public Object primary;

    /**
     * Also kind-dependent: the BadgeHandler for kind 0, the MediaCodec for kind 16, the
     * CameraManager for kind 4, the frame ArrayDeque for kind 18, or the int[] position array that
     * ensureCapacity manages.
     */
    public Object secondary;

    /**
     * Kind 1 sets up the two extension decoders and kind 9 only an empty map. Every other kind
     * builds the sort-order store: an empty map, a BadgeHandler on the main looper, and entries
     * loaded from main.cfg in the "sort" directory when that file exists.
     */
    public ResourceHolder2(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                secondary = new DecodeBuffers((byte) 16);
                primary = new ExtensionReader((byte) 1);
                return;
            case 9:
                primary = new HashMap<>();
                return;
            default: {
                primary = new HashMap<>();
                Looper mainLooper = Looper.getMainLooper();
                secondary = new BadgeHandler(this, mainLooper, (byte) 12);
                // The sort directory is ensured on every construction, whether or not main.cfg is
                // present.
                File dir = new File(StoragePaths.dataDir, "sort");
                FileUtils2.ensureDirectory(dir);
                File configFile = new File(dir, "main.cfg");
                if (configFile.exists()) {
                    Parcel parcel = Parcel.obtain();
                    FileInputStream stream = null;
                    try {
                        stream = new FileInputStream(configFile);
                        // The whole file is read in one call into an array sized by the file's
                        // length.
                        int length = (int) configFile.length();
                        byte[] data = new byte[length];
                        int read = stream.read(data);
                        stream.close();
                        // A short read leaves the map empty instead of parsing a partial Parcel.
                        if (read == length) {
                            parcel.unmarshall(data, 0, length);
                            parcel.setDataPosition(0);
                            // The leading int is read and discarded. The layout is one int, then a
                            // count, then that many pairs of string key and int position.
                            parcel.readInt();
                            int count = parcel.readInt();
                            for (int i = 0; i < count; i++) {
                                String key = parcel.readString();
                                int value = parcel.readInt();
                                // Only keys that pass isValidEntry are loaded. Skipped keys are
                                // absent from later lookups, so getOrder returns -1 for them.
                                if (isValidEntry(key)) {
                                    ((HashMap) primary).put(key, value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading or parsing is printed, and the entries already
                        // read stay in the map.
                        e.printStackTrace();
                    } finally {
                        // The Parcel is recycled and the stream closed on every path, including
                        // after the explicit close above.
                        parcel.recycle();
                        IoUtils.closeQuietly(stream);
                    }
                }
                return;
            }
        }
    }

    /**
     * Creates the kind-0 instance on the first call under the class lock, so concurrent first
     * calls share one instance and the file load runs once.
     */
    public static ResourceHolder2 getInstance() {
        ResourceHolder2 holder;
        synchronized (ResourceHolder2.class) {
            holder = ResourceHolder2.instance;
            if (holder == null) {
                holder = new ResourceHolder2((byte) 0);
                ResourceHolder2.instance = holder;
            }
        }
        return holder;
    }

    public static boolean isValidEntry(String entry) {
        try {
            String[] parts = entry.split("@PY@");
            if (parts != null && parts.length > 2) {
                int userId = Integer.parseInt(parts[0]);
                String pkg = parts[1];
                try {
                    if (!ConfigManager.getInstance().hasPackage(userId, pkg)) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private final void ignore(Object value) {
    }

    /**
     * Builds the same three-part form that isValidEntry parses, with extra as the third part.
     */
    public static String encodeEntry(PluginConfig pluginBeanItem) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(pluginBeanItem.userId);
        stringBuilder.append("@PY@");
        stringBuilder.append(pluginBeanItem.packageName);
        stringBuilder.append("@PY@");
        stringBuilder.append(pluginBeanItem.extra);
        return stringBuilder.toString();
    }

    /** The sort key of a clone (see keyOf). */
    public static String entryKey(ChaosPlugInfo info) {
        return keyOf(info);
    }

    /**
     * Behaves like setOrder: it stores position for key through putEntryValue, which schedules the
     * handler message only when the value changes.
     */
    public void addEntry(int position, String key) {
        putEntryValue(position, key);
    }

    /**
     * The codec adapter methods forward to the MediaCodec held in secondary for kind 16.
     */
    @Override
    public ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) secondary).getOutputBuffer(i);
    }

    /**
     * Subscribes the codec to the listed vendor parameter names; setOutputQueue below unsubscribes
     * them.
     */
    @Override
    public void setInputQueue(ArrayList arrayList) {
        ((MediaCodec) secondary).subscribeToVendorParameters(arrayList);
    }

    /**
     * The frame-rendered listener is a FrameRenderedRelay wrapping callback, and the codec invokes
     * it on handler's thread.
     */
    @Override
    public void setCallback(CodecCallback callback, Handler handler) {
        ((MediaCodec) secondary).setOnFrameRenderedListener(new FrameRenderedRelay(this, callback, (byte) 1), handler);
    }

    @Override
    public void setOutputQueue(ArrayList arrayList) {
        ((MediaCodec) secondary).unsubscribeFromVendorParameters(arrayList);
    }

    /**
     * The handler message is rescheduled only when a value was actually removed, so removing an
     * absent key schedules nothing.
     */
    public void removeEntry(String key) {
        synchronized ((HashMap) primary) {
            if ((Integer) ((HashMap) primary).remove(key) != null) {
                Handler handler = (BadgeHandler) secondary;
                // Removing the pending message before sending a new one restarts the 2000 ms
                // delay, so a burst of changes yields a single message 2 s after the last change.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 2000L);
            }
        }
    }

    /**
     * Removes the oldest frame: offerFrame adds new frames at the front, so the last element is
     * the oldest. The lock is the object in primary, which offerFrame also holds.
     */
    public Object pollLast() {
        synchronized (primary) {
            return ((ArrayDeque) secondary).removeLast();
        }
    }

    /**
     * Keeps only frames whose capture result shows focus locked or passively focused, with
     * auto-exposure and white balance converged. Any other frame, including one whose capture info
     * is not a CaptureResultWrapper, is closed at once.
     */
    public void offerFrame(CameraFrame frame) {
        CameraCaptureInfo captureInfo = frame.getCaptureInfo();
        Object evicted = null;
        CaptureMetadata metadata;
        if (captureInfo instanceof CaptureResultWrapper) {
            metadata = ((CaptureResultWrapper) captureInfo).result;
        } else {
            metadata = null;
        }
        if (metadata != null
                && (metadata.getFocusState() == FocusState.LOCKED_FOCUSED || metadata.getFocusState() == FocusState.PASSIVE_FOCUSED)
                && metadata.getExposureState() == ExposureState.CONVERGED
                && metadata.getWhiteBalanceState() == WhiteBalanceState.CONVERGED) {
            synchronized (primary) {
                // keep at most three frames, dropping the oldest
                if (((ArrayDeque) secondary).size() >= 3) {
                    // pollLast takes the same lock again, which Java allows because monitors are
                    // reentrant.
                    evicted = pollLast();
                }
                ((ArrayDeque) secondary).addFirst(frame);
            }
            // The evicted frame is closed only after the lock is released.
            if (evicted != null) {
                ((CameraFrame) evicted).close();
            }
        } else {
            frame.close();
        }
    }

    /**
     * Ensures secondary holds an int array in which index i is valid, with unfilled slots set to
     * -1. The first call allocates max(i, 10) + 1 slots, so i=4 gives 11. Growth doubles the
     * length until it exceeds i: with 11 slots, i=25 grows 11 to 22 to 44, copies the 11 old
     * values and fills the 33 new slots with -1.
     */
    public void ensureCapacity(int i) {
        int[] positions = (int[]) secondary;
        if (positions == null) {
            int[] created = new int[Math.max(i, 10) + 1];
            this.secondary = created;
            Arrays.fill(created, -1);
            return;
        }
        if (i >= positions.length) {
            int length = positions.length;
            while (length <= i) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.secondary = grown;
            System.arraycopy(positions, 0, grown, 0, positions.length);
            Arrays.fill(grown, positions.length, grown.length, -1);
        }
    }

    /**
     * Decides whether format can be played through audio offload with the given attributes. It
     * returns UNSUPPORTED below API 29, for an unknown sample rate (-1), for an encoding that maps
     * to 0 or needs a newer API level, for a channel mask of 0, or when AudioFormat rejects the
     * format.
     */
    public OffloadSupport getOffloadSupport(AudioSampleBuffer format, PlaybackAttributes attributes) {
        // getClass() throws NullPointerException when format is null, and likewise for attributes
        // below.
        format.getClass();
        int sampleRate = format.sampleRate;
        attributes.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q && sampleRate != -1) {
            Context context = (Context) secondary;
            // The variable-rate answer is queried from AudioManager once and cached as a Boolean
            // in primary. Without a context, false is cached.
            Boolean cached = (Boolean) primary;
            boolean variableRateSupported;
            if (cached != null) {
                variableRateSupported = cached;
            } else {
                Boolean supported;
                if (context != null) {
                    String parameters = AppUtils2.getAudioManager(context).getParameters("offloadVariableRateSupported");
                    // Only the exact reply "offloadVariableRateSupported=1" counts as supported.
                    supported = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                    this.primary = supported;
                } else {
                    supported = Boolean.FALSE;
                    this.primary = supported;
                }
                variableRateSupported = supported;
            }
            String mimeType = format.sampleMimeType;
            mimeType.getClass();
            int encoding = MimeTypeUtils.getEncoding(mimeType, format.codecs);
            if (encoding != 0 && sdkInt >= PlayerUtil.apiLevelForEncoding(encoding)) {
                int channelMask = format.channelMask;
                if (channelMask == -1) {
                    // A mask of -1 means none was given, so one is derived from the channel count.
                    channelMask = PlayerUtil.channelMaskForCount(format.channelCount);
                }
                if (channelMask == 0) {
                    return OffloadSupport.UNSUPPORTED;
                }
                AudioFormat audioFormat;
                try {
                    audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
                } catch (IllegalArgumentException e) {
                    return OffloadSupport.UNSUPPORTED;
                }
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // The result is a bit mask in which 1 means offload and 3 means offload with
                    // gapless. A value of 1 gives offload without gapless, and 3 gives both.
                    int directPlaybackSupport = AudioManager.getDirectPlaybackSupport(audioFormat, attributes.getPlatformAttributes());
                    if ((directPlaybackSupport & 1) == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    boolean gapless = (directPlaybackSupport & 3) == 3;
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    builder.offloadSupported = true;
                    builder.gaplessSupported = gapless;
                    builder.variableRateSupported = variableRateSupported;
                    return builder.build();
                }
                if (sdkInt >= Build.VERSION_CODES.S) {
                    // Returns 0 for no offload, 1 for offload and 2 for gapless offload.
                    int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.getPlatformAttributes());
                    if (playbackOffloadSupport == 0) {
                        return OffloadSupport.UNSUPPORTED;
                    }
                    OffloadSupportBuilder builder = new OffloadSupportBuilder();
                    boolean gapless = sdkInt > Build.VERSION_CODES.S_V2 && playbackOffloadSupport == 2;
                    builder.offloadSupported = true;
                    builder.gaplessSupported = gapless;
                    builder.variableRateSupported = variableRateSupported;
                    return builder.build();
                }
                // Below API 31 only a yes or no is available, so gaplessSupported keeps the
                // builder's default.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.getPlatformAttributes())) {
                    return OffloadSupport.UNSUPPORTED;
                }
                OffloadSupportBuilder builder = new OffloadSupportBuilder();
                builder.offloadSupported = true;
                builder.variableRateSupported = variableRateSupported;
                return builder.build();
            }
            return OffloadSupport.UNSUPPORTED;
        }
        return OffloadSupport.UNSUPPORTED;
    }

    /**
     * Wraps CameraAccessException in CameraAccessError so callers handle a single checked type.
     */
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessError {
        try {
            return ((CameraManager) secondary).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e);
        }
    }

    /**
     * Returns an empty immutable set without asking the CameraManager.
     */
    public Set getCameraIdList() throws CameraAccessError {
        return Collections.EMPTY_SET;
    }

    /** The sort key of a clone on the main screen, in the form isValidEntry accepts: "userId@PY@package@PY@type" (type -1 when the clone has none). */
    public static String keyOf(ChaosPlugInfo info) {
        return info.userId + "@PY@" + info.packageName + "@PY@" + (info.hasType ? (int) info.type : -1);
    }

    /** The saved position of key on the main screen, -1 when none is saved. */
    public int getOrder(String key) {
        return getEntryValue(key);
    }

    /** Saves position for key; the file is written 2 s after the last change. */
    public void setOrder(int position, String key) {
        putEntryValue(position, key);
    }

    /**
     * Reads under the map's lock, which putEntryValue and removeEntry also hold. A missing key
     * gives -1.
     */
    public int getEntryValue(String key) {
        Integer value;
        synchronized ((HashMap) primary) {
            value = (Integer) ((HashMap) primary).get(key);
        }
        if (value != null) {
            return value;
        }
        return -1;
    }

    /**
     * On the first call, builds an unmodifiable copy of primary and caches it in secondary. Later
     * calls return that same snapshot, so changes made to primary afterwards do not appear in it.
     */
    public synchronized Map getEntries() {
        Map entries = (Map) secondary;
        if (entries == null) {
            entries = Collections.unmodifiableMap(new HashMap<>((HashMap) primary));
            this.secondary = entries;
        }
        return entries;
    }

    /**
     * Opens a gap of count slots at start. Entries from start shift up by count and the gap is filled with -1.
     * For example, start=2, count=3 moves slot 2 to slot 5. Entries pushed past the array's end are
     * dropped. The call does nothing when the array is absent or start is past its end.
     */
    public void insertRange(int start, int count) {
        int[] positions = (int[]) secondary;
        if (positions != null && start < positions.length) {
            int end = start + count;
            // Guarantees end < length, so the copy length grown.length - start - count is at least 1.
            ensureCapacity(end);
            int[] grown = (int[]) secondary;
            System.arraycopy(grown, start, grown, end, grown.length - start - count);
            // The copy must come before the fill, because the fill overwrites slots that the copy
            // reads from.
            Arrays.fill((int[]) secondary, start, end, -1);
            List containers = (ArrayList) primary;
            if (containers != null) {
                // Containers at or after start move up by count so they keep pointing at the same entry.
                for (int index = containers.size() - 1; index >= 0; index--) {
                    MaskedContainer container = (MaskedContainer) ((ArrayList) primary).get(index);
                    int position = container.position;
                    if (position >= start) {
                        container.position = position + count;
                    }
                }
            }
        }
    }

    /**
     * Removes count slots starting at start, shifts later entries down, and fills the freed tail with -1.
     * For example, start=2, count=3 on 11 slots copies slots 5..10 to 2..7 and clears 8..10.
     */
    public void collapseRange(int start, int count) {
        int[] positions = (int[]) secondary;
        if (positions != null && start < positions.length) {
            int end = start + count;
            // Makes end a valid index, so the copy length grown.length - end is at least 1.
            ensureCapacity(end);
            int[] grown = (int[]) secondary;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            int[] shifted = (int[]) secondary;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List containers = (ArrayList) primary;
            if (containers != null) {
                // Walking backwards lets containers be removed without skipping the next one.
                // Containers inside [start, end) are dropped, and those after it move down by count.
                for (int index = containers.size() - 1; index >= 0; index--) {
                    MaskedContainer container = (MaskedContainer) ((ArrayList) primary).get(index);
                    int position = container.position;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) primary).remove(index);
                        } else {
                            container.position = position - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 0 posts the typeface to the callback; any other status is posted as a failure. Either
     * way the callback runs through handler.
     */
    public void dispatchTypefaceResult(TypefaceResult result) {
        Handler handler = (Handler) primary;
        FontCallback callback = (FontCallback) secondary;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            handler.post(new OpcodeRunnable(callback, typeface, (byte) 4));
            return;
        }
        handler.post(new NavigationTask(callback, status, (byte) 1));
    }

    /**
     * Both arguments are null-checked first. The state callback is wrapped together with executor,
     * and the camera manager receives the registry's handler.
     */
    public void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessError {
        executor.getClass();
        stateCallback.getClass();
        ExecutorStateCallback callback = new ExecutorStateCallback(executor, stateCallback);
        HandlerRegistry registry = (HandlerRegistry) primary;
        try {
            ((CameraManager) secondary).openCamera(cameraId, callback, registry.handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e);
        }
    }

    /**
     * One wrapper is kept per state in the registry map, so registering the same state twice
     * reuses the first wrapper and its executor. The map lock is released before the camera
     * manager is called.
     */
    public void registerAvailabilityCallback2(CallbackExecutor executor, AbstractDeviceState state) {
        HandlerRegistry registry = (HandlerRegistry) primary;
        ActionButtonType wrapper;
        synchronized (registry.pendingCallbacks) {
            wrapper = (ActionButtonType) registry.pendingCallbacks.get(state);
            if (wrapper == null) {
                wrapper = new ActionButtonType(executor, state);
                registry.pendingCallbacks.put(state, wrapper);
            }
        }
        ((CameraManager) secondary).registerAvailabilityCallback(wrapper, registry.handler);
    }

    /**
     * Removes the wrapper from the registry and marks it disabled under its own lock before
     * unregistering. A null callback skips the lookup and passes null to the camera manager.
     */
    public void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback availabilityCallback) {
        ActionButtonType wrapper;
        if (availabilityCallback != null) {
            HandlerRegistry registry = (HandlerRegistry) primary;
            synchronized (registry.pendingCallbacks) {
                wrapper = (ActionButtonType) registry.pendingCallbacks.remove(availabilityCallback);
            }
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
        }
        ((CameraManager) secondary).unregisterAvailabilityCallback(wrapper);
    }

    /**
     * Stores position i for key under the map lock. If the stored value is already equal, such as
     * setting 3 when 3 is stored, nothing changes and no message is sent.
     */
    public void putEntryValue(int i, String key) {
        synchronized ((HashMap) primary) {
            Integer value = (Integer) ((HashMap) primary).get(key);
            if (value == null || value.intValue() != i) {
                ((HashMap) primary).put(key, i);
                Handler handler = (BadgeHandler) secondary;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 2000L);
            }
        }
    }

    /**
     * Builds the zzbx from the client fetched from secondary, the main handler (which must be
     * non-null) and settings created from primary.
     */
    @Override
    public zzbx provide() {
        ConsentClient client = (ConsentClient) ((ObjectSource) secondary).fetch();
        Handler handler = MainThreadUtils.mainHandler;
        NullChecks.requireNonNull(handler);
        ConsentSettings settings = ((CompressFileViews) primary).createInfo();
        return new zzbx(client, handler, settings);
    }

    /**
     * Passes offset 0, so the data must start at the buffer's beginning; the timestamp and flags
     * are placed in MediaCodec's argument order. queueInputBuffer below does the same.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoData info, long presentationTimeUs, int flags) {
        ((MediaCodec) secondary).queueSecureInputBuffer(index, 0, info.toCryptoInfo(), presentationTimeUs, flags);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int i) {
    }

    /**
     * Posts a failure DispatchTask carrying the message to the manager's main handler.
     */
    @Override
    public void onError(String message) {
        VideoCompressionManager manager = (VideoCompressionManager) primary;
        CompressTask compressTask = (CompressTask) secondary;
        manager.mainHandler.post(new DispatchTask(manager, compressTask, false, message));
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) secondary).setParameters(bundle);
    }

    @Override
    public void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) secondary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Kind 7 only logs. A CancellationException when targets is 2 is logged at debug level, and
     * any other failure is logged as a warning with its throwable. Every other kind passes the
     * throwable to the FutureCompleter in secondary.
     */
    @Override
    public void onFailure3(Throwable th) {
        switch (kind) {
            case 7: {
                int targets = ((Scheduler) secondary).targets;
                if (targets == 2 && th instanceof CancellationException) {
                    PremiumGate.d("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    PremiumGate.warn("DualSurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: ".concat(ResultUtils.describeTargets(targets)), th);
                }
                return;
            }
            default: {
                ((FutureCompleter) secondary).onError(th);
                return;
            }
        }
    }

    @Override
    public void start() {
        ((MediaCodec) secondary).start();
    }

    // FutureListener delivers through zzb / zza; the result and failure branches are onResult and
    // onFailure below.
    @Override
    public void zzb(Object result) {
        onResult(result);
    }

    @Override
    public void zza(Throwable error) {
        onFailure(error);
    }

    @Override
    public void flush() {
        ((MediaCodec) secondary).flush();
    }

    /**
     * Shows the history section and places records two per inflated line: slot 0 for even indexes
     * and slot 1 for odd. An empty list hides the section. With 5 records, 3 lines are inflated
     * and the third fills only slot 0.
     */
    @Override
    public void onLoaded(ArrayList list) {
        BrowserHomeFragment fragment = (BrowserHomeFragment) primary;
        try {
            if (list.isEmpty()) {
                fragment.binding.llHistory.setVisibility(View.GONE);
                return;
            }
            BrowserHomeBinding binding = fragment.binding;
            binding.llHistory.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated loads from stacking duplicate lines.
            fragment.binding.llHistoryData.removeAllViews();
            View inflate = null;
            for (int i = 0; i < list.size(); i++) {
                SearchRecord record = (SearchRecord) list.get(i);
                ImageView imageView;
                TextView textView;
                View linearLayout;
                // two records share one inflated line
                if (i % 2 == 0) {
                    inflate = LayoutInflater.from((FragmentActivity) secondary)
                            .inflate(R.layout.item_search_his_line, fragment.binding.rootView, false);
                    fragment.binding.llHistoryData.addView(inflate);
                    imageView = (ImageView) inflate.findViewById(R.id.iv_0);
                    textView = (TextView) inflate.findViewById(R.id.tv_0);
                    linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_0);
                } else {
                    imageView = (ImageView) inflate.findViewById(R.id.iv_1);
                    textView = (TextView) inflate.findViewById(R.id.tv_1);
                    linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_1);
                    // Slot 1 and its divider v_1 become visible only when an odd-indexed record
                    // fills them.
                    inflate.findViewById(R.id.v_1).setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
                linearLayout.setOnClickListener(new ClickDispatcher2(this, record, (byte) 18));
                textView.setText("" + record.title);
                // Type 0 records get the search icon; every other type gets the favorite icon.
                if (record.type == 0) {
                    imageView.setImageResource(R.drawable.search);
                } else {
                    imageView.setImageResource(R.drawable.browser_fav);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the lines added so far stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Any throwable from show() is wrapped in AdapterShowError, logged, and rethrown as
     * AdShowException carrying the original cause.
     */
    @Override
    public void showRewardedVideo(boolean immersive, Context context, ShowListener listener) throws AdShowException {
        try {
            RewardedAdWrapper wrapper = (RewardedAdWrapper) ((ListenerEntry) secondary).payload;
            wrapper.setImmersive(immersive);
            try {
                wrapper.ad.show();
            } catch (Throwable th) {
                throw new AdapterShowError(th);
            }
        } catch (AdapterShowError e) {
            int i = zze.zza;
            zzo.zzj("Cannot show rewarded video.", e);
            throw new AdShowException(e.getCause());
        }
    }

    /**
     * Appends "name=value" to the list in secondary, using a builder sized exactly for it. A null
     * rawValue becomes "null", and name "w" with value 5 gives "w=5".
     */
    public void appendParam(Object rawValue, String name) {
        int length = name.length();
        String value = String.valueOf(rawValue);
        int valueLength = value.length();
        String param = StringHelper.join(name, "=", value, new StringBuilder(length + 1 + valueLength));
        ((ArrayList) secondary).add(param);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) secondary).getOutputFormat();
    }

    public void detachOutputSurface2() {
        ((MediaCodec) secondary).detachOutputSurface();
    }

    /**
     * Declares name with value on the object that copy() returns rather than on the stored
     * context, then marks that name exported.
     */
    @Override
    public CallContext map(JsValue value) {
        CallContext context = ((CallContext) secondary).copy();
        String name = (String) primary;
        context.declare(name, value);
        context.exported.put(name, Boolean.TRUE);
        return context;
    }

    /**
     * Passes the same window insets to every ViewPager child and returns them reduced, side by
     * side, to the smallest value any child left. For example, a window top of 60 with one child
     * returning 60 and another returning 0 gives a top of 0. Consumed insets are returned
     * unchanged, and with no children the insets pass through as they came.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewPager pager = (ViewPager) primary;
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) secondary;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) secondary).getInputBuffer(i);
    }

    /**
     * Posts a cancellation task for the compress task to the manager's main handler.
     */
    @Override
    public void onCancel() {
        Handler handler = ((VideoCompressionManager) primary).mainHandler;
        CompressTask compressTask = (CompressTask) secondary;
        handler.post(new DispatchTask5(primary, compressTask, (byte) 27));
    }

    /**
     * Kind 7 hands the conversion result to the delegate's OutputReceiver after a null check.
     * Other kinds ignore result and complete the FutureCompleter with the CaptureOutput held in
     * primary.
     */
    @Override
    public void handleSuccess(Object result) {
        switch (this.kind) {
            case 7: {
                I420ConversionResult output = (I420ConversionResult) result;
                output.getClass();
                ((OutputReceiver) ((AdInfo) primary).delegate).accept(output);
                return;
            }
            default: {
                ((FutureCompleter) secondary).onComplete((CaptureOutput) primary);
                return;
            }
        }
    }

    /**
     * Fails the promise with "onConnectionSuspended: " plus the cause code, so 3 gives
     * "onConnectionSuspended: 3". The 23 is the prefix's length, so the builder fits exactly.
     */
    @Override
    public void onConnectionSuspended(int i) {
        int capacity = String.valueOf(i).length() + 23;
        String message = CommonUtils.appendInt("onConnectionSuspended: ", i, new StringBuilder(capacity));
        RuntimeException e = new RuntimeException(message);
        ((ResultPromise) secondary).setError(e);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) secondary).setOutputSurface(surface);
    }

    /**
     * Delivers the bound service to the promise; a DeadObjectException fails the promise instead.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            ((ResultPromise) secondary).setResult((RemoteService) ((AdService) ((ServiceHolder) primary).client).getService());
        } catch (DeadObjectException e) {
            ((ResultPromise) secondary).setError(e);
        }
    }

    /**
     * Stops the codec first only on API 30 to 32. Then, even if stop throws, it removes the codec
     * from the loudness holder on API 35 and later and releases it.
     */
    @Override
    public void release() {
        MultiTypeHolder holder = (MultiTypeHolder) primary;
        MediaCodec mediaCodec = (MediaCodec) secondary;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.R && sdkInt < Build.VERSION_CODES.TIRAMISU) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && holder != null) {
                holder.removeCodec(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    /**
     * Passing false returns the buffer without rendering; renderOutputBuffer below renders it at
     * the given timestamp in nanoseconds.
     */
    @Override
    public void releaseOutputBuffer(int i) {
        ((MediaCodec) secondary).releaseOutputBuffer(i, false);
    }

    @Override
    public void setVideoScalingMode(int i) {
        ((MediaCodec) secondary).setVideoScalingMode(i);
    }

    @Override
    public void renderOutputBuffer(int index, long renderTimestampNs) {
        ((MediaCodec) secondary).releaseOutputBuffer(index, renderTimestampNs);
    }

    /**
     * Kind 12 prints the owner's simple class name and the appendParam entries, such as "Foo{w=5,
     * h=7}". Other kinds use Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 12: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(primary.getClass().getSimpleName());
                builder.append('{');
                ArrayList params = (ArrayList) secondary;
                int size = params.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) params.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * A timeout of 0 makes the call return at once, giving -1 when no input buffer is free.
     */
    @Override
    public int dequeueInputBufferIndex() {
        return ((MediaCodec) secondary).dequeueInputBuffer(0L);
    }

    /**
     * Other negative codes, such as -1 when nothing is ready or -2 for a format change, go back to
     * the caller.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // -3 means the output buffers changed; ask again
        do {
            dequeueOutputBuffer = ((MediaCodec) secondary).dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    /**
     * Kind 8 drops both references. Other kinds keep the position array's size but reset every
     * slot to -1 and drop the container list.
     */
    public void clear() {
        switch (kind) {
            case 8:
                this.secondary = null;
                primary = null;
                return;
            default: {
                int[] positions = (int[]) secondary;
                if (positions != null) {
                    Arrays.fill(positions, -1);
                }
                primary = null;
                return;
            }
        }
    }

    /**
     * Decodes the UPC/EAN extension that follows the guard found from rowOffset. It tries the
     * ExtensionReader in primary first and, if that throws DecodeFailure, decodes a two-digit
     * extension.
     */
    public ScanResult decodeExtension(int rowNumber, int rowOffset, RowBits row) throws CodeNotFoundError {
        int[] range = new int[3];
        int[] extensionStart = UpcEanHelper.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN, range);
        try {
            return ((ExtensionReader) this.primary).decodeRow(rowNumber, row, extensionStart);
        } catch (DecodeFailure failure) {
            // fall back to a two-digit extension
            DecodeBuffers buffers = (DecodeBuffers) this.secondary;
            StringBuilder digits = (StringBuilder) buffers.digits;
            digits.setLength(0);
            int[] counters = (int[]) buffers.counters;
            // The counters are cleared before reuse. After each decodeDigit their sum is added to
            // offset to move past that digit.
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.size;
            int offset = extensionStart[1];
            int checkParity = 0;
            // The loop stops early if offset reaches the row's end, which leaves fewer than two
            // digits and fails below.
            for (int x = 0; x < 2 && offset < end; x++) {
                int digit = UpcEanHelper.decodeDigit(row, counters, offset, UpcEanHelper.DIGIT_PATTERNS);
                // digit % 10 + 48 maps 0..19 to the characters '0'..'9'. Values of 10 and above
                // also set a parity bit: bit 1 for the first digit and bit 0 for the second.
                digits.append((char) (digit % 10 + 48));
                for (int counter : counters) {
                    offset += counter;
                }
                if (digit >= 10) {
                    checkParity |= 1 << 1 - x;
                }
                if (x != 1) {
                    // Skips the separator between the two digits: first to the next set bit, then
                    // past it to the next unset bit.
                    offset = row.nextUnsetBit(row.nextSetBit(offset));
                }
            }
            if (digits.length() != 2) {
                throw CodeNotFoundError.getInstance();
            }
            // The two-digit value mod 4 must equal the parity bits. For example, a first digit
            // decoded as 14 and a second as 6 give "46" with checkParity 2, and 46 % 4 = 2 passes;
            // "47" with the same parities fails.
            if (Integer.parseInt(digits.toString()) % 4 != checkParity) {
                throw CodeNotFoundError.getInstance();
            }
            String text = digits.toString();
            EnumMap map;
            if (text.length() != 2) {
                map = null;
            } else {
                map = new EnumMap<>(ScanMetadataKey.class);
                map.put(ScanMetadataKey.ISSUE_NUMBER, Integer.valueOf(text));
            }
            // The result's two points are the guard's center and the end of the second digit, both
            // on this row.
            ScanPoint[] points = new ScanPoint[2];
            float center = (extensionStart[0] + extensionStart[1]) / 2.0F;
            float y = rowNumber;
            points[0] = new ScanPoint(center, y);
            points[1] = new ScanPoint(offset, y);
            CodeFormat format = CodeFormat.UPC_EAN_EXTENSION;
            ScanResult result = new ScanResult(text, null, points, format);
            if (map != null) {
                result.putAllMetadata(map);
            }
            return result;
        }
    }

    /**
     * Kind 24 fails adInfo and queues a pipeline task on the background executor. Kind 26 sends
     * the error to a non-null client as transaction 2 and logs any RemoteException. Other kinds
     * mark the load state failed and not loading, then finish it through the tracker.
     */
    public void onFailure(Throwable th) {
        switch (kind) {
            case 24: {
                ((AdInfo) secondary).fail(th);
                AdRequestPipeline pipeline = (AdRequestPipeline) primary;
                AdExecutors.background.execute(new PipelineTask(pipeline, (byte) 5));
                return;
            }
            case 26: {
                BinderProxy client = (BinderProxy) primary;
                if (client != null) {
                    try {
                        zzba error = zzba.zza(th);
                        Parcel parcel = client.obtainData();
                        ParcelHelper.writeParcelable(parcel, error);
                        client.transact(2, parcel);
                    } catch (RemoteException e) {
                        zze.zzb("Service can't call client", e);
                    }
                }
                return;
            }
            default: {
                AdLoadState state = (AdLoadState) primary;
                state.setError(th);
                state.setLoading(false);
                ((LoadTracker) secondary).finish(state);
                return;
            }
        }
    }

    /**
     * Kind 24 chains one CreativeStep per creative on the dispatcher. Before each step, an
     * EmptyResultTask catches any Throwable from the previous stage, and a ResultListener is
     * attached to the final stage; with no creatives, EmptyResultTask runs directly. Kind 26 sends
     * the string and request data as transaction 1. Other kinds do nothing.
     */
    public void onResult(Object result) {
        switch (this.kind) {
            case 24: {
                List creatives = ((ParsedAdResponse) result).creatives;
                AdInfo adInfo = (AdInfo) secondary;
                AdRequestPipeline pipeline = (AdRequestPipeline) primary;
                SerialExecutor executor = pipeline.dispatcher;
                if (creatives != null && !creatives.isEmpty()) {
                    CreativeData chain = CompletedFutures.EMPTY;
                    for (CreativeData creative : (List<CreativeData>) creatives) {
                        chain = FutureChains.transform(FutureChains.catching(chain, Throwable.class, new EmptyResultTask(adInfo, (byte) 3), executor),
                                new CreativeStep(pipeline, adInfo, creative, (byte) 0), executor);
                    }
                    MultiTypeHolder holder = new MultiTypeHolder(pipeline, adInfo, (byte) 24);
                    chain.addListener(new ResultListener(chain, holder, (byte) 0), executor);
                } else {
                    executor.execute(new EmptyResultTask(adInfo, (byte) 0));
                }
                return;
            }
            case 26: {
                BinderProxy client = (BinderProxy) primary;
                String str = (String) result;
                if (client != null) {
                    try {
                        ServiceRequestData request = (ServiceRequestData) secondary;
                        Parcel parcel = client.obtainData();
                        parcel.writeString(str);
                        ParcelHelper.writeParcelable(parcel, request);
                        client.transact(1, parcel);
                    } catch (RemoteException e) {
                        zze.zzb("Service can't call client", e);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Posts a success DispatchTask with no message to the manager's main handler.
     */
    @Override
    public void onSuccess() {
        VideoCompressionManager manager = (VideoCompressionManager) primary;
        CompressTask compressTask = (CompressTask) secondary;
        manager.mainHandler.post(new DispatchTask(manager, compressTask, true, null));
    }

    /**
     * Wraps the client from the factory in primary into an AdClientImpl carrying the config's
     * context, label and code.
     */
    @Override
    public AdClient obtain() {
        ClientConfig config = (ClientConfig) secondary;
        AdClient client = ((AdClientFactory) primary).obtain();
        ConfigWrapper wrapper = new ConfigWrapper(config);
        String label = config.label;
        int code = config.code;
        Context context = config.context;
        return new AdClientImpl(context, client, label, code, config, wrapper);
    }

    /**
     * The callback arguments are ignored; the bridge is sent an "htmlLoaded" message carrying the
     * id from the map in primary.
     */
    @Override
    public void onResult(boolean z, int i, String str, String str2) {
        MessageBridge bridge = (MessageBridge) secondary;
        Map map = (Map) primary;
        HashMap message = CommonUtils.singletonMap("messageType", "htmlLoaded");
        message.put("id", (String) map.get("id"));
        bridge.sender.post(message);
    }

    @Override
    public AdapterSource getAdapterSource() {
        return (AdapterSource) primary;
    }

    /**
     * first goes to secondary and second to primary, the reverse of the constructor with the
     * boolean flag below.
     */
    public ResourceHolder2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    public ResourceHolder2(Object first, Object second, boolean z, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 12 starts with an empty parameter list that appendParam fills and toString prints.
     */
    public ResourceHolder2(Object owner) {
        this.kind = 12;
        this.primary = owner;
        this.secondary = new ArrayList<>();
    }

    /**
     * The client is stored in primary; onResult and onFailure transact through it only when it is
     * non-null.
     */
    public ResourceHolder2(ServiceRequest request, ClientCallback client, ServiceRequestData data) {
        this.kind = 26;
        this.primary = client;
        this.secondary = data;
    }

    public ResourceHolder2(AdapterLoader loader, ListenerEntry entry, AdapterSource source) {
        this.kind = 27;
        this.secondary = entry;
        this.primary = source;
    }

    public ResourceHolder2(CacheLogger logger, int[] dropped) {
        this.kind = 29;
        this.secondary = LoggerFactory.create(logger);
        this.primary = dropped;
    }

    public ResourceHolder2(InputSource source) {
        this.kind = 11;
        SourceWrapper wrapper = new SourceWrapper(source);
        this.primary = new SourceState((byte) 0);
        this.secondary = wrapper;
    }

    /**
     * Creates an AppLovinAdView and adds it to rootView at once; secondary holds the view and
     * primary the container.
     */
    public ResourceHolder2(AppLovinSdk sdk, AppLovinAdSize adSize, FrameLayout rootView, Context context) {
        this.kind = 2;
        AppLovinAdView view = new AppLovinAdView(sdk, adSize, context);
        this.secondary = view;
        this.primary = rootView;
        rootView.addView(view);
    }

    /**
     * Kind 4 serves the camera methods: secondary is the CameraManager system service, and primary
     * is the registry whose handler and callback map those methods use.
     */
    public ResourceHolder2(Context context, HandlerRegistry handlerRegistry) {
        this.kind = 4;
        this.secondary = (CameraManager) context.getSystemService("camera");
        this.primary = handlerRegistry;
    }

    /**
     * Sets only kind, so both slots stay null until assigned; ensureCapacity creates the position
     * array on first use.
     */
    public ResourceHolder2(byte kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kind 18: primary is a dedicated lock object, and secondary is a deque sized for the three
     * frames that offerFrame keeps.
     */
    public ResourceHolder2(FrameSource source) {
        this.kind = 18;
        this.primary = new Object();
        this.secondary = new ArrayDeque<>(3);
    }

    /**
     * Kind 6 keeps the application context rather than the given one. A null context stays null,
     * which makes getOffloadSupport cache variable-rate support as false.
     */
    public ResourceHolder2(Context context) {
        this.kind = 6;
        this.secondary = context == null ? null : context.getApplicationContext();
    }

    /**
     * On API 35 and later, registers the codec with the holder's LoudnessCodecController if one
     * exists, and records it in the holder's set. checkState fails if the codec was already
     * recorded, and a codec the controller refuses is not recorded.
     */
    public ResourceHolder2(MediaCodec mediaCodec, MultiTypeHolder holder) {
        this.kind = 16;
        this.secondary = mediaCodec;
        this.primary = holder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && holder != null) {
            LoudnessCodecController controller = (LoudnessCodecController) holder.secondary;
            if (controller == null || controller.addMediaCodec(mediaCodec)) {
                Checks.checkState(((HashSet) holder.primary).add(mediaCodec));
            }
        }
    }

    /**
     * Kind 17 pairs the pager with a reusable Rect that onApplyWindowInsets fills on each call.
     */
    public ResourceHolder2(ViewPager pager) {
        this.kind = 17;
        this.primary = pager;
        this.secondary = new Rect();
    }
}
