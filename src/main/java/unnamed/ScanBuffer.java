/*
 * One class whose two fields, data and pos, mean different things depending on the type byte fixed
 * at construction. For type 1, data is a String and pos is a cursor that next, consume, readUntil,
 * readBalanced, skipWhitespace and readRest all advance. Other types use data as a growable char
 * or long buffer, a fixed Object array, a lazily built thread pool, a report builder for a task
 * continuation, or a holder for completion callbacks that restore a music stream volume and open a
 * ConditionVariable. Each method casts data to the shape it expects, so calling a method meant for
 * another type fails with ClassCastException. A shared type 0 instance is created lazily under the
 * class lock.
 */
package unnamed;

import android.media.AudioManager;
import android.os.ConditionVariable;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScanBuffer implements CompletionCallback, OutcomeListener, FormatSniffFailure, SniffFailureInfo, Continuation {
    public static final String[] SEPARATORS = {"*|", "|", "_", "-"};
    /**
     * Set only by getInstance; read it through that method so it is created first.
     */
    public static ScanBuffer instance = null;
    public static final String[] WORD_JOINERS = {"-", "_"};
    /**
     * Chooses the branch taken by onCancelled, onCompleted and toString, and fixes which shape
     * data must have for every other method.
     */
    public final byte type;
    public Object data;
    /**
     * Depending on type this is a cursor index, a count of used slots, a saved stream volume (-1
     * for none), a thread count, an event code or a major brand.
     */
    public int pos;

    public ScanBuffer(byte type) {
        this.type = type;
    }

    /**
     * The null check runs inside the class lock, so repeated calls get one object with type 0.
     */
    public static ScanBuffer getInstance() {
        synchronized (ScanBuffer.class) {
            if (instance == null) {
                instance = new ScanBuffer((byte) 0);
            }
        }
        return instance;
    }

    /**
     * Drops each single backslash and turns a doubled one into one literal backslash. For a\b\\c:
     * a is kept, the first backslash is skipped, b is kept, the pair gives one backslash, c is
     * kept, giving a, b, backslash, c. Resetting prevC to 0 after a pair stops a third backslash
     * from pairing with the second. The builder is borrowed from jsoup and released when the
     * string is built.
     */
    public static String unescape(String escaped) {
        StringBuilder b = org.jsoup.internal.StringUtil.borrowBuilder();
        char prevC = 0;
        for (char c : escaped.toCharArray()) {
            if (c == '\\' && prevC == '\\') {
                b.append(c);
                prevC = 0;
            } else {
                if (c != '\\') {
                    b.append(c);
                }
                prevC = c;
            }
        }
        return org.jsoup.internal.StringUtil.releaseBuilder(b);
    }

    @Override // unnamed.CompletionCallback
    public final void onCancelled() {
        // Every branch restores the volume saved in pos on AudioManager stream 3 (STREAM_MUSIC)
        // with no flags, skipping it when pos is -1 or there is no AudioManager.
        switch (this.type) {
            case 2:
                SplashHolder holder = (SplashHolder) this.data;
                CPlugSplashActivity activity = holder.activity;
                AudioManager am = activity.audioManager;
                if (am != null) {
                    int volume = this.pos;
                    if (volume != -1) {
                        activity.audioManager.setStreamVolume(3, volume, 0);
                    }
                }
                // Opening the condition variable releases any thread blocked waiting for this load
                // to end.
                activity.loadingCondition.open();
                return;
            case 6:
                int ignoredFlag = PhotoMainActivity.DEFAULT_FLAG;
                PhotoHolder holder2 = (PhotoHolder) this.data;
                PhotoMainActivity activity2 = holder2.activity;
                AudioManager am2 = activity2.audioManager;
                if (am2 != null) {
                    int volume = this.pos;
                    if (volume != -1) {
                        activity2.audioManager.setStreamVolume(3, volume, 0);
                    }
                }
                AppLogger.log();
                ConditionVariable cv = activity2.loadLock;
                if (cv != null) {
                    cv.open();
                    return;
                }
                return;
            // Any type other than 2 and 6 expects data to be a DeferredTask2 whose target is a
            // VideoPlayerActivity.
            default:
                DeferredTask2 params1 = (DeferredTask2) this.data;
                VideoPlayerActivity activity3 = (VideoPlayerActivity) params1.target;
                try {
                    int ignoredValue = VideoPlayerActivity.DEFAULT_STATE;
                    AudioManager am3 = activity3.audioManager;
                    if (am3 != null) {
                        int volume = this.pos;
                        if (volume != -1) {
                            activity3.audioManager.setStreamVolume(3, volume, 0);
                        }
                    }
                    AppLogger.log();
                    boolean flag = params1.flag;
                    // When flag is false playback resumes; when true only the condition variable
                    // is opened, and only if the activity has one. Any exception is printed and
                    // swallowed.
                    if (!flag) {
                        activity3.resumePlayback();
                        return;
                    } else {
                        ConditionVariable cv2;
                        if (flag && (cv2 = activity3.conditionVariable) != null) {
                            cv2.open();
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Doubles the array when it is full. With length 4 and pos 4 the array is copied to length 8,
     * the value goes to index 4 and pos becomes 5. The array must start with non-zero length,
     * since doubling zero leaves no room.
     */
    public final void appendLong(long value) {
        long[] buf = (long[]) this.data;
        int size = this.pos;
        if (size == buf.length) {
            buf = Arrays.copyOf(buf, size * 2);
            // Storing the copy back in data makes later appends and reads use the grown array.
            this.data = buf;
        }
        int index = this.pos;
        this.pos = index + 1;
        buf[index] = value;
    }

    /**
     * Grows to the larger of double the length and the needed end. With length 4 and pos 3, adding
     * 5 values gives end 8 and capacity 8; adding 10 gives end 13 and capacity 13.
     */
    public final void appendLongs(long[] buf) {
        int end = this.pos + buf.length;
        long[] longs = (long[]) this.data;
        if (end > longs.length) {
            int newCapacity = Math.max(longs.length * 2, end);
            longs = Arrays.copyOf(longs, newCapacity);
            this.data = longs;
        }
        System.arraycopy(buf, 0, longs, this.pos, buf.length);
        this.pos = end;
    }

    @Override // unnamed.CompletionCallback
    public final void onCompleted() {
        switch (this.type) {
            case 2:
                SplashHolder holder = (SplashHolder) this.data;
                ServiceHolder service = BadgeManager.getServiceHolder();
                CPlugSplashActivity activity = holder.activity;
                ChaosPlugInfo appInfoItem = activity.pluginInfo;
                int userId = appInfoItem.userId;
                String pkgName = appInfoItem.packageName;
                long now = System.currentTimeMillis();
                try {
                    // A failure to record the start time is printed and ignored, so the volume
                    // restore and the condition open below still run.
                    ActivityManagerInterface amProxy = (ActivityManagerInterface) service.getService();
                    amProxy.recordStartTime(userId, now, pkgName);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                AudioManager am = activity.audioManager;
                if (am != null) {
                    int volume = this.pos;
                    if (volume != -1) {
                        activity.audioManager.setStreamVolume(3, volume, 0);
                    }
                }
                activity.loadingCondition.open();
                return;
            case 6:
                int ignoredFlag = PhotoMainActivity.DEFAULT_FLAG;
                PhotoHolder holder2 = (PhotoHolder) this.data;
                PhotoMainActivity activity2 = holder2.activity;
                AudioManager am2 = activity2.audioManager;
                if (am2 != null) {
                    int volume = this.pos;
                    if (volume != -1) {
                        activity2.audioManager.setStreamVolume(3, volume, 0);
                    }
                }
                AppLogger.log();
                ConditionVariable cv = activity2.loadLock;
                if (cv != null) {
                    cv.open();
                    return;
                }
                return;
            default:
                DeferredTask2 params0 = (DeferredTask2) this.data;
                VideoPlayerActivity activity3 = (VideoPlayerActivity) params0.target;
                try {
                    int ignoredValue = VideoPlayerActivity.DEFAULT_STATE;
                    AudioManager am3 = activity3.audioManager;
                    if (am3 != null) {
                        int volume = this.pos;
                        if (volume != -1) {
                            activity3.audioManager.setStreamVolume(3, volume, 0);
                        }
                    }
                    AppLogger.log();
                    boolean flag = params0.flag;
                    // Unlike onCancelled, a completed video load also brings the player task to
                    // the front after resuming or opening the condition variable.
                    if (!flag) {
                        activity3.resumePlayback();
                        activity3.bringPlayerTaskToFront();
                        return;
                    } else {
                        ConditionVariable cv2;
                        if (flag && (cv2 = activity3.conditionVariable) != null) {
                            cv2.open();
                            activity3.bringPlayerTaskToFront();
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Reads from the cursor, which should sit on the opening marker, until the open and close
     * markers balance, and returns the text between them. For (a(b))c with open ( and close ):
     * start becomes 1 and end is updated until depth falls to 0 at the last ), so the result is
     * a(b) and pos stays at 6, just past it. If the first character read is not the open marker,
     * depth stays 0 and the loop stops at once with an empty result.
     */
    public final String readBalanced(char open, char close) {
        String input = (String) this.data;
        int start = -1;
        int end = -1;
        int depth = 0;
        int balance = 0;
        int balanceSingle = 0;
        boolean pattern = false;
        char c = 0;
        while (!isAtEnd()) {
            char cur = next();
            // A character after a backslash never counts as a marker; \Q starts and \E ends a
            // literal section.
            if (c == '\\') {
                // \Q ... \E marks a literal section in which markers are not counted
                if (cur == 'Q') {
                    pattern = true;
                } else if (cur == 'E') {
                    pattern = false;
                }
                // end is set only once c holds a previous character, so the opening marker itself
                // is never included in the result.
                if (depth > 0 && c != 0) {
                    end = this.pos;
                }
            } else {
                // A single quote toggles quote mode only outside double quotes and when it is not
                // itself the open marker; double quotes work the same way the other way round.
                if (cur == '\'' && cur != open && balance == 0) {
                    balanceSingle = (balanceSingle == 0 ? 1 : 0) != 0 ? 1 : 0;
                } else if (cur == '\"' && cur != open && balanceSingle == 0) {
                    balance = (balance == 0 ? 1 : 0) != 0 ? 1 : 0;
                }
                // markers inside quotes or a literal section are ignored
                if (balanceSingle == 0 && balance == 0 && !pattern) {
                    if (cur == open) {
                        if (start == -1) {
                            start = this.pos;
                        }
                        depth++;
                    } else if (cur == close) {
                        depth--;
                    }
                    if (depth > 0 && c != 0) {
                        end = this.pos;
                    }
                }
            }
            // Stops just after the marker that brings depth back to zero.
            if (depth <= 0) {
                break;
            }
            c = cur;
        }
        String val = "";
        // With end still -1 no text was gathered and the empty string is kept.
        if (end >= 0) {
            val = input.substring(start, end);
        }
        if (depth <= 0) {
            return val;
        }
        // Reaching the end with markers still open throws UnbalancedException carrying the text
        // read so far.
        throw new UnbalancedException("Did not find balanced marker at '" + val + "'");
    }

    /**
     * Returns the character at the cursor and moves past it; at the end String.charAt throws, so
     * callers check isAtEnd first.
     */
    public final char next() {
        String input = (String) this.data;
        int index = this.pos;
        this.pos = index + 1;
        return input.charAt(index);
    }

    /**
     * Scans until any terminator matches case-insensitively at the cursor and leaves the cursor on
     * it, without consuming it. Terminators are tried only where the current character is not a
     * letter or digit. For a\,b,c with terminator comma: the backslash and escaped comma are
     * skipped together, matching stops at the second comma, and a\,b unescapes to a,b.
     */
    public final String readUntil(String... terminators) {
        String input = (String) this.data;
        int start = this.pos;
        boolean hasEscape = false;
        while (!isAtEnd()) {
            if (input.charAt(this.pos) != '\\' || input.length() - this.pos <= 1) {
                if (isAtEnd() || !Character.isLetterOrDigit(input.charAt(this.pos))) {
                    for (String terminator : terminators) {
                        if (startsWith(terminator)) {
                            String val = input.substring(start, this.pos);
                            if (hasEscape) {
                                return unescape(val);
                            }
                            return val;
                        }
                    }
                }
                this.pos++;
            } else {
                // A backslash with at least one character after it skips both, so an escaped
                // terminator cannot end the read and the result is unescaped.
                hasEscape = true;
                this.pos += 2;
            }
        }
        // With no terminator found, the rest of the input is returned and the cursor is left at
        // the end.
        String val2 = input.substring(start, this.pos);
        if (hasEscape) {
            return unescape(val2);
        }
        return val2;
    }

    /**
     * Uses jsoup's definition of whitespace and reports whether the cursor moved.
     */
    public final boolean skipWhitespace() {
        boolean skipped = false;
        while (!isAtEnd() && org.jsoup.internal.StringUtil.isWhitespace(((String) this.data).charAt(this.pos))) {
            this.pos++;
            skipped = true;
        }
        return skipped;
    }

    /**
     * Copies when length is at most the required size, so even an exact fit grows. With length 16,
     * currentLength 10 and 6 more needed, required is 16 and the array grows to 20; with 3 more
     * needed no copy is made.
     */
    public final void ensureCapacity(int currentLength, int additionalNeeded) {
        char[] oldCap = (char[]) this.data;
        int requiredCapacity = currentLength + additionalNeeded;
        if (oldCap.length <= requiredCapacity) {
            this.data = Arrays.copyOf(oldCap, requiredCapacity < currentLength * 2 ? currentLength * 2 : requiredCapacity);
        }
    }

    /**
     * Builds the pool on first use. A pos of 0 or less means one thread per available processor,
     * and fewer than 3 is raised to 3; pos is updated to the count used. With 2 processors the
     * pool gets 3 threads. Later calls reuse it.
     */
    public final void execute(Runnable command) {
        ExecutorService executor = (ExecutorService) this.data;
        if (executor == null) {
            int maxThreads = this.pos;
            if (maxThreads <= 0) {
                maxThreads = Runtime.getRuntime().availableProcessors();
                this.pos = maxThreads;
            }
            int minThreads = maxThreads;
            if (minThreads <= 3) {
                minThreads = 3;
                this.pos = 3;
            }
            executor = Executors.newFixedThreadPool(minThreads);
            this.data = executor;
        }
        executor.execute(command);
    }

    /**
     * Valid indexes run from 0 to pos - 1, the used count, not the array capacity. 0 is returned
     * only if the throwing call comes back.
     */
    public final long getLong(int index) {
        if (index < 0 || index >= this.pos) {
            Http2Errors.throwOutOfBounds(SetUtils.concat(index, "Invalid index ", ", size is "), this.pos);
            return 0L;
        }
        return ((long[]) this.data)[index];
    }

    public final boolean isAtEnd() {
        return ((String) this.data).length() - this.pos == 0;
    }

    /**
     * On a case-insensitive match the cursor moves past the whole string and true is returned;
     * otherwise pos is unchanged.
     */
    public final boolean consume(String s) {
        if (startsWith(s)) {
            this.pos += s.length();
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive; false when fewer characters remain than s holds, and always true for an
     * empty s.
     */
    public final boolean startsWith(String s) {
        return ((String) this.data).regionMatches(true, this.pos, s, 0, s.length());
    }

    /**
     * Compares exactly, unlike startsWith, and returns false at the end of input.
     */
    public final boolean peekAny(char... s) {
        if (isAtEnd()) {
            return false;
        }
        for (char c : s) {
            if (((String) this.data).charAt(this.pos) == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * getClass makes a null buffer fail before the lock is taken. The array joins the pool only if
     * the pool's total stays below its maximum; otherwise it is left to be collected.
     */
    public final void recycle() {
        CharPool pool = CharPool.INSTANCE;
        char[] trash = (char[]) this.data;
        trash.getClass();
        synchronized (pool) {
            if (CharPool.charsTotal + trash.length < CharPool.maxCharsTotal) {
                CharPool.charsTotal += trash.length;
                CharPool.arrays.addLast(trash);
            }
        }
    }

    /**
     * Once all slots are used further objects are silently dropped and pos stays at the capacity,
     * 256 for the no-argument constructor.
     */
    public final void appendObject(Object o) {
        Object[] buf = (Object[]) this.data;
        int index = this.pos;
        if (index < buf.length) {
            buf[index] = o;
            this.pos = index + 1;
        }
    }

    /**
     * Returns everything from the cursor and moves it to the end; at the end it returns an empty
     * string.
     */
    public final String readRest() {
        String input = (String) this.data;
        String val = input.substring(this.pos);
        this.pos = input.length();
        return val;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            int eventCode = this.pos;
            GeneratedMessage2.Builder builder = (ProtoStatsBuilder) this.data;
            ReportSender sender = (ReportSender) task.getResult();
            byte[] payload = ((ProtoStats) builder.build()).toByteArray();
            ReportRequest event = new ReportRequest(sender, payload);
            event.code = eventCode;
            event.send();
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override // java.lang.Object
    public final String toString() {
        byte kind = this.type;
        if (kind != 1) {
            if (kind != 4) {
                if (kind != 8) {
                    if (kind != 10) {
                        return super.toString();
                    }
                    ImmutableIntArray brands = (ImmutableIntArray) this.data;
                    ArrayList list = new ArrayList(brands.size);
                    for (int i = 0; i < brands.size; i++) {
                        list.add(BrandFormatter.brandToString(brands.get(i)));
                    }
                    String major = BrandFormatter.brandToString(this.pos);
                    String compatible = list.toString();
                    // 37 is the 24 characters of UnsupportedBrands{major= plus the 13 of ,
                    // compatible=, and 1 more covers the closing brace.
                    int capacity = major.length() + 37 + 1 + compatible.length();
                    return new StringBuilder(capacity).append("UnsupportedBrands{major=").append(major)
                            .append(", compatible=").append(compatible).append("}").toString();
                }
                ArrayList arrayList = new ArrayList(((IntArray) this.data).size);
                for (int i = 0; i < ((IntArray) this.data).size; i++) {
                    arrayList.add(BrandFormatter.brandToString(((IntArray) this.data).get(i)));
                }
                return "UnsupportedBrands{major=" + BrandFormatter.brandToString(this.pos) + ", compatible=" + String.valueOf(arrayList) + "}";
            }
            return new String((char[]) this.data, 0, this.pos);
        }
        return ((String) this.data).substring(this.pos);
    }

    /**
     * An empty string returns before ensureCapacity, so it never grows the buffer. With pos 10,
     * length 16 and six chars added, the buffer grows to 20 and pos becomes 16.
     */
    public final void append(String s) {
        int length = s.length();
        if (length == 0) {
            return;
        }
        ensureCapacity(this.pos, length);
        char[] chars = (char[]) this.data;
        s.getChars(0, s.length(), chars, this.pos);
        this.pos += length;
    }

    @Override // unnamed.OutcomeListener
    public final void onFailure(Throwable th) {
    }

    @Override // unnamed.OutcomeListener
    public final void onSuccess(Object result) {
        // The result is ignored; the name built from pos is recorded with the current time in the
        // tracker held in data.
        String packageName = AdConfig.formatName(this.pos);
        ClockProvider bannerViewBinding = (ClockProvider) zzt.zzk();
        long currentTimeMillis = System.currentTimeMillis();
        ((TimestampStore) ((EventTracker) this.data).timestamps).record(currentTimeMillis, packageName);
    }

    /**
     * Type 1 text cursor at the start; a null input throws NullPointerException at once.
     */
    public ScanBuffer(String input) {
        this.type = (byte) 1;
        this.pos = 0;
        java.util.Objects.requireNonNull(input);
        this.data = input;
    }

    /**
     * data and pos must match what the methods for the type expect.
     */
    public ScanBuffer(Object data, int pos, byte type) {
        this.type = type;
        this.data = data;
        this.pos = pos;
    }

    /**
     * Type 5 long buffer; pos starts at 0, so no values are in use.
     */
    public ScanBuffer(int capacity) {
        this.type = (byte) 5;
        this.data = new long[capacity];
    }

    /**
     * Type 7 fixed array of 256 slots that appendObject fills without growing.
     */
    public ScanBuffer() {
        this.type = (byte) 7;
        this.data = new Object[256];
    }

    /**
     * The caller's array is copied, so later changes to it do not show here, and pos holds the
     * major brand. Type 10 maps only null to the empty list, while other types also map a
     * zero-length array to it.
     */
    public ScanBuffer(int i, int[] array, byte b) {
        this.type = b;
        switch (b) {
            case 10:
                this.pos = i;
                ImmutableIntArray intList2 = ImmutableIntArray.EMPTY;
                this.data = array == null ? intList2 : new ImmutableIntArray(Arrays.copyOf(array, array.length), array.length);
                return;
            default:
                this.pos = i;
                IntArray intArray = IntArray.EMPTY;
                this.data = (array == null || array.length == 0) ? intArray : new IntArray(Arrays.copyOf(array, array.length), array.length);
                return;
        }
    }
}
