/*
 * Gathers static helpers for several unrelated jobs: keeping one exclusive span per range, reading
 * boolean and long remote-config values with a fallback to defaults, building lazy holders by
 * mode, loading a native library with device details on failure, and null-marked Parcel reads and
 * writes. normalizeState and checkFoldResult form a pair that captures and then restores
 * thread-context elements of a coroutine context. Other helpers parse unsigned decimal strings and
 * tag-prefixed byte fields. The two config getters share the initialized flag and the
 * firebaseRemote holder, which must be set before either is called. Offline signal contents and
 * named statistics live in two SQLite tables, where queryStatistic maps a type number to a
 * statistic name and getStatistic reads and closes that cursor.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException

/**
 * Has no instance members of its own; every helper sits in the companion object, so callers use
 * the class name directly.
 */
abstract class HelperUtils : TaskExecutor2{

    companion object{

        val intFoldKeyA = ThreadPolicyExecutor(4)

        val intFoldKeyB = ThreadPolicyExecutor(5)

        /**
         * Sentinel returned by normalizeState when there is nothing to restore; checkFoldResult
         * recognises it by identity (===) and then does nothing.
         */
        @JvmField val noThreadElements = ContextSymbol("NO_THREAD_ELEMENTS", 1)

        /**
         * D seeds the count in foldDefault, E is used by checkFoldResult when the state has an
         * unexpected type, and F builds the FoldResult in normalizeState.
         */
        val intFoldKeyD = IntFoldKey(7)
        val intFoldKeyE = IntFoldKey(8)
        val intFoldKeyF = IntFoldKey(9)

        val coroutineKeyG = CoroutineKey2(28)
        val channelKeyH = ChannelKey(16)
        /**
         * Repeated calls with the same class and range leave exactly one exclusive-exclusive span
         * there instead of stacking copies.
         */
        fun setUniqueSpan(
            spannableStringBuilder: SpannableStringBuilder,
            newSpan: Any,
            start: Int,
            end: Int
        ) {
            // Remove existing exclusive spans of the same type and range
            val existingSpans: Array<out Any> = spannableStringBuilder.getSpans(start, end, newSpan.javaClass)

            // getSpans also returns spans that only overlap the range or carry other flags; those
            // are kept, and only exact start, end and flag matches are removed.
            for (span in existingSpans) {
                if (spannableStringBuilder.getSpanStart(span) == start &&
                    spannableStringBuilder.getSpanEnd(span) == end &&
                    spannableStringBuilder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {

                    spannableStringBuilder.removeSpan(span)
                }
            }

            // Set the new span
            spannableStringBuilder.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        /**
         * Must run inside the producer's own coroutine. It suspends until the continuation given
         * to the CancellationHandler is resumed or cancelled, and handler always runs afterwards.
         */
        @JvmStatic suspend fun awaitClose2(scope: ProducerScope, handler: Initializer) {
            // Identity check: the context element under DatabaseHandle.key must be this very
            // scope, not just an equal one.
            if (coroutineContext[DatabaseHandle.key] !== scope) {
                MultiPurposeHandler.throwIllegalState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val closeHandler = CancellationHandler(continuation)
                    (scope as ProducerChannel).registerHandler(closeHandler)
                }

            } finally {
                // In finally, so the cleanup runs whether the wait ends normally or through
                // cancellation.
                handler()
            }
        }

        /**
         * Reads "fb_reset" from the active config, then from defaults. A value is true or false
         * only if it fully matches truePattern or falsePattern; anything else falls through, and a
         * missing key yields false.
         */
        fun isFbResetEnabled(): Boolean {
            if (!initialized) {
                MultiPurposeHandler.throwIllegalState("FirebaseRemote not initialized. Call FirebaseRemote.init() in Application.onCreate().")
                return false
            }
            // A null holder returns false quietly, unlike the uninitialized case, which goes
            // through throwIllegalState first.
            val holder =
                firebaseRemote ?: return false

            val manager = holder.remoteConfig
            val falseRegex = RemoteConfigManager.falsePattern
            val trueRegex = RemoteConfigManager.truePattern

            // Try active config first
            val active = manager.activeConfig
            val activeValue = RemoteConfigManager.getValue(active, "fb_reset")
            // An active value that matches neither pattern does not decide the result; the
            // defaults are consulted next.
            if (activeValue != null) {
                if (trueRegex.matcher(activeValue).matches()) {
                    // Only a matching active value is recorded through setValue; a value taken
                    // from defaults below is returned without that call.
                    manager.setValue("fb_reset", active.values)
                    return true
                }
                if (falseRegex.matcher(activeValue).matches()) {
                    manager.setValue("fb_reset", active.values)
                    return false
                }
            }

            // Fall back to default values
            val defaultValues = manager.defaultValues
            val defaultValue =
                RemoteConfigManager.getValue(defaultValues, "fb_reset")
            if (defaultValue != null) {
                if (trueRegex.matcher(defaultValue).matches()) return true
                if (falseRegex.matcher(defaultValue).matches()) return false
            }

            // Key not found anywhere
            RemoteConfigManager.logMissing("fb_reset", "Boolean")
            return false
        }


        /**
         * Shared by isFbResetEnabled and getFirebaseLong; both require initialized to be true and
         * this holder to be non-null.
         */
        @JvmField var firebaseRemote: FirebaseRemoteHolder? = null
        @JvmField var initialized = false
        var maxRetries = 50
        var batchSize = 10
        var pollCount = 10
        var flushCount = 10
        var defaultConfig : ConfigDefaults? = null
        var debugEnabled = false
        var logLevel = 1
        var bufferSize = 8192
        var strictMode = false
        var enabledFlag = true
        /**
         * Same active-then-default order as isFbResetEnabled, but the value is read with
         * JSONObject.getLong, so a missing or non-numeric key counts as absent rather than
         * failing.
         */
        @JvmStatic fun getFirebaseLong(key: String): Long {
            if (!initialized) {
                MultiPurposeHandler.throwIllegalState("FirebaseRemote not initialized. Call FirebaseRemote.init() in Application.onCreate().")
                return 0L
            }

            val holder =
                firebaseRemote ?: return 0L

            val manager = holder.remoteConfig
            val active = manager.activeConfig

            val activeValue = (active.values)?.let {
                // getLong throws JSONException when the key is missing or cannot be converted, and
                // that is mapped to null so the defaults get their turn.
                try { it.json.getLong(key) } catch (_: JSONException) { null }
            }

            if (activeValue != null) {
                manager.setValue(key, active.values)
                return activeValue
            }

            val defaults = manager.defaultValues
            val defaultValue = (defaults.values)?.let {
                try { it.json.getLong(key) } catch (_: JSONException) { null }
            }

            if (defaultValue != null) return defaultValue

            RemoteConfigManager.logMissing(key, "Long")
            // 0L is returned for a key found nowhere, so a caller cannot tell a missing key from a
            // stored zero.
            return 0L
        }

        /**
         * Test mode is on whenever the system property exists at all, whatever its value.
         */
        fun isNotTestMode() = System.getProperty("enable.ffmpeg.kit.test.mode") == null

        /**
         * Picks the holder type by the mode's ordinal: 0 gives a Lazy2, while 1 and 2 give
         * UnsafeLazy and SafeLazy pre-filled with the UninitializedValue sentinel so the
         * initializer has not run yet. Any other ordinal is logged and yields null.
         */
        fun createByMode(
            mode: LazyMode,
            initializer: Initializer
        ): Lazy<Any?>? {
            val _value: Any? = UninitializedValue
            when (mode.ordinal) {
                0 -> {
                    return Lazy2(initializer)
                }

                1 -> {
                    val lazyValueC = UnsafeLazy()
                    lazyValueC.initializer = initializer
                    lazyValueC.value = _value
                    return lazyValueC
                }

                2 -> {
                    val safeLazy = SafeLazy()
                    safeLazy.initializer = initializer
                    safeLazy.value = _value
                    return safeLazy
                }
                else -> {
                    Logger4.logUnsupportedMode()
                    return null
                }

            }
        }

        /**
         * Same result as createByMode with ordinal 0.
         */
        fun wrapCallback(initializer: Initializer): Lazy2 {
            return Lazy2(initializer)
        }

        /**
         * Does nothing in test mode. A failed load is rethrown as an Error whose message lists
         * brand, model, device, API level and the ABI lists, with the original
         * UnsatisfiedLinkError kept as the cause.
         */
        fun loadNativeLibrary(name: String) {
            // load library only if not in the test mode
            if (isNotTestMode()) {
                try {
                    System.loadLibrary(name)
                } catch (e: UnsatisfiedLinkError) {

                    // wrap and throw with device details
                    throw Error(
                        StringUtil.joinWith(
                            "FFmpegKit failed to start on ",
                            "brand: " +
                                    Build.BRAND +
                                    ", " +
                                    "model: " +
                                    Build.MODEL +
                                    ", " +
                                    "device: " +
                                    Build.DEVICE +
                                    ", " +
                                    "api level: " +
                                    Build.VERSION.SDK_INT +
                                    ", " +
                                    "abis: " +
                                    FFmpegKitConfig.argumentsToString(
                                        Build.SUPPORTED_ABIS
                                    ) +
                                    ", " +
                                    "32bit abis: " +
                                    FFmpegKitConfig.argumentsToString(
                                        Build.SUPPORTED_32_BIT_ABIS
                                    ) +
                                    ", " +
                                    "64bit abis: " +
                                    FFmpegKitConfig.argumentsToString(
                                        Build.SUPPORTED_64_BIT_ABIS
                                    ),
                            "."
                        ),
                        e
                    )
                }
            }
        }

        /**
         * Reads the int marker written by writeParcelable: 0 means null, any other value means an
         * object follows for creator to read. Reads must happen in the same order as the writes.
         */
        @JvmStatic fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            val notNull = parcel.readInt() != 0
            return if (notNull) creator.createFromParcel(parcel) else null
        }

        /**
         * Undoes the state produced by normalizeState. The sentinel means nothing to do, a
         * FoldResult restores each element with its saved value, and any other value is folded
         * with intFoldKeyE and then reported as an error.
         */
        @JvmStatic fun checkFoldResult(context: CoroutineContext, result: Any?) {
            val noElement = result === noThreadElements;
            when(noElement)  {

                false-> when(result is FoldResult) {

                    false-> {
                        context.fold<Any?>(null, intFoldKeyE)
                        ErrorReporter.reportError();

                    }

                    true-> {
                        // Restoring in reverse means the element updated last is restored first,
                        // so elements that depend on one another unwind like a stack.
                        val elements = (result as FoldResult).elements;
                        // The elements are restored in the reverse order of their update.
                        for (i in elements.size - 1 downTo 0) {
                            (elements[i] as ThreadContextElement<Any?>).restoreThreadContext(context, result.values[i])
                        }

                    }

                }
                true-> {

                }

            }
        }

        /**
         * Each list item is cast to FutureSource and adapted to an IFuture. The adapted futures
         * are combined in one FutureList, which is wrapped in a TimeoutFuture on timeoutExecutor
         * with 5_000. The result then goes through a TransformFuture that gets completion, the
         * original list and 4. A list item that is not a FutureSource fails with
         * ClassCastException.
         */
        fun combineFutures(list: java.util.ArrayList<*>, completion: FutureCallback, timeoutExecutor: ExecutorService2): FutureWrapper {
            val tmp = ArrayList<IFuture>()
            for(f in list) {

                tmp.add(StringUtils3.adapt((f as FutureSource).toFuture()))
            }
            val mainFutures = FutureList(
                ArrayList<IFuture>(tmp),
                false,
                ThreadPolicyExecutor.getInstance()
            )

            val applyFunction = TimeoutFuture(mainFutures, timeoutExecutor, 5_000)
            val future = MetadataParser.wrapFuture(applyFunction)
            val wrapped = MetadataParser.wrapFuture(
                TransformFuture(
                    future,
                    completion,
                    list,
                    4,
                ))
            return wrapped
        }

        /**
         * Folds the context starting from 0 with intFoldKeyD; normalizeState uses this when no
         * state is given.
         */
        fun foldDefault(context: CoroutineContext): Any{
            return context.fold(0, intFoldKeyD)
        }



        /**
         * ErrorSignal aborts with a NullPointerException, ValueSignal adds its unwrapped value,
         * and any other signal is added wrapped in a WrappedSignal.
         */
        fun addToList(signalValue: Signal, list: java.util.ArrayList<Any?>) {
            when (signalValue) {
                is ErrorSignal -> throw NullPointerException()
                is ValueSignal -> list.add(signalValue.value)
                else -> list.add(WrappedSignal(signalValue))
            }
        }
        /**
         * Accepts decimal digits with an optional leading '+' and returns null for an empty
         * string, a lone sign, '-', any non-digit or a value above UInt.MAX_VALUE.
         */
        fun parseUInt(s: String): UInt? {
            RadixChecks.checkRadix(10)
            val start: Int
            val length = s.length
            if (length == 0) return null
            val firstChar = s[0]
            // Any first character below '0' is treated as a sign; only '+' followed by at least
            // one digit is accepted.
            if (firstChar.compareTo('0') < 0) {
                if (length == 1) return null
                if (firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }

            // Starts at UInt.MAX_VALUE / 36 and narrows to UInt.MAX_VALUE / 10
            var limitBeforeMul = 119304647
            var result = 0
            for (i in start until length) {
                val digit = s[i].digitToIntOrNull(10) ?: return null
                // When result first exceeds MAX/36, the limit moves up to MAX/10 (429496729). A
                // later result above that value would overflow on the next multiply, so the parse
                // returns null.
                if (result.toUInt() > limitBeforeMul.toUInt()) {
                    if (limitBeforeMul != 119304647 || result.toUInt() > 429496729u)
                        return null
                    limitBeforeMul = 429496729
                }
                val prev = result * 10
                result = prev + digit
                // For "4294967295", prev is 4294967290 and adding 5 gives 4294967295, so it is
                // accepted. For "4294967296" the sum wraps to 0, which is below prev, so the parse
                // returns null.
                if (result.toUInt() < prev.toUInt()) return null
            }
            return result.toUInt()
        }

        /**
         * Same algorithm as parseUInt on Long, with limits ULong.MAX_VALUE/36 and /10 and the same
         * unsigned wrap check after each digit.
         */
        fun parseULong(s: String): ULong? {
            RadixChecks.checkRadix(10)
            val start: Int
            val length = s.length
            if (length == 0) return null
            val firstChar = s[0]
            if (firstChar.compareTo('0') < 0) {
                if (length == 1) return null
                if (firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }

            // Starts at ULong.MAX_VALUE / 36 and narrows to ULong.MAX_VALUE / 10
            var limitBeforeMul = 512409557603043100L
            var result = 0L
            for (i in start until length) {
                val digit = s[i].digitToIntOrNull(10) ?: return null
                if (result.toULong() > limitBeforeMul.toULong()) {
                    if (limitBeforeMul != 512409557603043100L || result.toULong() > 1844674407370955161uL)
                        return null
                    limitBeforeMul = 1844674407370955161L
                }
                val prev = result * 10L
                result = prev + digit
                if (result.toULong() < prev.toULong()) return null
            }
            return result.toULong()
        }





        /**
         * Produces the state that checkFoldResult later takes. A null state is replaced by the
         * count from foldDefault. A count of 0 gives the noThreadElements sentinel, a non-Int is
         * reported and gives null, and any other Int is folded into a FoldResult sized by that
         * count.
         */
        @JvmStatic fun normalizeState(context: CoroutineContext, state: Any?): Any? {
            var result = state
            if (result == null) result = foldDefault(context)

            if (result === 0) return noThreadElements
            else
                if (result !is Int) {
                    ErrorReporter.reportError()
                    return null
                }

            return context.fold(FoldResult(result, context), intFoldKeyF)
        }



        /**
         * Writes 1 followed by the object's contents, or just 0 for null, matching what
         * readParcelable expects.
         */
        @JvmStatic fun writeParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Splits the buffer into tag-prefixed fields. It works on a read-only view, so the
         * caller's position and limit are left as they were. Parsing stops silently on a header
         * that runs past the end or on a size that exceeds the remaining bytes, and the fields
         * found so far are kept.
         */
        fun parseProtoFields(buffer: ByteBuffer): java.util.ArrayList<Any?> {
            val buffer0 = buffer.asReadOnlyBuffer()
            val fields = ArrayList<Any?>()
            while (buffer0.hasRemaining()) {
                val beforeBuffer = buffer0.duplicate()
                var fieldStart: Int
                val fieldSize: Int
                try {
                    val tag = buffer0.get().toInt()
                    // The tag byte is read as signed, so a byte of 0x80 or above gives a negative
                    // field number; only its low 4 bits are kept when the field is added.
                    val fieldNumber = tag shr 3

                    // Skip one extra byte when bit 2 is set
                    if ((tag shr 2) and 1 != 0) buffer0.get()

                    // Get size
                    fieldSize = if ((tag shr 1) and 1 != 0) readVarint(buffer0)
                    else buffer0.remaining()
                    // Example: tag 0x1A gives field number 3, bit 2 clear, bit 1 set, so the size
                    // comes from a varint. The bytes 1A 02 AA BB yield field 3 with a two-byte
                    // slice holding AA BB.
                    fieldStart = fieldNumber
                } catch (e: BufferUnderflowException) {
                    return fields
                }
                // Check field overflow
                if ((buffer0.position() + fieldSize) > buffer0.limit()) break

                // Set beforeField bound
                beforeBuffer.limit(buffer0.position())

                // Extract field
                val duplicate = buffer0.duplicate()
                // Each field is a duplicate limited to its own bytes, so it shares the content but
                // can be read without moving the main cursor.
                duplicate.limit(buffer0.position() + fieldSize)
                fields.add(ProtoField(fieldStart and 15, duplicate))
                buffer0.position(buffer0.position() + fieldSize)

            }
            return fields
        }

        /**
         * Builds a little-endian buffer whose capacity comes from BitMixer.mix combined with the
         * parts table. It writes a short and then an int, and returns the whole backing array, so
         * any capacity beyond six bytes stays zero. A capacity below six makes the puts throw.
         */
        fun createHeaderBytes(): ByteArray {
            val remainder = 1037127828 % 1034949299
            val first = ((1070575321.inv() and 0x335e857) or 0x2c3293b0) + ((0x3fcfaed9 and 0x63476a4f) or 0x68d20698) - 1358657052 xor (1555319301 % 382697713)
            val second = ((1529195746.inv() and 0x70a0790) or 0x330b0e) + ((0x5b25ace2 and 0x27280493) or 0x30f56b4f) - 940522761 xor remainder
            val parts = intArrayOf(
                350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856,
                1275373743
            )
            val mixed = BitMixer.mix(
                (parts[1] and parts[0].inv()) or parts[2],
                (parts[0] and parts[3]) or parts[4],
                parts[5],
                parts[6]
            )

            val buffer = ByteBuffer.allocate(
                (parts[7] % 1275373743) xor mixed
            )
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            buffer.putShort(second.toShort())
            buffer.putInt(first)
            return buffer.array()
        }

        /**
         * Type 2 returns 0 without querying. For other types, the first row's value column is
         * read, and 0 is returned when there is no row. The cursor from queryStatistic is closed
         * here.
         */
        fun getStatistic(db: SQLiteDatabase, type: Int): Int {
            if (type == 2) return 0

            val cursor = queryStatistic(db, type)

            var value = 0
            if (cursor.count > 0) {
                cursor.moveToNext()
                value = cursor.getInt(cursor.getColumnIndexOrThrow("value"))
            }

            cursor.close()
            return value
        }


        /**
         * Little-endian base-128 decoding: each byte adds its low 7 bits, and a clear high bit
         * ends the value. For example, AC 02 gives 0x2C + (2 shl 7) = 300. At most 8 bytes are
         * read, even if the eighth still has its high bit set.
         */
        fun readVarint(buffer: ByteBuffer): Int {
            var value = 0
            var i = 0
            while (i < 8) {
                val b = buffer.get().toInt()
                value = value or ((b and 0x7F) shl (i * 7))
                if ((b and 0x80) == 0) break
                i++
            }

            return value
        }


        /**
         * Stores serialized offline signal data for the given timestamp, updating the row if it exists.
         *
         * @param timestamp Timestamp to insert / update data for.
         * @param data      Serialized data to insert / update.
         */
        fun upsertSignalContent(
            db: SQLiteDatabase,
            timestamp: Long,
            data: ByteArray
        ) {
            val values = ContentValues().apply {
                put("timestamp", timestamp)
                put("serialized_proto_data", data)
            }

            // Updates first and inserts only when no row has this timestamp, so a second call with
            // the same timestamp replaces the data instead of adding a row.
            val number = db.update(
                "offline_signal_contents",
                values,
                "timestamp = ?",
                arrayOf(timestamp.toString())
            )

            if (number == 0) {
                db.insert(
                    "offline_signal_contents",
                    null,
                    values
                )
            }
        }

        /**
         * Maps type 0, 1 and 2 to failed, total and last-successful-time names; any other type
         * falls back to completed_requests. The returned cursor belongs to the caller, who must
         * close it.
         */
        fun queryStatistic(db: SQLiteDatabase, type: Int): Cursor {
            val projection = arrayOf("value")

            val column = when (type) {
                0 -> "failed_requests"
                1 -> "total_requests"
                2 -> "last_successful_request_time"
                else -> "completed_requests"
            }

            val selection = "statistic_name = ?"
            val selectionArgs = arrayOf(column)

            val cursor = db.query(
                "offline_signal_statistics", projection, selection, selectionArgs, null, null, null
            )

            return cursor
        }

        /**
         * Resets the value of a statistic in the database to zero.
         *
         * @param db      Target database to update
         * @param newName Name of the existing statistic
         */
        fun resetStatistic(db: SQLiteDatabase, newName: String) {
            val values = ContentValues().apply {
                put("value", 0)
            }

            // An unknown name matches no row, so nothing changes and no row is created.
            db.update(
                "offline_signal_statistics",
                values,
                "statistic_name = ?",
                arrayOf(newName),
            )
        }

        /**
         * Creates the named row with value 0, which later calls to resetStatistic and getStatistic
         * expect to exist.
         */
        fun insertStatistic(db: SQLiteDatabase, name: String) {
            val values = ContentValues()
            values.put("statistic_name", name)
            values.put("value", 0)
            db.insert("offline_signal_statistics", null, values)
        }

    }
}
