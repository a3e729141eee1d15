/*
 * Collects helpers that a GIF conversion feature shares: a recent-link list kept as JSON in shared
 * preferences, FFmpeg command builders and a blocking runner, GIF size estimation and sampling,
 * ASCII case helpers, cached package-manager feature checks, and small parcel, protobuf, channel
 * and search utilities. For a size sample, computeGifSampleSize builds a filter and trim
 * arguments, runs a palette pass and then a palette-use pass through executeFfmpeg, falls back to
 * a single pass if either fails, measures the output and deletes the temporary files.
 * estimateGifBytes multiplies the pixel count by the mean of stored calibration samples, which is
 * cached in cachedCalibration after the first load. While a command runs, its session sits in
 * sampling or sessionRunning, and gifSampleEnabled is read both before sampling starts and again
 * before the fallback pass.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.UserManager
import android.text.TextUtils
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.welrovex.chaosapp.application.BLYApplication
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import java.io.File
import java.math.RoundingMode
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONArray
import org.json.JSONObject

object GifSizeHelper {
    var userManager: UserManager? = null

    @Volatile
    var busyFlag = false

    /**
     * Mean of the stored calibration samples, loaded lazily by estimateGifBytes; null means not
     * loaded yet. saveCalibrationSamples does not reset it, so new samples are not used while a
     * value is cached.
     */
    @Volatile
    var cachedCalibration: Float? = null

    /**
     * Holds the session of a non-sampling executeFfmpeg call only while that call waits on its
     * latch; its finally block resets it to null.
     */
    @JvmField
    @Volatile
    var sessionRunning: FfmpegResult? = null

    @JvmField
    @Volatile
    var conversionFlag = false

    /**
     * Same as sessionRunning but for calls with isSampling set; computeGifSampleSize always passes
     * true.
     */
    @JvmField
    @Volatile
    var sampling: FfmpegResult? = null

    // When set, GIF size sampling is skipped.
    @JvmField
    @Volatile
    var gifSampleEnabled = false

    /**
     * Lazily filled results of hasSystemFeature lookups; null means not queried yet. The fields
     * are not synchronized, so concurrent first calls may each query and then store the same
     * value.
     */
    var isWatchDevice: Boolean? = null
    var hasCnGoogle: Boolean? = null
    var hasServicesUpdater: Boolean? = null
    var deviceFeatureCache: Boolean? = null
    var platformFeatureCache: Boolean? = null
    var systemFeatureCache: Boolean? = null

    /**
     * Ordered from largest to smallest.
     */
    @JvmField
    val resolutionOptions = intArrayOf(720, 540, 480, 360, 320, 240)

    /**
     * Ordered from highest to lowest.
     */
    @JvmField
    val fpsOptions = intArrayOf(24, 20, 15, 12, 10, 8)

    /**
     * A factor of 1.0 adds no setpts stage in buildVideoFilter; the other values add one.
     */
    @JvmField
    val speedOptions = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f)

    @JvmField
    val lock = Any()

    /**
     * Match the Android OpenableColumns display-name and size column names.
     */
    @JvmField
    val openableColumns = arrayOf("_display_name", "_size")

    @JvmField
    val sharedAction = KeyedAction(4.toByte())

    @JvmField
    val sharedCallback = KeyedCallback(21.toByte())

    /**
     * A null or empty url returns without writing. Earlier entries with the same url are removed,
     * the new entry goes to index 0, and the list is cut to 30 newest. For example, with 30 stored
     * links and a new url, the new one sits at index 0 and the link pushed to index 30 is dropped.
     */
    @JvmStatic
    fun addRecentLink(context: Context, url: String?, label: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val links: ArrayList<RecentLink> = loadRecentLinks(context)
        var idx = links.size - 1
        // Scans backward so that removeAt does not shift indexes that have not been visited yet;
        // this removes every duplicate, not only the first.
        while (idx >= 0) {
            if (url.equals(links[idx].url)) {
                links.removeAt(idx)
            }
            idx--
        }
        // A null label is stored as "". The timestamp lives only in memory, because
        // saveRecentLinks does not write it.
        links.add(0, RecentLink(if (label == null) "" else label, url, System.currentTimeMillis()))
        while (links.size > 30) {
            links.removeAt(links.size - 1)
        }
        saveRecentLinks(context, links)
    }

    /**
     * Writes each link as an object with url and label into one JSON array string under
     * recent_links in the link_opener preferences. apply() commits asynchronously, so a read right
     * after sees the in-memory value.
     */
    @JvmStatic
    fun saveRecentLinks(context: Context, links: ArrayList<RecentLink>) {
        val array = JSONArray()
        var obj: JSONObject
        for (link in links) {
            obj = JSONObject()
            // If put throws, only that entry is left out; the rest are still saved.
            try {
                obj.put("url", link.url)
                obj.put("label", link.title)
                array.put(obj)
            } catch (ignored: Exception) {
            }
        }
        context.applicationContext
            .getSharedPreferences("link_opener", Context.MODE_PRIVATE)
            .edit()
            .putString("recent_links", array.toString())
            .apply()
    }

    /**
     * Returns an empty list when nothing is stored or the string is not a JSON array. Array items
     * that are not objects, or that have an empty url, are skipped. Entries parsed before an
     * exception stay in the list. Times are always 0 because none are stored.
     */
    @JvmStatic
    fun loadRecentLinks(context: Context): ArrayList<RecentLink> {
        val links = ArrayList<RecentLink>()
        val prefs = context.applicationContext
            .getSharedPreferences("link_opener", Context.MODE_PRIVATE)
        val raw = prefs.getString("recent_links", "")
        if (!TextUtils.isEmpty(raw)) {
            try {
                val array = JSONArray(raw)
                for (index in 0 until array.length()) {
                    val obj = array.optJSONObject(index)
                    if (obj == null) continue
                    val url = obj.optString("url")
                    if (TextUtils.isEmpty(url)) continue
                    // optString yields "" when label is missing, so loaded titles are never null.
                    links.add(RecentLink(obj.optString("label"), url, 0L))
                }
            } catch (ignored: Exception) {
            }
        }
        return links
    }

    /**
     * Returns the same instance when there is no A–Z character. Otherwise it copies once, starting
     * at the first uppercase letter, and converts only ASCII A–Z, so non-ASCII letters are left as
     * they are.
     */
    fun toLowerAscii(value: String): String {
        for (i in 0 until value.length) {
            if (isAsciiUpper(value[i])) {
                val chars: CharArray = value.toCharArray()
                for (j in i until chars.size) {
                    val c: Char = chars[j]
                    if (isAsciiUpper(c)) {
                        // Char minus Char gives an Int offset; for 'B' that is 1 + 97 = 98, which
                        // is 'b'.
                        chars[j] = (c - 'A' + 'a'.code.toChar().code).toChar()
                    }
                }
                return String(chars)
            }
        }
        return value
    }

    /**
     * Shifts 0..5 up by two. Any other value, including negatives, gives 8; for example 3 → 5, 6 →
     * 8, −1 → 8.
     */
    fun remapIndex(srcIndex: Int): Int {
        return when (srcIndex) {
            0 -> {
                2
            }

            1 -> {
                3
            }

            2 -> {
                4
            }

            3 -> {
                5
            }

            4 -> {
                6
            }

            5 -> {
                7
            }

            else -> {
                8
            }
        }
    }

    /**
     * Both arguments must be GuardedLinkedMap, or the casts throw ClassCastException. An empty
     * newMap returns backingMap unchanged. Otherwise a non-mutable backingMap is copied before
     * putAll, so the result may be a different instance and callers must use the returned map.
     */
    fun mergeMaps(backingMap: Any, newMap: Any): GuardedLinkedMap {
        var merged = backingMap as GuardedLinkedMap
        val newFlaggedMap = newMap as GuardedLinkedMap
        if (!newFlaggedMap.isEmpty()) {
            if (!merged.mutable) {
                merged = merged.copy()
            }
            merged.checkMutable()
            if (!newFlaggedMap.isEmpty()) {
                merged.putAll(newFlaggedMap)
            }
        }
        return merged
    }

    /**
     * Only logs. The non-test branch puts the value returned by zzf.zzF(context) into a
     * setTestDeviceIds hint string.
     */
    fun logTestDeviceHint(context: Context?, isTestDevice: Boolean) {
        if (isTestDevice) {
            zzo.zzh("This request is sent from a test device.")
        } else {
            zzay.zza()
            val format = zzf.zzF(context)
            val message =
                ("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" + format + "\"))"
                        + " to get test ads on this device.")
            zzo.zzh(message)
        }
    }

    // Integer division rounded towards positive infinity.
    fun ceilDivide(numerator: Int, denominator: Int): Int {
        // Because mode is fixed to CEILING, only that branch of the when below is taken.
        val mode = RoundingMode.CEILING
        // A zero denominator throws the same message as JVM integer division.
        if (denominator == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Kotlin division truncates toward zero, and remainder keeps the numerator's sign.
        // Int.MIN_VALUE / −1 wraps to Int.MIN_VALUE with remainder 0 and is returned as is.
        var i1 = numerator / denominator
        val remainder = numerator - denominator * i1
        if (remainder != 0) {
            var increment: Boolean
            // The xor's sign bit is set when the signs differ; shifting gives −1 or 0, and OR 1
            // turns these into −1 or +1. Examples: 7/2 gives 3 with remainder 1 and signum +1, so
            // the result is raised to 4; −7/2 gives −3 with signum −1, so it stays −3, which is
            // ceil(−3.5).
            val signum = ((numerator xor denominator) shr 31) or 1
            increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    CompatUtils.checkRoundingNecessary(false)
                    false
                }

                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRemainder = Math.abs(remainder)
                    val cmpRemainderToHalfDivisor =
                        absRemainder - (Math.abs(denominator) - absRemainder)
                    if (cmpRemainderToHalfDivisor == 0) {
                        false
                    } else {
                        cmpRemainderToHalfDivisor > 0
                    }
                }

                else -> {
                    Logger4.fail()
                    return 0
                }
            }
            if (increment) {
                i1 += signum
            }
        }
        return i1
    }

    /**
     * Same reference is true and different lengths are false. Otherwise each differing pair must
     * fold to the same letter. For example, 'Q' and 'q' both fold to 16 and match, while '@' and
     * '`' both OR to 0x60, wrap below 'a' to 0xFFFF and fail.
     */
    fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
        var i2: Int
        return if (a === b) {
            true
        } else if (a.length == b.length.also { i2 = it }) {
            for (i in 0 until i2) {
                val aChar: Char = a[i]
                val bChar: Char = b[i]
                if (aChar != bChar) {
                    // Offset from 'a' as an unsigned char; only letters fall below 26.
                    val folded = ((aChar.code or 0x20) - 'a'.code).toChar()
                    // Only aChar's range is checked, because bChar must fold to the same value to
                    // pass.
                    if (folded >= '\u001a' || folded != ((bChar.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Parses cmd, builds a session that carries a ProgressCallback holding retCode and a one-count
     * latch, submits it to FFmpegKitConfig's executor, and blocks until the latch opens. timeout,
     * width, height and callback go only to ProgressTracker. Returns true only when a return code
     * of 0 was stored. It returns false when setup or submit throws, when the wait is interrupted,
     * or when the code is missing or non-zero.
     */
    @JvmStatic
    fun executeFfmpeg(
        cmd: String?,
        timeout: Long,
        width: Int,
        height: Int,
        callback: ProgressCallback?,
        isSampling: Boolean
    ): Boolean {
        val retCode: AtomicReference<ReturnCode> = AtomicReference()
        val latch = CountDownLatch(1)
        val session: FfmpegResult
        try {
            val logCb = ProgressCallback(retCode, latch, 13.toByte())
            val cb = Http2Errors(0.toByte())
            val statTracker = ProgressTracker(callback, timeout, width, height)
            val parsed = FFmpegKitConfig.parseArguments(cmd)
            session = FfmpegResult(parsed, logCb, cb, statTracker, FFmpegKitConfig.i)
            FFmpegKitConfig.f.submit(TaskRunnable(session))
        } catch (e: Exception) {
            return false
        }
        // The session is published only after a successful submit. A concurrent call with the same
        // isSampling value overwrites this reference, and the first one to finish clears it.
        if (isSampling) sampling = session else sessionRunning = session
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // Restores the interrupt status that await cleared, so callers up the stack can still
            // see it.
            Thread.currentThread().interrupt()
            return false
        } finally {
            if (isSampling) sampling = null else sessionRunning = null
        }
        // Codes 255 and any other non-zero code both end in false; the separate 255 check returns
        // before the general test.
        val result = retCode.get()
        if (result != null && result.value == 255) {
            return false
        }
        return result != null && result.value == 0
    }

    /**
     * Note the argument order: width, speedFactor, height, fps. For example, (480, 2.0, 270, 10)
     * gives "setpts=PTS/2,fps=10,scale=480:270:flags=lanczos", and 1.5 gives "setpts=PTS/1.5,…". A
     * factor that is zero, negative or within 0.001 of 1 adds no setpts.
     */
    @JvmStatic
    fun buildVideoFilter(width: Int, speedFactor: Float, height: Int, fps: Int): String {
        var filter = "fps=" + fps + ",scale=" + width + ":" + height + ":flags=lanczos"
        if (!(speedFactor <= 0f) && !(Math.abs(speedFactor - 1f) < 0.001f)) {
            // Dividing timestamps by the factor speeds up playback. Whole factors are printed
            // without ".0" by converting them to Int.
            filter = "setpts=PTS/" + (if (speedFactor == Math.floor(speedFactor.toDouble()).toFloat())
                speedFactor.toInt()
            else
                speedFactor) + "," + filter
        }
        return filter
    }

    /**
     * Converts milliseconds to seconds with three decimals. Locale.US keeps a dot separator, so
     * 1500 and 3000 give "-ss 1.500 -t 3.000".
     */
    @JvmStatic
    fun buildTrimArgs(startMs: Long, durationMs: Long): String {
        return "-ss " + String.format(Locale.US, "%.3f", *arrayOf<Any>((startMs.toDouble() / 1000.0))) +
                " -t " + String.format(Locale.US, "%.3f", *arrayOf<Any>((durationMs.toDouble() / 1000.0)))
    }

    /**
     * inputPath is inserted verbatim, so callers pass it already quoted, as computeGifSampleSize
     * does through quotePath. The palette path is quoted here. palettegen limits the palette to
     * 128 colors using diff statistics, and -y lets an existing file be overwritten.
     */
    @JvmStatic
    fun buildPaletteGenCommand(trimArgs: String?, inputPath: String?, videoFilter: String?, paletteFile: File): String {
        return "-y " + trimArgs +
                " -i " + inputPath +
                " -vf \"" + videoFilter +
                ",palettegen=max_colors=128:stats_mode=diff\" " + quotePath(paletteFile.absolutePath)
    }

    /**
     * Second pass. Input 0 is the video and input 1 is the palette image. The filtered video is
     * labelled [x] and fed together with [1:v] into paletteuse with Bayer dithering. -loop 0 makes
     * the GIF repeat without end.
     */
    @JvmStatic
    fun buildPaletteCommand(
        trimArgs: String?,
        inputPath: String?,
        videoFilter: String?,
        paletteFile: File,
        outputFile: File
    ): String {
        return "-y " + trimArgs +
                " -i " + inputPath +
                " -i " + quotePath(paletteFile.absolutePath) +
                " -lavfi \"[0:v]" + videoFilter +
                "[x];[x][1:v]paletteuse=dither=bayer:bayer_scale=5:diff_mode=rectangle\"" +
                " -loop 0 " + quotePath(outputFile.absolutePath)
    }

    /**
     * One-pass variant with no palette input, used as the fallback in computeGifSampleSize.
     */
    @JvmStatic
    fun buildSingleFilterCommand(trimArgs: String?, inputPath: String?, videoFilter: String?, outputFile: File): String {
        return "-y " + trimArgs +
                " -i " + inputPath +
                " -vf \"" + videoFilter + "\"" +
                " -loop 0 " + quotePath(outputFile.absolutePath)
    }

    /**
     * Only wraps the path in double quotes, so quote characters inside the path are not escaped. A
     * null path becomes the text null inside quotes.
     */
    @JvmStatic
    fun quotePath(path: String?): String {
        return "\"" + path + "\""
    }

    /**
     * Joins samples with commas at four decimals in Locale.US, so [0.3, 0.41] is stored as
     * "0.3000,0.4100" together with version 2. Any exception is swallowed, and nothing is written
     * in that case.
     */
    fun saveCalibrationSamples(samples: ArrayList<Float>) {
        try {
            val sb = StringBuilder()
            for (sample in samples) {
                if (sb.isNotEmpty()) sb.append(',')
                sb.append(String.format(Locale.US, "%.4f", sample))
            }
            BLYApplication.instance.getSharedPreferences("gif_size_calibration", Context.MODE_PRIVATE)
                .edit()
                .putString("samples", sb.toString())
                .putInt("version", 2)
                .apply()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reads only when the stored version is 2, the value saveCalibrationSamples writes. Parts that
     * do not parse are skipped one by one, and any other failure yields the samples read so far.
     */
    fun loadCalibrationSamples(): ArrayList<Float> {
        val samples = ArrayList<Float>()
        try {
            val prefs = BLYApplication.instance
                .getSharedPreferences("gif_size_calibration", Context.MODE_PRIVATE)
            if (prefs.getInt("version", 0) == 2) {
                val raw = prefs.getString("samples", "")
                if (!TextUtils.isEmpty(raw)) {
                    for (part in raw!!.split(",")) {
                        try {
                            samples.add(part.trim().toFloat())
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return samples
    }

    /**
     * Non-positive size, fps or duration gives 0. Frames are the speed-scaled seconds times fps,
     * rounded, with at least 1. For example, 320×240 at 10 fps for 3000 ms at speed 1.5 gives 2000
     * ms and 20 frames, which is 1,536,000 pixels; times the default 0.34 that is 522,240 bytes.
     */
    @JvmStatic
    fun estimateGifBytes(width: Int, height: Int, fps: Int, durationMs: Long, speedFactor: Float): Long {
        if (width <= 0 || height <= 0 || fps <= 0 || durationMs <= 0) return 0
        val effectiveDuration: Long = scaleDuration(durationMs, speedFactor)
        val effectiveFrames: Long = Math.max(1L, Math.round(effectiveDuration.toDouble() / 1000.0 * fps.toDouble()))
        val pixels = width.toDouble() * height.toDouble() * effectiveFrames.toDouble()
        // The calibration is loaded from preferences only on the first call and is reused
        // afterwards.
        var calibration = cachedCalibration
        if (calibration == null) {
            calibration = averageFloat(loadCalibrationSamples())
            cachedCalibration = calibration
        }
        return (pixels * calibration.toDouble()).toLong()
    }

    /**
     * A factor that is zero or negative leaves the duration unchanged; otherwise 3000 ms at 1.5
     * gives 2000. The result is at least 1. Math.round on a Float returns an Int, so results
     * saturate at Int.MAX_VALUE.
     */
    fun scaleDuration(durationMs: Long, speedFactor: Float): Long {
        return if (speedFactor <= 0f) durationMs else Math.max(1, Math.round(durationMs / speedFactor)).toLong()
    }

    /**
     * Blocks while up to three FFmpeg runs complete. Returns the byte size of a GIF actually
     * rendered from the requested clip, or 0 when sampling is disabled, the duration is not
     * positive or every pass fails. Temporary names use the current millisecond, so two calls in
     * the same millisecond share files.
     */
    @JvmStatic
    fun computeGifSampleSize(
        videoPath: String?, maxWidth: Int, maxHeight: Int, fps: Int,
        startMs: Long, durationMs: Long, speedFactor: Float
    ): Long {
        if (gifSampleEnabled || durationMs <= 0) return 0

        val context = BLYApplication.instance
        val cacheDir: File = context.getCacheDir()
        val stamp = System.currentTimeMillis()
        val gifFile: File = File(cacheDir, "gif_sample_$stamp.gif")
        val paletteFile: File = File(cacheDir, "gif_sample_$stamp.png")

        var success = false
        val quotedInput: String? = quotePath(videoPath)
        val videoFilter: String = buildVideoFilter(maxWidth, speedFactor, maxHeight, fps)
        val trimArgs: String = buildTrimArgs(startMs, durationMs)
        // maxWidth and maxHeight go straight into the scale filter, and zero timeouts and sizes
        // plus a null callback are passed to ProgressTracker.
        var generatePaletteResult: Boolean =
            executeFfmpeg(buildPaletteGenCommand(trimArgs, quotedInput, videoFilter, paletteFile), 0, 0, 0, null, true)
        if (generatePaletteResult) {
            generatePaletteResult =
                executeFfmpeg(
                    buildPaletteCommand(trimArgs, quotedInput, videoFilter, paletteFile, gifFile),
                    0, 0, 0, null, true
                )
        }
        // Fall back to a single-pass conversion without a generated palette.
        if (!generatePaletteResult && !gifSampleEnabled) {
            // Removes any partial output from the failed palette pass before the single-pass run
            // writes to the same file.
            deleteFile(gifFile)
            generatePaletteResult = executeFfmpeg(
                buildSingleFilterCommand(trimArgs, quotedInput, videoFilter, gifFile), 0, 0, 0, null, true
            )
        }
        success = generatePaletteResult

        var result: Long = 0
        // The exists check keeps a run that succeeded without writing a file at 0.
        if (success && gifFile.exists()) {
            result = gifFile.length()
        }
        // Both temporary files are removed on every path, including after failures.
        deleteFile(gifFile)
        deleteFile(paletteFile)
        return result
    }

    /**
     * Arithmetic mean, so [0.3, 0.5] gives 0.4. An empty list gives the default 0.34 used by
     * estimateGifBytes.
     */
    fun averageFloat(values: ArrayList<Float>): Float {
        if (values.isEmpty()) return 0.34f
        var total = 0f
        for (value in values) {
            total += value
        }
        return total / values.size.toFloat()
    }

    /**
     * Truncates fractional seconds, and shows hours only when there is at least one full hour:
     * 3725.9 gives "01:02:05" and 59.5 gives "00:59".
     */
    @JvmStatic
    fun formatTimestamp(seconds: Float): String {
        if (seconds.toDouble() == 0.0) {
            return "00:00"
        }
        val total = seconds.toInt()
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val secs = total % 60
        val minStr: String = String.format("%02d", minutes)
        val secStr: String = String.format("%02d", secs)
        return if (hours > 0) {
            String.format("%02d", hours) + ":" + minStr + ":" + secStr
        } else {
            minStr + ":" + secStr
        }
    }

    /**
     * Deletes the file if present. Failed deletes and exceptions are never reported to the caller.
     */
    @JvmStatic
    fun deleteFile(file: File) {
        try {
            if (file.exists() && !file.delete()) {
                file.absolutePath
            }
        } catch (e: Exception) {
            file.absolutePath
        }
    }

    /**
     * Writes an int marker, 1 followed by the payload or 0 alone; readNullableParcelable must read
     * the same position in the same order.
     */
    fun writeNullableParcelable(out: Parcel, value: Parcelable?, flags: Int) {
        if (value != null) {
            out.writeInt(1)
            value.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    /**
     * Any non-zero marker counts as present, and the creator then reads the payload that follows.
     */
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    fun isAsciiUpper(value: Char): Boolean {
        return value >= 'A' && value <= 'Z'
    }

    // Overwrites the marker byte of matching fields in place.
    fun filterFlaggedMessages(buf: ByteBuffer, checkFlag: Boolean) {
        // Iterates over a read-only view, so writes into buf do not disturb parsing. Only wire
        // type 5 fields are examined, and data too short for a varint is skipped.
        for (field in ProtoReader.parseProtoFields(buf.asReadOnlyBuffer())) {
            val wireType = field.wireType
            val value = field.data
            if (wireType != 5) {
                continue
            }
            val dataBuf: ByteBuffer
            val varint: Int
            try {
                ToastUtil2.checkState(wireType == 5)
                dataBuf = value.asReadOnlyBuffer()
                varint = ProtoReader.readVarint(dataBuf)
            } catch (ignored: BufferUnderflowException) {
                continue
            }
            // Only fields whose data starts with varint 4 are rewritten. With checkFlag, fields
            // for which matchesFlag is true over the bytes after that varint are left as they are;
            // without it, every such field is rewritten.
            if (varint == 4) {
                if (checkFlag) {
                    var needsFiltering = true
                    if (MessageFilter.matchesFlag(
                            dataBuf,
                            dataBuf.position(),
                            dataBuf.limit()
                        )
                    ) {
                        needsFiltering = false
                    }
                    if (!needsFiltering) {
                        continue
                    }
                }
                // An absolute put, so buf's position is unchanged. value's position is used as an
                // index into buf itself.
                buf.put(value.position(), 31.toByte())
            }
        }
    }

    /**
     * Code 3 is logged locally but returns before the final zzt reporting call.
     */
    fun logAdLoadFailure(errorCode: Int, tag: String?, t: Throwable?) {
        zzo.zzh("Ad failed to load : " + errorCode)
        zze.zzb(tag, t)
        if (errorCode == 3) {
            return
        }
        zzt.zzh().e(tag, t)
    }

    /**
     * Queries the package manager once and reuses the cached answer afterwards.
     */
    fun isWatchFeature(context: Context): Boolean {
        val pm = context.packageManager
        var hasWatchFeature: Boolean? = isWatchDevice
        if (hasWatchFeature == null) {
            hasWatchFeature = pm.hasSystemFeature("android.hardware.type.watch")
            isWatchDevice = hasWatchFeature
        }
        return hasWatchFeature
    }

    /**
     * isWatchFeature is called only to fill its cache, and its result is discarded. Returns true
     * when the cn.google feature exists and either Prefs.isLegacyPlatform() is false or
     * Prefs.isPatchedPlatform() is true.
     */
    fun isCompatibleDevice(context: Context): Boolean {
        isWatchFeature(context)
        val hasCn: Boolean = hasCnGoogleService(context)
        if (hasCn) {
            return if (Prefs.isLegacyPlatform()) {
                Prefs.isPatchedPlatform()
            } else {
                true
            }
        }
        return false
    }

    fun hasCnGoogleService(context: Context): Boolean {
        var hasFeature: Boolean? = hasCnGoogle
        if (hasFeature == null) {
            hasFeature = context.packageManager.hasSystemFeature("cn.google")
            hasCnGoogle = hasFeature
        }
        return hasFeature
    }

    /**
     * Both features must be present; the combined answer is cached, not each feature separately.
     */
    fun hasServicesUpdaterFeature(context: Context): Boolean {
        var hasFeature: Boolean? = hasServicesUpdater
        if (hasFeature == null) {
            val pm = context.packageManager
            hasFeature = pm.hasSystemFeature("com.google.android.feature.services_updater") && pm.hasSystemFeature("cn.google.services")
            hasServicesUpdater = hasFeature
        }
        return hasFeature
    }

    /**
     * XOR with 0x20 clears the lowercase bit, so 'q' (0x71) becomes 'Q' (0x51). Strings with no
     * a–z are returned as the same instance.
     */
    @JvmStatic
    fun toUpperAscii(value: String): String {
        for (i in 0 until value.length) {
            if (value[i] >= 'a' && value[i] <= 'z') {
                val chars: CharArray = value.toCharArray()
                for (j in i until chars.size) {
                    val c: Char = chars[j]
                    if (c >= 'a' && c <= 'z') {
                        chars[j] = (c.code xor ' '.code).toChar()
                    }
                }
                return String(chars)
            }
        }
        return value
    }

    fun deleteFileSafely(file: File) {
        try {
            if (file.exists() && !file.delete()) {
                file.absolutePath
            }
        } catch (e: Exception) {
            file.absolutePath
        }
    }

    /**
     * Deletes children before their parent, so a directory is empty by the time it is deleted. If
     * listFiles returns null, the children are skipped and the parent's delete fails silently.
     * Every exception is swallowed.
     */
    @JvmStatic
    fun deleteRecursively(path: File?) {
        try {
            if (path == null || !path.exists()) return
            if (path.isDirectory) {
                val children = path.listFiles()
                if (children != null) {
                    for (file in children) {
                        deleteRecursively(file)
                    }
                }
            }
            deleteFileSafely(path)
        } catch (e: Exception) {
            path?.absolutePath
        }
    }

    // Emits every element received from the channel; cancels the channel afterwards when consume is set.
    suspend fun <T> collectFlow(collector: FlowCollector, channel: DispatchHolder<T>, consume: Boolean) {
        // A ClosedEmitter fails at once with its stored cause, before any element is read.
        if (collector is ClosedEmitter) throw collector.cause
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                collector.emit(element)
            }
        } catch (e: Throwable) {
            // With consume set, the channel is cancelled with the failure itself if it is a
            // CancellationException, otherwise with a new one that wraps it. The original
            // exception is then rethrown. Without consume, the channel is left open.
            if (consume) {
                var cause: CancellationException? = e as? CancellationException
                if (cause == null) {
                    cause = CancellationException("Channel was consumed, consumer had failed")
                    cause.initCause(e)
                }
                channel.cancelChannel(cause)
            }
            throw e
        }
        if (consume) {
            channel.cancelChannel(null)
        }
    }

    /**
     * Binary search over newline-separated entries in [sourceData] for the entry equal to
     * [lines] joined with dots, starting from line index [startLine].
     */
    fun binarySearchLines(sourceData: ByteArray, lines: Array<ByteArray>, startLine: Int): String? {
        // first and high are byte offsets, with high exclusive. Entries must be sorted by unsigned
        // bytes, non-empty and each ending in a newline, because the end scan starts one byte past
        // lineStart and stops only at a newline. For example, data "a.b\nc\n" with lines ["a","b"]
        // first tries "c", moves left and returns "a.b".
        var high = sourceData.size
        var first = 0
        while (first < high) {
            // Estimate search point
            var mid = (first + high) / 2
            // Adjust search point to beginning of line
            while (mid > -1 && sourceData[mid] != '\n'.code.toByte()) {
                mid--
            }
            val lineStart = mid + 1
            // Find end of line
            var lineEnd = lineStart + 1
            while (true) {
                if (sourceData[lineEnd] == '\n'.code.toByte()) {
                    break
                }
                lineEnd++
            }
            val contentLength = lineEnd - lineStart

            var searchTargetLine = startLine
            var usingFakeDot = false
            var searchByteIndex = 0
            var dataByteIndex = 0
            var compareResult: Int
            // Compares target bytes against the entry until one differs, the entry ends or the
            // last target part ends. Between parts an implied '.' is compared.
            while (true) {
                val targetByte: Int
                if (usingFakeDot) {
                    targetByte = '.'.code
                    usingFakeDot = false
                } else {
                    targetByte = lines[searchTargetLine][searchByteIndex].toInt() and 0xff
                }
                compareResult = targetByte - (sourceData[lineStart + dataByteIndex].toInt() and 0xff)
                if (compareResult != 0) {
                    // they're different
                    break
                }
                dataByteIndex++
                searchByteIndex++
                if (dataByteIndex == contentLength) {
                    break
                }
                if (lines[searchTargetLine].size == searchByteIndex) {
                    if (searchTargetLine == lines.size - 1) {
                        break
                    }
                    // jump to the next line, separated by an implied dot
                    searchTargetLine++
                    searchByteIndex = -1
                    // searchByteIndex is −1 so that the increment after the dot comparison lands
                    // on index 0 of the next part.
                    usingFakeDot = true
                }
            }

            // A negative result means the target sorts before this entry, so the search continues
            // to the left; a positive one continues after this entry's newline.
            if (compareResult < 0) {
                high = mid
            } else if (compareResult > 0) {
                first = lineEnd + 1
            } else {
                // Every compared byte matched, so the shorter side sorts first. A target with
                // fewer bytes left is a prefix of the entry and lies to the left, and equal counts
                // are an exact match.
                val currentLineDataRemaining = contentLength - dataByteIndex
                var remainingCount = lines[searchTargetLine].size - searchByteIndex
                for (i in searchTargetLine + 1 until lines.size) {
                    remainingCount += lines[i].size
                }
                if (remainingCount < currentLineDataRemaining) {
                    high = mid
                } else if (remainingCount > currentLineDataRemaining) {
                    first = lineEnd + 1
                } else {
                    return String(
                        sourceData,
                        lineStart,
                        contentLength,
                        StandardCharsets.UTF_8
                    )
                }
            }
        }

        return null
    }

    /**
     * A null input gives null and an empty array gives an empty array. A missing allowedDataTypes
     * list gives an empty set, and duplicate types collapse. The fifth constructor argument is
     * always 0.
     */
    fun toRemoteInputs(bundles: Array<Bundle>?): Array<RemoteInputSpec?>? {
        if (bundles == null) {
            return null
        }
        val results: Array<RemoteInputSpec?> = arrayOfNulls(bundles.size)
        for (i in results.indices) {
            val remoteInput: Bundle = bundles[i]
            val allowedDataTypesList: ArrayList<String>? =
                remoteInput.getStringArrayList("allowedDataTypes")
            val set = HashSet<String>()
            if (allowedDataTypesList != null) {
                for (type in allowedDataTypesList) {
                    set.add(type)
                }
            }
            results[i] = RemoteInputSpec(
                remoteInput.getString("resultKey"),
                remoteInput.getCharSequence("label"),
                remoteInput.getCharSequenceArray("choices"),
                remoteInput.getBoolean("allowFreeFormInput"),
                0,
                remoteInput.getBundle("extras"),
                set
            )
        }
        return results
    }

    // Scales length by lengthRatio / totalLength and rounds up to an even value of at least 2.
    @JvmStatic
    fun evenDimension(length: Int, totalLength: Int, lengthRatio: Int): Int {
        // Any non-positive argument gives 0. For example, 1080·640/1920 = 360 stays 360,
        // 100·100/300 ≈ 33.3 rounds to 33 and becomes 34, and a result that rounds to 0 becomes 2.
        if (length > 0 && totalLength > 0 && lengthRatio > 0) {
            val rounded = Math.round(length.toFloat() * lengthRatio / totalLength)
            return Math.max(if (rounded % 2 != 0) rounded + 1 else rounded, 2)
        }
        return 0
    }

    fun toByteChecked(i: Long): Byte {
        // The condition is true only for 0..255, since negative longs have high bits set. toByte
        // then keeps the low 8 bits, so 200 becomes −56.
        RangeChecks.checkRangeFormat(i, "out of range: %s", i and -0x100 /* high bytes */ == 0L)
        return i.toByte()
    }

    // Bit 2 of defaultsMask selects the default overflow strategy (SUSPEND).
    fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: BufferOverflow?): ChannelBuffer? {
        // When the mask bit is set, it replaces whatever strategy was passed, including null.
        var overflow = onBufferOverflow
        if ((defaultsMask and 2) != 0) {
            overflow = BufferOverflow.SUSPEND
        }
        return when (capacity) {
            -2 -> {
                if (overflow === BufferOverflow.SUSPEND) {
                    ChannelBuffer(ChannelDefaults.defaultCapacity)
                } else {
                    ArrayChannel(1, overflow)
                }
            }

            -1 -> {
                // Capacity −1, named CONFLATED in the error message, is built as a one-slot
                // ArrayChannel that drops the oldest item. With another strategy it calls
                // throwIllegalArgument, and null is returned only if that call returns.
                if (overflow === BufferOverflow.SUSPEND) {
                    ArrayChannel(1, BufferOverflow.DROP_OLDEST)
                } else {
                    MultiPurposeHandler.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }
            }

            0 -> {
                if (overflow === BufferOverflow.SUSPEND) {
                    ChannelBuffer(0)
                } else {
                    ArrayChannel(1, overflow)
                }
            }

            // Int.MAX_VALUE ignores the overflow strategy entirely.
            Int.MAX_VALUE -> ChannelBuffer(Int.MAX_VALUE)
            else -> if (overflow === BufferOverflow.SUSPEND) {
                ChannelBuffer(capacity)
            } else {
                ArrayChannel(capacity, overflow)
            }
        }
    }
}
