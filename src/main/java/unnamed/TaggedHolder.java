/*
 * Wraps one untyped payload together with a byte kind; constructors set the kind and usually the
 * payload, for example kind 10 with an empty deque or kind 3 with a ContentInfo. Most methods cast
 * payload to the type they need, so only the methods that match how the holder was built can run
 * without a ClassCastException. Methods shared by several uses (onError, onResult2,
 * cleanupResources, toString) branch on kind. The bit-matrix methods build on each other:
 * traceTransition measures one run, traceBothWays joins two opposite traces, estimateModuleSize
 * averages those, and findAlignmentPattern scans a window row by row. The cache methods share a
 * SharedState payload, and upsertCache picks between an insert and updateCache.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.Size;
import android.view.ContentInfo;
import android.view.Surface;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.welrovex.chaos.host.IPluginManager;
import com.welrovex.chaosapp.application.BLYApplication;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedHolder implements AdCallback, CompletionListener, BaseFrameReader, ValueSource, ZoomCallback, FileSource, ResultCallback2, SessionListener, ContentInfoSource, OutcomeCallback, ResourceCleaner, StreamFileEncoder {
    /**
     * Its runtime type depends on the constructor or on whoever assigned this public field. Casts
     * on it are unchecked, so a mismatched call fails at the cast.
     */
    public Object payload;
    /**
     * Fixed by the constructor, for example 7 for a context, 12 for a counter, 14 for a file, 10
     * for a deque, 9 for a list, 21 for a map, 16 for a video future and 20 for a pending
     * operation.
     */
    public final byte kind;

    /**
     * Holds the SharedState for the context; the LocalCache methods read and write through it.
     */
    public TaggedHolder(Context context) {
        this.kind = 7;
        this.payload = SharedState.getContextInstance(context);
    }

    /**
     * Starts a counter at zero as the payload.
     */
    public TaggedHolder(CounterOwner owner) {
        this.kind = 12;
        this.payload = new AtomicInteger(0);
    }

    /**
     * Holds the file that getFile returns.
     */
    public TaggedHolder(HeaderReader hR, File file) {
        this.kind = 14;
        this.payload = file;
    }

    /**
     * An empty deque serves as the tree stack for appendByteString.
     */
    public TaggedHolder() {
        this.kind = 10;
        this.payload = new ArrayDeque<>();
    }

    /**
     * A null ContentInfo is rejected here, so the ContentInfo getters and toString can cast
     * without checking.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 3;
        Objects.requireNonNull(contentInfo);
        this.payload = contentInfo;
    }

    /**
     * The frame-reader methods forward to the reader held in payload.
     */
    @Override
    public int getWidth() {
        return ((BaseFrameReader) this.payload).getWidth();
    }

    @Override
    public int getHeight() {
        return ((BaseFrameReader) this.payload).getHeight();
    }

    @Override
    public int getFormat() {
        return ((BaseFrameReader) this.payload).getFormat();
    }

    @Override
    public int getImageCount() {
        return ((BaseFrameReader) this.payload).getImageCount();
    }

    @Override
    public Surface getSurface() {
        return ((BaseFrameReader) this.payload).getSurface();
    }

    /**
     * Pairs a frame with its size and a metadata bundle built from its timestamp and empty capture
     * tags. A null frame comes back as null, so acquireFrame can report that no frame is
     * available.
     */
    public static TaggedFrame wrapFrame(FrameProxy frame) {
        if (frame == null) {
            return null;
        }
        CaptureTags tags = CaptureTags.EMPTY;
        FrameInfo tagBundle = new FrameInfo(new FrameMetadata(frame.getImageInfo().getTimestamp(), null, tags));
        return new TaggedFrame(frame, new Size(frame.getWidth(), frame.getHeight()), tagBundle);
    }

    /**
     * The list is copied, so later changes by the caller don't affect the lookups.
     */
    public TaggedHolder(List list) {
        this.kind = 9;
        this.payload = new ArrayList<>(list);
    }

    /**
     * Payload stays null until it is assigned through the public field.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
    }

    public TaggedHolder(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * A linked map sized by capacity collects providers in insertion order for toSnapshot.
     */
    public TaggedHolder(int capacity) {
        this.kind = (byte) 21;
        this.payload = CollectionUtils.newLinkedHashMap(capacity);
    }

    /**
     * The future is what onError and onResult2 act on under kind 16; the loader is only checked
     * for null.
     */
    public TaggedHolder(VideoLoader loader, AdFuture future) {
        this.kind = 16;
        this.payload = future;
        Objects.requireNonNull(loader);
    }

    /**
     * The operation is what onError and onResult2 finish in their default branch.
     */
    public TaggedHolder(ProcessSource processSource, PendingOperation operation) {
        this.kind = 20;
        this.payload = operation;
        Objects.requireNonNull(processSource);
    }

    public static TaggedHolder instance;

    /**
     * Builds the shared instance lazily under the class lock, so concurrent first calls create
     * only one. Its payload is a kind-6 TaggedValue holding the application's SharedState.
     */
    public static TaggedHolder getInstance() {
        TaggedHolder result;
        synchronized (TaggedHolder.class) {
            TaggedHolder current = instance;

            if (current == null) {
                TaggedHolder self = new TaggedHolder(
                            (byte) 0
                        );

                BLYApplication app = BLYApplication.instance;
                TaggedValue dual = new TaggedValue((byte) 6);
                dual.value = null;
                dual.value = SharedState.getContextInstance(app);

                self.payload = dual;
                current = instance = self;
            }

            result = current;
        }

        return result;
    }

    public Dependency getDependency() {
        return (Dependency) payload;
    }

    public int getCryptoType() {
        return 1;
    }

    // Walks a Bresenham line and measures the black-white-black run from the start point.
    public float traceTransition(int x0, int y0, int x1, int y1) {
        // Axes are swapped for steep lines, so the loop always steps along the longer axis, one
        // pixel per pass.
        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);

        if (steep) {
            int t = x0;
            x0 = y0;
            y0 = t;

            t = x1;
            x1 = y1;
            y1 = t;
        }

        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);

        // Starting the error at -dx/2 makes the minor coordinate step at the halfway point, which
        // gives a rounded line.
        int error = -dx / 2;

        int stepX = x0 < x1 ? 1 : -1;
        int stepY = y0 < y1 ? 1 : -1;

        // State 0 means inside the first black run, 1 inside the white run and 2 inside the second
        // black run. Each pixel of the colour awaited next (white, black, then white) advances it.
        int state = 0;

        // One past x1, so the end point itself is tested.
        int endX = x1 + stepX;

        int px = x0;
        int py = y0;

        for (; px != endX; px += stepX) {

            // Maps the pixel back to image coordinates when the axes were swapped.
            int realX = steep ? py : px;
            int realY = steep ? px : py;

            boolean expected = state == 1;

            if (expected == ((BitMatrix) payload).get(realX, realY)) {

                if (state == 2) {
                    // White was reached after the second black run, so the distance covers the
                    // whole black-white-black run.
                    return Prefs.distance(px, py, x0, y0);
                }

                state++;
            }

            error += dy;

            if (error > 0) {

                // Stops once the minor axis has reached y1, so py never passes the end point.
                if (py == y1) {
                    break;
                }

                py += stepY;
                error -= dx;
            }
        }

        // If the line ended inside the second black run, the run is measured to the end point.
        // Otherwise no full run was seen, and NaN tells the callers so.
        return state == 2
            ? Prefs.distance(endX, y1, x0, y0)
            : Float.NaN;
    }

    // Measures the run towards the end point and in the mirrored direction, clipped to the image.
    public float traceBothWays(int fromX, int fromY, int toX, int toY) {
        BitMatrix bitMatrix = (BitMatrix) payload;
        float result = traceTransition(fromX, fromY, toX, toY);
        // Reflects the end point through the start. For example, from x 10 towards 25 gives 10 -
        // 15 = -5 on the far side.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // When the mirror point falls left of the image, the vector is shrunk. From 10 towards -5
        // gives scale 10/15, and x is clamped to 0.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= bitMatrix.getWidth()) {
            scale = (float) (bitMatrix.getWidth() - 1 - fromX) / (otherToX - fromX);
            otherToX = bitMatrix.getWidth() - 1;
        } else {
            scale = 1.0f;
        }
        float startY = fromY;
        // The same shrink is applied to y, so the mirrored line keeps its direction.
        int mirroredY = (int) (startY - (toY - fromY) * scale);
        float scaleY;
        // The y coordinate is clipped the same way. scaleY then shrinks the x offset to match, and
        // otherToY stays 0 when y would go negative.
        if (mirroredY < 0) {
            scaleY = startY / (fromY - mirroredY);
        } else if (mirroredY >= bitMatrix.getHeight()) {
            scaleY = (float) (bitMatrix.getHeight() - 1 - fromY) / (mirroredY - fromY);
            otherToY = bitMatrix.getHeight() - 1;
        } else {
            otherToY = mirroredY;
            scaleY = 1.0f;
        }
        // Both traces include the start pixel, so 1 is subtracted for the pixel counted twice. A
        // NaN from either trace makes the sum NaN.
        return traceTransition(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0f;
    }

    /**
     * Each black-white-black run spans 7 modules, so a single direction is divided by 7. When both
     * directions are valid their sum is divided by 14, which averages them, and when both are NaN
     * the result is NaN.
     */
    public float estimateModuleSize(FloatPoint first, FloatPoint second) {
        int firstX = (int) first.x;
        int firstY = (int) first.y;
        int secondX = (int) second.x;
        int secondY = (int) second.y;
        float forward = traceBothWays(firstX, firstY, secondX, secondY);
        float backward = traceBothWays(secondX, secondY, firstX, firstY);

        if (Float.isNaN(forward)) {
            return backward / 7.0f;
        }

        if (Float.isNaN(backward)) {
            return forward / 7.0f;
        }

        return (forward + backward) / 14.0f;
    }

    public AlignmentMark findAlignmentPattern(float moduleSize, int centerX, float allowanceFactor, int centerY) throws NotFoundException {
        // The window reaches allowance pixels each side of the centre, clamped to the image. For
        // example, module size 4 with factor 4 gives allowance 16 and a window up to 32 wide, and
        // anything under 12 pixels is rejected.
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, centerX - allowance);
        int regionWidth = Math.min(((BitMatrix) payload).getWidth() - 1, centerX + allowance) - left;

        if (regionWidth < 3.0f * moduleSize) {
            throw NotFoundException.getNotFoundInstance();
        }

        int top = Math.max(0, centerY - allowance);
        int regionHeight = Math.min(((BitMatrix) payload).getHeight() - 1, centerY + allowance) - top;

        if (regionHeight < 3.0f * moduleSize) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix image = (BitMatrix) payload;

        AlignmentFinder helper = new AlignmentFinder(
                        image,
                        left,
                        top,
                        regionWidth,
                        regionHeight,
                        moduleSize
                    );

        int startX = helper.startX;
        int endX = startX + helper.regionWidth;
        int middleY = helper.startY + (helper.regionHeight / 2);

        int[] arr = new int[3];

        int middleYOffset = 0;

        while (middleYOffset < helper.regionHeight) {

            // Scan rows alternately below and above the middle row
            boolean flip = (middleYOffset & 1) == 0;
            // Offsets 0, 1, 2, 3, 4 give the rows middle, -1, +1, -2, +2.
            int v = (middleYOffset + 1) / 2;
            int y = middleY + (flip ? v : -v);

            // Run counts restart for each row.
            arr[0] = 0;
            arr[1] = 0;
            arr[2] = 0;

            int x = startX;

            // Leading white is skipped, because a white run cut off by the window edge has an
            // unknown width.
            while (x < endX && !image.get(x, y)) {
                x++;
            }

            // arr holds the widths of a white, black, white triple around a candidate black
            // centre, and currentState is the index being counted. On the first candidate of a
            // row, arr[0] is still 0.
            int currentState = 0;

            while (x < endX) {

                if (image.get(x, y)) {

                    switch (currentState) {
                        case 1:
                            arr[1]++;
                            break;

                        case 2:

                            // This black pixel closes a white-black-white triple. Its proportions
                            // are tested and then the centre is checked.
                            if (helper.matchesCross(arr)) {
                                AlignmentMark candidate = helper.checkCenter(y, x, arr);
                                if (candidate != null) {
                                    return candidate;
                                }
                            }

                            // The trailing white becomes the leading white of the next triple, and
                            // this pixel starts a new black run.
                            arr[0] = arr[2];
                            arr[1] = 1;
                            arr[2] = 0;

                            currentState = 1;
                            break;

                        default:
                            currentState++;
                            arr[currentState]++;
                    }

                } else {

                    if (currentState == 1) {
                        currentState++;
                    }

                    arr[currentState]++;
                }

                x++;
            }

            // Checks a triple that runs up to the right edge of the window.
            if (helper.matchesCross(arr)) {
                AlignmentMark result = helper.checkCenter(y, endX, arr);
                if (result != null) {
                    return result;
                }
            }

            middleYOffset++;
        }

        // With no confirmed match, the first entry in the finder's candidate list is used, if
        // there is one.
        ArrayList list = helper.candidates;

        if (!list.isEmpty()) {
            return (AlignmentMark) list.get(0);
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Subclasses match here as well, unlike findByClass, which needs the exact class.
     */
    public boolean hasInstanceOf(Class cls) {
        ArrayList<Quirk> list = (ArrayList) payload;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            if (cls.isAssignableFrom(list.get(i).getClass())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first quirk whose class is exactly cls, or null when none matches.
     */
    public Quirk findByClass(Class cls) {
        ArrayList<Quirk> list = (ArrayList) payload;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            Quirk replacement = list.get(i);
            Class<?> replacementClass = replacement.getClass();
            if (replacementClass == cls) {
                return replacement;
            }
        }

        return null;
    }

    public void upsertCache(long time, String key, String data) {
        SharedState shared = (SharedState) payload;
        Cursor cursor = null;
        boolean exists = false;
        try {
            try {
                // If the lookup throws, exists stays false and an insert is attempted.
                cursor = shared.rawQueryQuietly("select * from LocalCache where cacheKey=?", new String[]{key});

                if (cursor != null && cursor.moveToNext()) {
                    exists = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The cursor is closed before any write.
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (!exists) {
                ContentValues values = new ContentValues();
                values.put("cacheKey", key);
                values.put("data", data);
                values.put("time", Long.valueOf(time));
                shared.insertRow("LocalCache", values);
                return;
            }

            // HashMap order isn't fixed, but updateCache binds each value right after its own
            // column, so the order doesn't matter.
            HashMap<String, Object> map = new HashMap<>();
            map.put("data", data);
            map.put("time", Long.valueOf(time));
            updateCache(map, key);
        } catch (Exception ex) {
            // failures while closing or writing are ignored
        }
    }

    /**
     * Builds the statement from the map entries. For example, {data, time} gives "update
     * LocalCache set data=?,time=? where cacheKey=?". Values are collected in the same order so
     * the placeholders line up, and the key is bound last. Column names go into the SQL text as
     * given.
     */
    public void updateCache(HashMap map, String key) {
        try {
            String sql = "update LocalCache set ";
            ArrayList args = new ArrayList();
            boolean first = true;
            for (Object item : map.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String column = (String) entry.getKey();
                if (first) {
                    first = false;
                } else {
                    sql = sql + ",";
                }
                sql = sql + column + "=?";
                args.add(entry.getValue());
            }

            String statement = sql + " where cacheKey=?";
            args.add(key);
            ((SharedState) this.payload).execSqlQuietly(statement, args.toArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public CacheEntry loadCacheEntry(String key) {
        Cursor cursor = null;
        CacheEntry item = null;
        try {
            // A null cursor or a failing query lands in the catch and yields null; no matching row
            // also yields null.
            cursor = ((SharedState) this.payload).rawQueryQuietly("select cacheKey,data,time from LocalCache where cacheKey=?", new String[]{key});
            if (cursor.moveToNext()) {
                item = new CacheEntry(0);
                cursor.getString(0);
                item.data = cursor.getString(1);
                item.time = cursor.getLong(2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            item = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return item;
    }

    /**
     * A null provider is reported through ErrorReporter instead of being stored. A later provider
     * under the same key replaces the earlier one.
     */
    public void registerProvider(String key, Provider5 provider) {
        if (provider != null) {
            ((LinkedHashMap) this.payload).put(key, provider);
            return;
        }
        ErrorReporter.nullArgument("provider");
    }

    /**
     * The snapshot is built over the provider map held in payload.
     */
    public ResultPromise toSnapshot() {
        return new ResultPromise((LinkedHashMap) this.payload);
    }

    public void addProvider(String key, Provider5 provider) {
        registerProvider(key, provider);
    }

    @Override
    public void attachSession(SessionBase session) {
        // Runs under the host's lock, which is the same lock cleanupResources takes to clear
        // activeSession, so the swap can't interleave with that clearing. Any previous session is
        // detached before the new one becomes active. Its web view is pointed at the host, and a
        // SessionTask is dispatched before the session starts.
        AdSession adSession = (AdSession) session;
        AdSessionHost host = (AdSessionHost) this.payload;
        synchronized (host) {
            AdSession previous = host.activeSession;
            if (previous != null) {
               previous.detach();
            }
            host.activeSession = adSession;
            AdWebView webView = adSession.webView;
            if (webView != null) {
               webView.setHost(host);
            }
            host.dispatcher.dispatch(new SessionTask(adSession, host, host.dispatcher, host.config));
            adSession.start();
        }
    }

    public ResultInfo getLastResult() {
        return null;
    }

    public UUID getSessionId() {
        return UuidConstants.DEFAULT;
    }

    @Override
    public void setZoom(float zoomRatio) {
        ZoomController controller = (ZoomController) this.payload;
        ZoomState state = controller.state;
        // Exact float equality; an unchanged ratio skips state.update.
        if (state.zoomRatio == zoomRatio) {
            return;
        }
        state.zoomRatio = zoomRatio;
        state.update(false);
    }

    @Override
    public void onAdOpened() {
    }

    /** The ad before the clone's start is closed: the start may go on. */
    @Override
    public void onAdClosed() {
        openGate();
    }

    /**
     * Opens the splash activity's loading condition.
     */
    public void openGate() {
        SplashHolder splashHolder = (SplashHolder) this.payload;
        splashHolder.activity.loadingCondition.open();
    }

    @Override
    public void onFinished() {
        // Records the launch time for the plugin's user id and package with the service. The
        // exception is caught first, so the loading condition opens even when recording fails.
        SplashHolder splashHolder = (SplashHolder) this.payload;
        ServiceHolder connector = BadgeManager.getServiceHolder();
        CPlugSplashActivity activity = splashHolder.activity;
        ChaosPlugInfo launchInfo = activity.pluginInfo;
        int id = launchInfo.userId;
        String name = launchInfo.packageName;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            ((ActivityManagerInterface) connector.getService()).recordStartTime(id, currentTimeMillis, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.loadingCondition.open();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.payload;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public Object getValue() {
        // Returns the provider's value. A null provider is reported through Logger4.fail, and null
        // is returned if that call returns.
        ValueProvider provider = (ValueProvider) this.payload;
        if (provider != null) {
            return provider.getValue();
        }

        Logger4.fail();

        return null;
    }

    @Override
    public File getFile() {
        return (File) this.payload;
    }

    @Override
    public void onResult(Object host) {
        ((AdListenerHost) host).notifyEvent((AdEvent) this.payload);
    }

    @Override
    public void onError(Throwable th2) {
        // Kind 16 logs and fails the ad future with the error. Other kinds record the error on the
        // pending operation and then finish it.
        switch (this.kind) {
            case 16:
                int ignored = zze.zza;
                zzo.zzf("Failed to load media data due to video view load failure.");
                ((AdFuture) this.payload).setException(th2);
                break;
            default:
                PendingOperation operation = (PendingOperation) this.payload;
                operation.setError(th2);
                operation.finish();
        }
    }

    public void onEvent(EventDispatcher dispatcher) {
    }

    public void onDetach(EventDispatcher dispatcher) {
    }

    public static String joinClassNames(TaggedHolder item) {
        // Joins the quirks' simple class names with " | ". For example, quirks of classes A and B
        // give "A | B", and an empty list gives an empty string.
        ArrayList names = new ArrayList();

        for (Quirk quirk : (ArrayList<Quirk>) item.payload) {
            names.add(quirk.getClass().getSimpleName());
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = names.iterator();
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append((CharSequence) " | ");
            }
        }
        return sb.toString();
    }

    @Override
    public FrameProxy acquireFrame() {
        // Frames from the wrapped reader are tagged through wrapFrame.
        return wrapFrame(((BaseFrameReader) this.payload).acquireFrame());
    }

    @Override
    public FrameProxy acquireLatestFrame() {
        return wrapFrame(((BaseFrameReader) this.payload).acquireLatestFrame());
    }

    @Override
    public void close() {
        ((BaseFrameReader) this.payload).close();
    }

    @Override
    public void flushBuffer() {
        ((BaseFrameReader) this.payload).flushBuffer();
    }

    @Override
    public void addListener(FrameListener listener, Executor executor) {
        ((BaseFrameReader) this.payload).addListener(new ListenerAdapter(this, listener, (byte) 19), executor);
    }

    // Inserts a tree into the balancing stack, merging smaller trees so depths stay bounded.
    public void appendByteString(ByteString byteString) {
        if (byteString.isBalanced()) {
            int size = byteString.size();
            // Finds the largest depth whose minimum length is at most size. On a miss,
            // binarySearch returns -(insertion point)-1, and -(depth+1)-1 turns that into the
            // index before the insertion point. For example, with a table [1,2,3,5,8] and size 4,
            // the search gives -4 and depth becomes 2.
            int depth = Arrays.binarySearch(RopeByteString.minLengthByDepth, size);
            if (depth < 0) {
                depth = -(depth + 1) - 1;
            }
            int binEnd = RopeByteString.minLength(depth + 1);
            ArrayDeque arrayDeque = (ArrayDeque) this.payload;
            // Pushed as is when the stack is empty or the top tree already reaches the next
            // depth's minimum.
            if (arrayDeque.isEmpty() || ((ByteString) arrayDeque.peek()).size() >= binEnd) {
                arrayDeque.push(byteString);
                return;
            }
            int binStart = RopeByteString.minLength(depth);
            // Otherwise the top is popped and every earlier tree smaller than this depth's minimum
            // is folded in. Earlier trees go on the left, so byte order is kept.
            ByteString newTree = (ByteString) arrayDeque.pop();
            while (!arrayDeque.isEmpty() && ((ByteString) arrayDeque.peek()).size() < binStart) {
                ByteString leftTree = (ByteString) arrayDeque.pop();
                newTree = new RopeByteString(leftTree, newTree);
            }
            RopeByteString rope = new RopeByteString(newTree, byteString);
            // Keeps absorbing earlier trees while they are smaller than the next depth's minimum
            // for the grown rope.
            while (!arrayDeque.isEmpty()) {
                int ropeDepth = Arrays.binarySearch(RopeByteString.minLengthByDepth, rope.totalLength);
                if (ropeDepth < 0) {
                    ropeDepth = -(ropeDepth + 1) - 1;
                }
                int limit = RopeByteString.minLength(ropeDepth + 1);
                if (((ByteString) arrayDeque.peek()).size() >= limit) {
                    break;
                }
                ByteString leftTree = (ByteString) arrayDeque.pop();
                rope = new RopeByteString(leftTree, rope);
            }
            arrayDeque.push(rope);
            return;
        }
        // An unbalanced rope is split, and its children are inserted in order, left first.
        if (byteString instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) byteString;
            appendByteString(rope.left);
            appendByteString(rope.right);
            return;
        }
        // Any other unbalanced type is reported as unexpected.
        Logger4.failUnexpectedClass(byteString.getClass(), "Has a new type of ByteString been created? Found ");
    }

    @Override
    public void cleanupResources() {
        switch (this.kind) {
            case 17:
                // Kind 17 persists the flags. When PERSIST_FLAGS_CALLBACK reads true, a named
                // callback is attached on the background executor; otherwise only failures of the
                // task are logged.
                ListenableTask task = ((FlagStore) this.payload).persist();
                FlagDefinition flag = AdFlags.PERSIST_FLAGS_CALLBACK;
                if (((Boolean) zzba.zzc().get(flag))) {
                    NamedCallback callback = new NamedCallback("persistFlags", (byte) 18);
                    AdExecutor executor = AdExecutors.background;
                    task.addListener(new CallbackRunnable(task, callback, (byte) 0), executor);
                    return;
                } else {
                    FutureUtils.logFailure(task, "persistFlags", AdExecutors.background);
                    return;
                }
            default:
                // Other kinds clear the active session under the same lock that attachSession
                // holds.
                AdSessionHost host = (AdSessionHost) this.payload;
                synchronized (host) {
                    host.activeSession = null;
                }
        }
    }

    @Override
    public void onResult2(Object result) {
        switch (this.kind) {
            case 16:
                // Kind 16 gives a delivered web view a "/video" handler wired to the future and
                // loads it. A null web view fails the future with error code 1.
                AdWebView webView = (AdWebView) result;
                AdFuture future = (AdFuture) this.payload;
                if (webView != null) {
                    webView.registerHandler("/video", new MessageHandler(new VideoCallback(future, (byte) 20), (byte) 6));
                    webView.load();
                } else {
                    future.setException(new AdLoadError(1, "Missing webview from video view future."));
                }
                break;
            default:
                // Other kinds simply finish the pending operation.
                PendingOperation operation = (PendingOperation) this.payload;
                operation.finish();
        }
    }

    @Override
    public boolean writeStreamToFile(Object source, File file, EncodeOptions options) {
        InputStream in = (InputStream) source;
        ByteArrayPool byteArrayPool = (ByteArrayPool) payload;
        // Copies the stream through a 65536-byte buffer borrowed from the pool. The input stream
        // is left open for the caller.
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing here makes a close error count as failure. The finally block closes again
            // for the error path, which does nothing on a stream that is already closed.
            outputStream.close();
            // Set only after every chunk is written and the file is closed.
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            // The buffer goes back to the pool whatever the outcome.
            byteArrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public String toString() {
        // Kind 3 prints the wrapped ContentInfo; other kinds use the default form.
        if (this.kind == 3) {
            return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
        }
        return super.toString();
    }
}
