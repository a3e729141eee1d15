/*
 * Static helpers shared across the app: a protocol-buffer wire decoder over byte arrays,
 * motion-photo XML and box handling, theme and color math, component enabled-state updates, and
 * builders for VIP, offer and media-menu dialogs and for system intents. The decoders share one
 * TaskSlot as an out-parameter. Each returns the position just past what it read and leaves the
 * value in index (32-bit), timestamp (64-bit) or payload (strings, bytes, messages), with flags
 * counting nesting depth. On malformed input they log and return 0 instead of throwing. The dialog
 * builders keep the open dialog in a static field and dismiss it before building the next one, and
 * they touch views, which Android allows only on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldato.cloneapp.R;
import com.welrovex.chaos.host.ICPackageManager;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.math.RoundingMode;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every helper is static, so the class is used without an instance; the two lifecycle callbacks at
 * the end do nothing.
 */
public abstract class AppUiHelper implements Lifecycle
{
    /**
     * Menu dialog built by showLocalMediaMenu; each call dismisses the previous one before
     * replacing it.
     */
    public static Dialog currentDialog;

    /** The open "report a problem" dialog of a video item, replaced by the next one. */
    public static StyledDialog onRelease;

    /** The open report dialog of the main screen, and whether its report has been sent. */
    public static Dialog reportDialog;
    public static boolean reportSent;
    public static StyledDialog offerDialog;
    public static boolean dialogShown;
    public static StyledDialog vipDialog;
    /**
     * Feature that opened the VIP dialog. showVipUpgradeDialog sets it before building the dialog
     * and bindVipDialog reads it, falling back to BATCH_CLONE when it is null.
     */
    public static FeatureKey featureKey;
    public static final int DEFAULT_TAG = 1;

    /** An offer code is shown only while the user is not subscribed. */
    public static boolean isValidOffer(String offer) {
        return offer != null && !offer.isEmpty() && !AppConfig.INSTANCE.isSubscribed;
    }
    /**
     * Set by the first call to shouldShowOfferTip and never cleared, so it lasts for the life of
     * the process.
     */
    public static boolean tipGuard;
    public static final int NO_FLAGS = 0;
    /**
     * Byte prefix that patchMotionPhotoBoxes compares against the start of a box in edit mode;
     * boxes that already begin with it are left unchanged.
     */
    public static final byte[] MOTION_PHOTO_HEADER = {
            (byte) 0xB5, (byte) 0x00, (byte) 0x3C, (byte) 0x00, (byte) 0x01, (byte) 0x04
    };
    public static final SentinelValue NULL_VALUE = new SentinelValue("NULL", (byte) 1);
    public static final SentinelValue UNINITIALIZED_VALUE = new SentinelValue("UNINITIALIZED", (byte) 1);
    /**
     * Each of these key lists names the same property under both the "Camera:" and the "GCamera:"
     * prefix, so a lookup can try each spelling in turn.
     */
    public static final String[] MOTION_PHOTO_KEYS = new String[]{"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] MOTION_TIMESTAMP_KEYS = new String[]{"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] MICRO_VIDEO_OFFSET_KEYS = new String[]{"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
    public static final AdObjectFactory DEFAULT_AD_FACTORY = new AdObjectFactory((byte) 21);
    /**
     * Parallel to FIREBASE_RESERVED_ALIASES: entry i here pairs with entry i there, so the two
     * arrays must keep the same length and order.
     */
    public static final String[] FIREBASE_RESERVED_PARAMS = new String[]{
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset",
            "first_open_after_install", "lifetime_user_engagement", "session_user_engagement",
            "non_personalized_ads", "ga_session_number", "ga_session_id",
            "last_gclid", "session_number", "session_id"
    };

    /**
     * "_sno" and "_sid" each occur twice, once for the ga_session_ pair and once for the plain
     * session_ pair, so a lookup from alias back to name is not one-to-one.
     */
    public static final String[] FIREBASE_RESERVED_ALIASES = new String[]{
            "_ln", "_fot", "_fvt",
            "_ldl", "_id", "_lair",
            "_fi", "_lte", "_se",
            "_npa", "_sno", "_sid",
            "_lgclid", "_sno", "_sid"
    };

    /**
     * Blocks the calling thread for up to 50 seconds while the request delivers its answer through
     * responseQueue, so it must not run on the main thread. It never returns null: on a timeout or
     * an interrupt it returns an empty ProductResponse.
     */
    public static ProductResponse fetchProductInfo(Context context, ProductSource source, String productId, String filterKey, PurchaseState state) {
        final ProductRequest request = new ProductRequest(context, source, productId, filterKey, state);
        ProductResponse response = null;
        try {
            // poll returns null on timeout, which the null check further down turns into an empty
            // response.
            response = (ProductResponse) request.responseQueue.poll(50 * 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            request.logEvent(2009, request.requestId, ex);
        }
        // Logged on every path, whether a response arrived, timed out or was interrupted.
        request.logEvent(3004, request.requestId, null);
        // PurchaseState.state changes only when a real response arrived: code 7 gives 3 and any
        // other code gives 2. A timeout leaves the previous state as it was.
        if (response != null) {
            if (response.code == 7) {
                PurchaseState.state = 3;
            } else {
                PurchaseState.state = 2;
            }
        }
        if (response == null) {
            response = new ProductResponse();
        }
        return response;
    }

    /**
     * Continues a base-128 varint whose first byte has its high bit set. Each later byte adds 7
     * bits at shifts 7, 14, 21 and 28, and a byte of 0 or more ends the value. For example, the
     * bytes 0xAC 0x02 give 44 | 2<<7 = 300, and the method returns the position after 0x02.
     */
    public static int readVarint32Fallback(int firstByte, int pos, TaskSlot output, byte[] data) {
        // Only the low 7 payload bits of the first byte are kept; its high bit just marks that
        // more bytes follow.
        int value = firstByte & 0x7F;
        byte v1 = data[pos++];
        if (v1 >= 0) {
            output.index = value | (v1 << 7);
            return pos;
        }
        value |= (v1 & 0x7F) << 7;
        byte v2 = data[pos++];
        if (v2 >= 0) {
            output.index = value | (v2 << 14);
            return pos;
        }
        value |= (v2 & 0x7F) << 14;
        byte v3 = data[pos++];
        if (v3 >= 0) {
            output.index = value | (v3 << 21);
            return pos;
        }
        value |= (v3 & 0x7F) << 21;
        byte v4 = data[pos++];
        if (v4 >= 0) {
            output.index = value | (v4 << 28);
            return pos;
        }
        // The fifth byte's upper bits fall beyond 32 bits and are lost in the int shift, so only
        // the low 32 bits of a longer (for example, negative 64-bit) value are kept.
        value |= (v4 & 0x7F) << 28;
        // Skip the remaining continuation bytes of an over-long varint.
        while (data[pos++] < 0) {
        }
        output.index = value;
        return pos;
    }


    /**
     * Turns serialized parameter bytes into a ParameterSet. It picks a parser, parses the bytes as
     * ClientConfig2 with the global extension registry, then hands name, mode and payload to
     * ParametersFactory. It returns null, after a warning, when no parser is available.
     */
    public static ParameterSet parseParameters(byte[] serializedParams) throws GeneralSecurityException {
        // The first test compares ParametersParser.class with itself and always holds, so parser
        // is IoUtils.defaultParser cast to ParametersParser; the FieldDescriptor branch is never
        // reached.
        ParametersParser parser =
                ParametersParser.class.equals(ParametersParser.class)
                        ? ParametersParser.class.cast(IoUtils.defaultParser)
                        : ParametersParser.class.equals(FieldDescriptor.class)
                        && !((AtomicBoolean) FeatureFlags.holder
                        .enabled)
                        .get()
                        ? ParametersParser.class.cast(new FieldDescriptor((byte) 0))
                        : null;
        if (parser == null) {
            Logger4.logWarning(
                    "Provided configuration cannot be used to parse ProtoParametersFormat.");
            return null;
        }

        ClientConfig2 config;
        try {
            ExtensionRegistry3 emptyRegistry = ExtensionRegistry3.emptyRegistry;
            int runtimeMarker = ProtoRuntime.marker;
            // Any IOException from parsing is rethrown as GeneralSecurityException, so callers
            // deal with a single checked exception type.
            config =
                    ClientConfig2.parseFrom(
                            serializedParams, ExtensionRegistry3.globalRegistry);
        } catch (IOException e) {
            throw new GeneralSecurityException("Failed to parse proto", e);
        }
        return parser.parse(
                ParametersFactory.create(config.getName(), BaseLoader.toMode(config.getMode()), config.getPayload()));
    }


    /**
     * Reads a varint of up to 64 bits into output.timestamp. A first byte of 0 or more is the
     * whole value. Otherwise each byte adds its low 7 bits at a shift that grows by 7. For
     * example, 0x96 0x01 gives 0x16 | 1<<7 = 150.
     */
    public static int readVarint64(byte[] buf, int pos, TaskSlot output) {
        long result;
        int next = pos + 1;
        // Because buf[pos] is sign-extended to a long, the result is negative exactly when the
        // high continuation bit is set, which is what the next test checks.
        result = buf[pos];
        if (result >= 0) {
            output.timestamp = result;
            return next;
        }
        // Clears the sign-extended upper bits so only the 7 payload bits of the first byte remain.
        result &= 0x7F;
        int shift = 7;
        byte b;
        do {
            b = buf[next++];
            result |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while (b < 0);

        output.timestamp = result;
        return next;
    }

    /**
     * Walks XML events until the end tag "<namespace>:Directory" and collects one DirectoryItem
     * for each start tag "<namespace>:Item". The item attributes are read under the tag prefix,
     * for example "<tag>:Mime". An item missing Mime or Semantic makes the whole call return
     * CacheLogger.EMPTY_RESULT, and every item already collected is dropped.
     */
    public static CacheLogger parseDirectoryEntries(
            XmlPullParser parser, String namespace, String tag) throws IOException, XmlPullParserException {
        SeqIterator emptyCursor = ImmutableSeq.emptyIterator;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int count = 0;
        // Because this is a do-while, parser.next() runs before the first end-tag test, so the
        // event the parser sits on at entry is never checked.
        do {
            String containerTag = namespace.concat(":Item");
            parser.next();
            //当前是一个开始标签，要求标签名相等
            if (MediaUtils.isStartTag(parser, containerTag)) {
                String itemMime = tag.concat(":Mime");
                String semanticName = tag.concat(":Semantic");
                String itemLength = tag.concat(":Length");
                String itemPadding = tag.concat(":Padding");
                String mime = MediaUtils.getAttributeValue(parser, itemMime);
                String semantic = MediaUtils.getAttributeValue(parser, semanticName);
                String length = MediaUtils.getAttributeValue(parser, itemLength);
                String padding = MediaUtils.getAttributeValue(parser, itemPadding);

                // Semantic is only checked for presence; DirectoryItem keeps only mime, length and
                // padding.
                if (mime == null || semantic == null) {
                    return CacheLogger.EMPTY_RESULT;
                }
                // A missing Length or Padding counts as 0. A value that is present but not a
                // number makes Long.parseLong throw NumberFormatException, which escapes the
                // method.
                long itemLengthValue = 0;
                if (length != null) {
                    itemLengthValue = Long.parseLong(length);
                }

                long itemPaddingValue = 0;
                if (padding != null) {
                    itemPaddingValue = Long.parseLong(padding);
                }

                DirectoryItem item = new DirectoryItem(mime, itemLengthValue, itemPaddingValue);
                int capacity = items.length;
                int newCount = count + 1;
                // The array grows only when Capacity.expandedCapacity asks for more than the
                // current length, so items always has room for index count.
                int expanded = Capacity.expandedCapacity(capacity, newCount);
                if (expanded > capacity) {
                    items = Arrays.copyOf(items, expanded);
                }
                items[count] = item;
                count = newCount;
            }
        }//当前是一个结束标签，要求标签名相等   namespace:Directory
        while (!MediaUtils.isEndTag(parser, namespace.concat(":Directory")));
        // Only the first count slots hold items; any trailing slots left by growth are null and
        // are excluded by passing count.
        return ImmutableSeq.of(count, items);
    }

    /**
     * Little-endian 32-bit read at pos with no bounds check: the bytes 0x78 0x56 0x34 0x12 give
     * 0x12345678. Masking with 0xFF stops sign extension from spilling into the higher bytes.
     */
    public static int readFixed32(int pos, byte[] data) {
        int b0 = data[pos++] & 0xFF;
        int b1 = data[pos++] & 0xFF;
        int b2 = data[pos++] & 0xFF;
        int b3 = data[pos] & 0xFF;
        return (b0 | (b1 << 8) | (b2 << 16) | (b3 << 24));
    }

    /**
     * Little-endian 64-bit version of readFixed32. Each byte is masked into a long before
     * shifting, so shifts of 32 to 56 do not wrap as they would on an int.
     */
    public static long readFixed64(int pos, byte[] data) {
        long b0 = data[pos++] & 0xFF;
        long b1 = data[pos++] & 0xFF;
        long b2 = data[pos++] & 0xFF;
        long b3 = data[pos++] & 0xFF;
        long b4 = data[pos++] & 0xFF;
        long b5 = data[pos++] & 0xFF;
        long b6 = data[pos++] & 0xFF;
        long b7 = data[pos] & 0xFF;
        return (b0 | (b1 << 8) | (b2 << 16) | (b3 << 24)
                | (b4 << 32) | (b5 << 40) | (b6 << 48) | (b7 << 56));
    }

    /**
     * Reads a varint length, then that many bytes as UTF-8, and stores the String in
     * output.payload. It returns the position after the bytes. Empty strings return at once, and
     * negative lengths or malformed UTF-8 log and return 0.
     */
    public static int readStringUtf8(byte[] data, int offset, TaskSlot output) throws ProtocolParseException {
        int pos = readVarint32(data, offset, output);
        final int size = output.index;

        // size comes from readVarint32, so a length prefix of 2^31 or more shows up here as
        // negative.
        if (size >= 0) {
            if (size == 0) {
                output.payload = "";
                return pos;
            }

            int utf8Mode = Utf8Utils.mode;
            int length = data.length;
            // Or-ing the three values sets the sign bit if any is negative, so one test covers a
            // negative pos or size and a size running past the end of data.
            if ((length - pos - size | (pos | size)) < 0) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                        Integer.valueOf(length), Integer.valueOf(pos), Integer.valueOf(size)));
            }
            int limit = pos + size;
            // size chars always suffice: each UTF-8 byte yields at most one char, and a 4-byte
            // sequence yields exactly two.
            char[] chars = new char[size];
            int count = 0;
            // Fast path for leading ASCII bytes.
            while (pos < limit) {
                byte b = data[pos];
                if (b < 0) {
                    break;
                }
                pos++;
                chars[count] = (char) b;
                count++;
            }
            while (pos < limit) {
                int next = pos + 1;
                byte b = data[pos];
                if (b >= 0) {
                    chars[count] = (char) b;
                    count++;
                    pos = next;
                    while (pos < limit) {
                        byte b1 = data[pos];
                        if (b1 < 0) {
                            break;
                        }
                        pos++;
                        chars[count] = (char) b1;
                        count++;
                    }
                    continue;
                }
                // A signed byte below -32 is a lead byte up to 0xDF. Requiring b >= -62 (0xC2)
                // turns away continuation bytes used as leads and the overlong 0xC0/0xC1 forms.
                // For example, 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9, which is é.
                if (b < -32) {
                    // Two-byte sequence.
                    if (next < limit) {
                        byte b1 = data[next];
                        pos += 2;
                        if (b >= -62 && !Utf8Bytes.isNotTrailingByte(b1)) {
                            chars[count] = (char) (b1 & 0x3f | (b & 0x1f) << 6);
                            count++;
                            continue;
                        }
                    }
                    Logger4.logError("Protocol message had invalid UTF-8.");
                    return 0;
                }
                // Three-byte leads are 0xE0 to 0xEF. Following UTF-8 rules, 0xE0 needs a second
                // byte of at least 0xA0 (-96) to reject overlong forms, and 0xED needs one below
                // 0xA0 to reject encoded UTF-16 surrogates.
                if (b < -16) {
                    // Three-byte sequence.
                    if (next < limit - 1) {
                        byte b1 = data[next];
                        byte b2 = data[pos + 2];
                        pos += 3;
                        if (!Utf8Bytes.isNotTrailingByte(b1)
                                && !(b == -32 && b1 < -96)
                                && !(b == -19 && b1 >= -96)
                                && !Utf8Bytes.isNotTrailingByte(b2)) {
                            chars[count] = (char) ((b1 & 0x3f) << 6 | (b & 0xf) << 12 | b2 & 0x3f);
                            count++;
                            continue;
                        }
                    }
                    Logger4.logError("Protocol message had invalid UTF-8.");
                    return 0;
                }
                // Four-byte sequence, decoded into a surrogate pair.
                if (next < limit - 2) {
                    byte b1 = data[next];
                    byte b2 = data[pos + 2];
                    byte b3 = data[pos + 3];
                    pos += 4;
                    // The single arithmetic test on b and b1 rejects overlong 4-byte forms and
                    // code points above U+10FFFF. The code point is then split into a UTF-16
                    // surrogate pair. For example, U+1F600 gives a high half of 0x7D + 0xD7C0 =
                    // 0xD83D and a low half of 0x200 + 0xDC00 = 0xDE00.
                    if (!Utf8Bytes.isNotTrailingByte(b1) && b1 + 112 + (b << 28) >> 30 == 0
                            && !Utf8Bytes.isNotTrailingByte(b2) && !Utf8Bytes.isNotTrailingByte(b3)) {
                        int codePoint = (b1 & 0x3f) << 12 | (b & 7) << 18 | (b2 & 0x3f) << 6 | b3 & 0x3f;
                        chars[count] = (char) ((codePoint >>> 10) + 55232);
                        chars[count + 1] = (char) ((codePoint & 0x3ff) + 56320);
                        count += 2;
                        continue;
                    }
                }
                Logger4.logError("Protocol message had invalid UTF-8.");
                return 0;
            }
            // Only count chars are used, because the array was sized for the worst case of one
            // char per byte.
            output.payload = new String(chars, 0, count);
            return limit;
        } else {
            Logger4.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        return 0;
    }


    /**
     * Reads a varint length followed by that many bytes, stored as a ByteStrings copy in
     * output.payload. It returns the position after them, or 0 after logging when the length is
     * negative or runs past data.length.
     */
    public static int readBytes(byte[] data, int offset, TaskSlot output) throws ProtocolParseException {
        final int pos = readVarint32(data, offset, output);
        final int size = output.index;

        if (size >= 0) {
            // The bound is data.length rather than a field limit, so a length that passes here can
            // still run past the enclosing message.
            if (size <= (data.length - pos)) {
                if (size == 0) {
                    output.payload = ByteStrings.EMPTY;
                    return pos;
                } else {
                    final ByteStrings bytes = ByteStrings.copyFrom(pos, size, data);
                    output.payload = bytes;
                    return pos + size;
                }
            } else {
                Logger4.logError("While parsing a protocol message, the input ended unexpectedly " +
                        "in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
        } else {
            Logger4.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        return 0;
    }

    /**
     * Parses a length-prefixed embedded message into target through schema. It returns the end of
     * that message, or 0 when the length overruns limit or nesting gets too deep.
     */
    public static int readMessageField(Object target, MessageSchema schema, byte[] data, int offset, int limit, TaskSlot context) throws IOException {
        int pos = offset;
        // This is the signed first byte: 0 or more is the whole length, and a negative value sends
        // decoding to the multi-byte varint path.
        int sizeByte = data[pos++];
        if (sizeByte < 0) {
            pos = readVarint32Fallback(sizeByte, pos, context, data);
            sizeByte = context.index;
        }
        
        if (sizeByte >= 0 && sizeByte <= limit - pos) {
            // context.flags is the shared nesting depth. It is raised before recursing and lowered
            // afterwards, so a 100th nested level is refused.
            if (++context.flags < 100) {
                int fieldEnd = pos + sizeByte;
                schema.parseInto(target, data, pos, fieldEnd, context);
                context.flags--;
                context.payload = target;
                return fieldEnd;
            } else {
                Logger4.logError("Protocol message had too many levels of nesting.  " +
                        "May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
        } else {
            Logger4.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        return 0;
    }


    /**
     * Group counterpart of readMessageField. There is no length prefix:
     * MessageSchemaNested.parseMessage reads until the group's end tag derived from tag, under the
     * same depth limit of 100. schema must be a MessageSchemaNested, or the cast throws.
     */
    public static int readGroupField(
            Object target, MessageSchema schema, byte[] data, int offset, int limit, int tag, TaskSlot context) throws IOException {
        final MessageSchemaNested nested = (MessageSchemaNested) schema;

        if (++context.flags < 100) {
            final int end = nested.parseMessage(target, data, offset, limit, tag, context);
            context.flags--;
            context.payload = target;
            return end;
        }
        Logger4.logError("Protocol message had too many levels of nesting.  " +
                "May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        return 0;
    }


    /**
     * Called after the first tag has been read, so it starts with a value. It then keeps reading
     * tag/value pairs while the next tag equals tag.
     */
    public static int readRepeatedVarint(int tag, byte[] data, int offset, int limit, MessageList output, TaskSlot context) {

        IntList list = (IntList) output;

        int index = readVarint32(data, offset, context);
        int v = context.index;
        list.addInt(v);

        // When a different tag is found, the returned index still points at that tag, not past it,
        // so the caller's main loop reads it again.
        while (index < limit) {
            int nextPrefix = readVarint32(data, index, context);
            if (tag != context.index) {
                break;
            }

            index = readVarint32(data, nextPrefix, context);
            v = context.index;
            list.addInt(v);
        }
        return index;
    }

    /**
     * Packed form: one varint byte length followed by varints up to that length. For example,
     * length 3 with bytes 0x01 0xAC 0x02 adds 1 and 300.
     */
    public static int readPackedVarint(byte[] data, int offset, MessageList output, TaskSlot context) throws ProtocolParseException {
        IntList list = (IntList) output;
        int index = readVarint32(data, offset, context);
        final int size = context.index;
        final int endIndex = index + size;

        int v;
        while (index < endIndex) {
            index = readVarint32(data, index, context);
            v = context.index;
            list.addInt(v);
        }
        // A varint that crosses endIndex leaves index past it, which is reported as a truncated
        // field instead of being accepted.
        if (index == endIndex) {
            return index;
        }

        Logger4.logError("While parsing a protocol message, the input ended unexpectedly " +
                "in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");

        return 0;
    }

    /**
     * Like readRepeatedVarint, but each element is a fresh message parsed by readMessageField and
     * made immutable before it is added to output. Parsing stops at the first tag that differs,
     * and that tag is left unread.
     */
    public static int readRepeatedMessage(MessageSchema schema, int tag, byte[] data, int offset, int limit, MessageList output, TaskSlot context) throws IOException {
        final ProtoMessage message = schema.newInstance();
        int pos = readMessageField(message, schema, data, offset, limit, context);
        schema.makeImmutable(message);
        context.payload = message;
        output.add(message);
        while (pos < limit) {
            final int p = readVarint32(data, pos, context);
            if (tag != context.index) {
                break;
            }

            final ProtoMessage message2 = schema.newInstance();
            pos = readMessageField(message2, schema, data, p, limit, context);
            schema.makeImmutable(message2);
            context.payload = message2;
            output.add(message2);
        }
        return pos;
    }

    /**
     * Stores a field the schema does not know in unknownFields, keyed by its full tag, and returns
     * the position after it. The low 3 bits of tag pick how the value is read, and tag >>> 3 is
     * the field number, which must not be 0.
     */
    public static int parseUnknownField(
            int tag, byte[] data, int offset, int limit, UnknownFieldSetLite unknownFields, TaskSlot output)
            throws ProtocolParseException {
        // Field number 0 cannot be valid, so a tag of 0 to 7 is refused before the wire type is
        // looked at.
        if ((tag >>> 3) == 0) {
            Logger4.logError("Protocol message contained an invalid tag (zero).");
            return 0;
        }
        switch (tag & 7) {
            case 0: {
                // varint
                final int pos = readVarint64(data, offset, output);
                unknownFields.addField(tag, output.timestamp);
                return pos;
            }
            case 1:
                // fixed64
                unknownFields.addField(tag, readFixed64(offset, data));
                offset += 8;
                return offset;
            case 2: {
                // length-delimited
                final int pos = readVarint32(data, offset, output);
                final int size = output.index;
                if (size >= 0) {
                    if (size <= data.length - pos) {
                        if (size == 0) {
                            unknownFields.addField(tag, ByteStrings.EMPTY);
                        } else {
                            unknownFields.addField(tag, ByteStrings.copyFrom(pos, size, data));
                        }
                        return pos + size;
                    }
                    Logger4.logError("While parsing a protocol message, the input ended unexpectedly " +
                            "in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    return 0;
                }
                Logger4.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                return 0;
            }
            // Example: tag 27 (field 3, wire type 3) gives an end tag of 24 | 4 = 28. Inner fields
            // are parsed into a separate set until tag 28 appears, using the same depth counter as
            // embedded messages.
            case 3: {
                // group: parsed into a nested field set until the matching end tag
                final int endTag = (tag & ~7) | 4;
                UnknownFieldSetLite group = UnknownFieldSetLite.newInstance();
                if (++output.flags < 100) {
                    int lastTag = 0;
                    while (offset < limit) {
                        offset = readVarint32(data, offset, output);
                        lastTag = output.index;
                        if (lastTag == endTag) {
                            break;
                        }
                        offset = parseUnknownField(lastTag, data, offset, limit, group, output);
                    }
                    output.flags--;
                    // Running out of input before the end tag leaves lastTag different from
                    // endTag, so a truncated group fails here instead of being stored half-read.
                    if (offset <= limit && lastTag == endTag) {
                        unknownFields.addField(tag, group);
                        return offset;
                    }
                    Logger4.logError("Failed to parse the message.");
                    return 0;
                }
                Logger4.logError("Protocol message had too many levels of nesting.  " +
                        "May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return 0;
            }
            case 5:
                // fixed32
                unknownFields.addField(tag, readFixed32(offset, data));
                offset += 4;
                return offset;
            // Wire types 4, 6 and 7 land here and log the zero-tag message.
            default:
                Logger4.logError("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    /**
     * Same wire-type dispatch as parseUnknownField, but values are only stepped over and nothing
     * is stored. It returns the position after the field.
     */
    public static int skipUnknownField(int tag, byte[] data, int offset, int limit, TaskSlot output) throws ProtocolParseException {
        if (tag >>> 3 == 0) {
            Logger4.logError("Protocol message contained an invalid tag (zero).");
            return 0;
        }

        switch (tag & 7) {
            case 0:
                return readVarint64(data, offset, output);
            case 1:
                offset += 8;
                return offset;
            case 2:
                // Adds the varint length to the position after it without checking it against
                // limit or data.length.
                return readVarint32(data, offset, output) + output.index;
            case 3: {
                final int endTag = (tag & ~7) | 4;
                int nextTag = 0;
                while (offset < limit) {
                    offset = readVarint32(data, offset, output);
                    nextTag = output.index;
                    if (nextTag == endTag) {
                        break;
                    }
                    offset = skipUnknownField(nextTag, data, offset, limit, output);
                }
                if (offset <= limit && nextTag == endTag) {
                    return offset;
                } else {
                    Logger4.logError("Failed to parse the message.");
                    return 0;
                }
            }
            case 5:
                offset += 4;
                return offset;
            default:
                Logger4.logError("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    /**
     * Appends text and colors only the new range, from the old length to the new one, optionally
     * bold. EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting these spans.
     */
    public static void appendColoredText(SpannableStringBuilder sb, String text, int color,
                                         boolean bold) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Update offer UI from DialogUtils.currentOffer.
     */
    public static void bindOfferPricing(Activity activity, View dialogView, StyledDialog d) {
        // currentOffer is dereferenced at once, so the offer dialog must only be bound once an
        // offer has been loaded.
        OfferInfo offer = DialogUtils.currentOffer;

        // The monthly text joins the offer's currency field directly to the per-month suffix, and
        // the result goes into the "then" line.
        String monthlyPrice = offer.currency + activity.getString(R.string.per_month);
        ((TextView) dialogView.findViewById(R.id.tv_offer_price)).setText(offer.price);
        ((TextView) dialogView.findViewById(R.id.tv_offer_then)).setText(activity.getString(R.string.vip_dlg_then_price, monthlyPrice));
        ((TextView) dialogView.findViewById(R.id.tv_btn_buy_title)).setText(activity.getString(R.string.offer_subscribe_btn, offer.price));

        // The buy button uses mode 2, where bindVipDialog uses mode 1, and the close and "not now"
        // buttons get separate modes 4 and 5.
        dialogView.findViewById(R.id.ll_btn_buy).setOnClickListener(new VipClickListener(activity, d, (byte) 2));
        dialogView.findViewById(R.id.iv_btn_close).setOnClickListener(new DialogClickListener(d, (byte) 4));
        dialogView.findViewById(R.id.tv_btn_not_now).setOnClickListener(new DialogClickListener(d, (byte) 5));
    }

    /**
     * Binds the views of the VIP unlock dialog.
     */
    public static void bindVipDialog(Activity activity, View dialogView, StyledDialog d, Runnable callback) {
        // ---- Views ----
        TextView tvBuyTitle = dialogView.findViewById(R.id.tv_btn_buy_title);
        // These four views are used without null checks, unlike the trigger and preview views
        // below, so the layout must contain them.
        TextView tvBuySub = dialogView.findViewById(R.id.tv_btn_buy_sub);
        View llOrRow = dialogView.findViewById(R.id.ll_or_row);
        View llBtnFreeVip = dialogView.findViewById(R.id.ll_btn_free_vip);

        // ---- Trigger feature (locked feature hero section) ----
        FeatureKey trigger = featureKey != null ? featureKey
                : FeatureKey.BATCH_CLONE;
        // The hero views are filled only if the layout has them, so a layout without this section
        // still binds.
        ImageView ivTriggerIcon = dialogView.findViewById(R.id.iv_trigger_icon);
        TextView tvTriggerTitle = dialogView.findViewById(R.id.tv_trigger_title);
        TextView tvTriggerSub = dialogView.findViewById(R.id.tv_trigger_sub);
        if (ivTriggerIcon != null) ivTriggerIcon.setImageResource(trigger.iconResId);
        if (tvTriggerTitle != null) tvTriggerTitle.setText(trigger.titleResId);
        if (tvTriggerSub != null) tvTriggerSub.setText(trigger.subtitleResId);

        // ---- Benefit preview: the trigger first, then the next two other features ----
        TextView tvPreview = dialogView.findViewById(R.id.tv_benefit_preview);
        if (tvPreview != null) {
            // keys holds the trigger plus the first two other features in FeatureKey.ALL order.
            // For example, with ALL = [A, B, C, D] and trigger B it becomes [B, A, C]. The loop
            // assumes ALL has at least three entries, or later slots stay null.
            FeatureKey[] keys = new FeatureKey[3];
            keys[0] = trigger;
            int filled = 1;
            for (FeatureKey key : FeatureKey.ALL) {
                if (filled >= 3) {
                    break;
                }
                if (key != keys[0]) {
                    keys[filled] = key;
                    filled++;
                }
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < 3; i++) {
                // Items are joined with a grey dot separator. Only the first, the trigger, is bold
                // and in its own color.
                if (i > 0) appendColoredText(ssb, "  ·  ", 0xFFAAB2C0, false);
                appendColoredText(ssb, activity.getString(keys[i].titleResId),
                        i == 0 ? 0xFF247DBD : 0xFF596273, i == 0);
            }
            tvPreview.setText(ssb);
        }

        // ---- View all link ----
        TextView tvViewAll = dialogView.findViewById(R.id.tv_view_all_benefits);
        if (tvViewAll != null)
            tvViewAll.setText(activity.getString(R.string.vip_trigger_view_all, FeatureKey.BENEFIT_COUNT));

        // ---- Click listeners ----
        dialogView.findViewById(R.id.ll_view_all_benefits).setOnClickListener(new VipClickListener(d, activity));

        // A badge is used only when an offer exists and has a currency; otherwise badge is 0 and
        // the subtitle is hidden.
        OfferInfo o = DialogUtils.currentOffer;
        byte badge = o != null && !TextUtils.isEmpty(o.currency) ? o.badgeType : 0;

        dialogView.findViewById(R.id.ll_btn_buy).setOnClickListener(new VipClickListener(activity, d, (byte) 1));
        dialogView.findViewById(R.id.iv_btn_close).setOnClickListener(new DialogClickListener(d, (byte) 3));

        // ---- Badge: 1 = trial, 2 = discount ----
        tvBuyTitle.setText(R.string.vip_dlg_upgrade_now);
        if (badge == 1) {
            tvBuySub.setVisibility(View.VISIBLE);
            tvBuySub.setText(activity.getString(R.string.vip_dlg_trial_days, o.trialDays));
        } else if (badge == 2) {
            tvBuySub.setVisibility(View.VISIBLE);
            tvBuySub.setText(activity.getString(R.string.offer_discount_badge, o.discountPercent));
        } else {
            tvBuySub.setVisibility(View.GONE);
        }
        AppConfig appConfig = AppConfig.INSTANCE;
        // The free-VIP alternative and its "or" row appear only for users who are not new and
        // whose jlggLevel is 1. In that case, tapping it runs callback through
        // ActionClickListener3.
        if (!appConfig.isNewUser && appConfig.jlggLevel == 1) {
            llOrRow.setVisibility(View.VISIBLE);
            llBtnFreeVip.setVisibility(View.VISIBLE);
            llBtnFreeVip.setOnClickListener(new ActionClickListener3(d, callback, activity));
        } else {
            llOrRow.setVisibility(View.GONE);
            llBtnFreeVip.setVisibility(View.GONE);
        }
    }

    /**
     * Set component enabled state
     *
     * @param request {@link PluginLiteInfo}
     * @param info    target info
     */
    public static void updateComponentState(PluginLiteInfo request, ComponentInfo info) {
        // A null request leaves info untouched. Otherwise the enabled state comes from the service
        // behind ConfigManager for request.userId and the component's package and class name.
        if (request != null) {
            ServiceHolder holder = ConfigManager.getInstance();

            int userId = request.userId;
            ComponentName cn = new ComponentName(info.packageName, info.name);

            // A failed query counts as COMPONENT_ENABLED_STATE_DEFAULT, which the next step treats
            // as enabled.
            int state;
            try {
                state = ((ICPackageManager) holder.getService()).getComponentEnabledSetting(userId, cn);
            } catch (Exception e) {
                e.printStackTrace();
                // If the query fails, the component counts as enabled.
                state = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
            }

            // 更新状态
            info.enabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // Only COMPONENT_ENABLED_STATE_DISABLED disables the component, and an exported
            // component is turned back on even then. Other states, such as DISABLED_USER, leave it
            // enabled.
            if (!info.enabled && info.exported) {
                info.enabled = true;
            }
            MiscUtils.prepareApplicationInfo(request.userId, info.applicationInfo);
        }
    }

    /**
     * A null varargs array does nothing; each element is otherwise passed in order to
     * updateComponentState with the same request.
     */
    public static void updateComponentStates(PluginLiteInfo request, ComponentInfo... infos) {
        if (infos == null) {
            return;
        }
        for (ComponentInfo info : infos) {
            updateComponentState(request, info);
        }
    }

    /**
     * 从 Context 指定的主题中获取属性字段的颜色。
     *
     * @param attr The attribute referring to the color. This is an attribute resource.
     * @param view The view referring to the context. This view's class name is used in
     *             the error message for clarity.
     * @return A {@code @ColorInt}
     */
    public static int resolveThemeColor(int attr, View view) {
        // context and context2 are the same view context. The view's class name is used only in
        // the warning.
        Context context = view.getContext();
        Context context2 = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue resolveAttribute = ResultUtils.resolveAttribute(context2, attr);
        // An attribute that points to a resource is resolved through ColorResolver; an inline
        // color is read from data. If the attribute is missing, the method logs and returns 0,
        // which is fully transparent.
        if (resolveAttribute != null) {
            int i = resolveAttribute.resourceId;
            return i != 0 ? ColorResolver.resolveColor(context, i) : resolveAttribute.data;
        }
        LogHelper.logFormatted("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", canonicalName, context2.getResources().getResourceName(attr));
        return 0;

    }


    /**
     * Same lookup as resolveThemeColor, but with an explicit context and a caller-supplied name
     * for the warning.
     */
    public static int resolveThemeColorFor(Context context, int attr, String s) {
        TypedValue resolveAttribute = ResultUtils.resolveAttribute(context, attr);
        if (resolveAttribute != null) {
            int i = resolveAttribute.resourceId;
            return i != 0 ? ColorResolver.resolveColor(context, i) : resolveAttribute.data;
        }
        LogHelper.logFormatted("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", s, context.getResources().getResourceName(attr));
        return 0;
    }

    /**
     * 打开指定 app 的应用市场
     */
    public static void openMarketPage(Context context, String packageName) {
        // Opens Google Play's app page when the Play Store app can handle it, and the web page for
        // the same id otherwise. Any exception, including a failed startActivity, is swallowed, so
        // the call may do nothing.
        if (TextUtils.isEmpty(packageName)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // 没有google应用市场，打开网页
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // no-op
        }
    }

    public static boolean hasUsageStats(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, which defers to the permission check,
        // returns false here.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isLightColor(int color) {
        // Color 0 returns false at once. Alpha is ignored for every other color.
        if (color != 0) {
            // A per-thread three-element buffer is reused, so repeated calls do not allocate.
            ThreadLocal cache = ColorMath.xyzCache;
            double[] outXyz = (double[]) cache.get();
            if (outXyz == null) {
                outXyz = new double[3];
                cache.set(outXyz);
            }

            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            if (outXyz.length != 3) {
                MultiPurposeHandler.throwIllegalArgument("outXyz must have a length of 3.");
                return false;
            }

            // Each sRGB channel is linearized with the standard curve: a straight segment below
            // 0.04045 and a 2.4 power above it.
            double r = red / 255.0;
            r = r < 0.04045 ? r / 12.92 : Math.pow((r + 0.055) / 1.055, 2.4);
            double g = green / 255.0;
            g = g < 0.04045 ? g / 12.92 : Math.pow((g + 0.055) / 1.055, 2.4);
            double b = blue / 255.0;
            b = b < 0.04045 ? b / 12.92 : Math.pow((b + 0.055) / 1.055, 2.4);

            // All three XYZ components are written, but only Y (index 1) affects the result. For
            // example, white gives Y = 100, so 1.0 > 0.5 is light. Mid-grey 0x808080 gives about
            // 21.6, so it is not light.
            outXyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0;
            outXyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0;
            outXyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0;

            // Light when the relative luminance (Y) is above 0.5.
            if (outXyz[1] / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * 文件是否不是 class 后缀名
     */
    public static boolean isNotClassFile(FilePath fp) {
        // The result is the negation of StringMatcher.endsWith for ".class", with true as the
        // third argument.
        return !StringMatcher.endsWith(fp.getName(), ".class", true);
    }

    // 颜色
    public static int blendWithAlpha(float percent, int bgColor, int fgColor) {
        // 通过百分比，计算 fgColor 的透明度是多少
        int alpha = Math.round(Color.alpha(fgColor) * percent);
        // 为 fgColor 设置透明度
        fgColor = ColorMath.withAlpha(fgColor, alpha);
        // 混合 fgColor 和 bgColor
        return ColorMath.blendColors(fgColor, bgColor);
    }

    // Only the first call per process can return true; each offer id is tipped once.
    public static synchronized boolean shouldShowOfferTip(String offerId) {
        // This is the same monitor the synchronized method already holds, so claiming the guard
        // happens once per process. Every later call returns false, whatever the store holds.
        synchronized (AppUiHelper.class) {
            if (tipGuard) return false;
            tipGuard = true;
        }
        try {
            MMKV kv = AppConfig.INSTANCE.userCacheStore;
            // Without a user store the tip is allowed but not recorded.
            if (kv == null) return true;
            String key = "OFFER_TIP_SHOWN_" + offerId;
            boolean shown = kv.getBoolean(key, false);
            if (shown) return false;
            // Records the offer id, so that id is not tipped again in later processes either. Any
            // exception while reading or writing turns into false.
            kv.putBoolean(key, true).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the system page of an app (permissions, notifications ...). */
    public static void openAppDetails(Activity activity, String packageName) {
        // Failures to open the settings page, such as no activity to handle it, are only printed.
        try {
            activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.parse("package:" + packageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a fixed list of browser packages in order and targets the first one that is installed
     * at its launcher activity. If none is installed, or its launcher activity cannot be resolved,
     * it falls back to a plain VIEW intent that the system resolves.
     */
    public static void openBrowser(Activity context, String url) {
        String[] browserPkgs = new String[]{"com.tencent.mtt", "com.UCMobile", "com.uc.browser", "com.oupeng.browser", "com.oupeng.mini.android", "com.android.browser"};
        Intent intent = null;
        for (String pkg : browserPkgs) {
            String bclass = null;
            if (!TextUtils.isEmpty(pkg)) {
                try {
                    context.getPackageManager().getApplicationInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                // A package with no launch intent makes getLaunchIntentForPackage return null. The
                // exception that follows is caught and leaves bclass null.
                try {
                    PackageManager pm = context.getPackageManager();
                    Intent browserIntent = pm.getLaunchIntentForPackage(pkg);
                    bclass = browserIntent.resolveActivity(pm).getClassName();
                } catch (Exception ignored) {
                }
                // Only the first installed browser is tried.
                if (bclass != null) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setClassName(pkg, bclass);
                }
                break;
            }
        }
        if (intent == null) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
        }
        context.startActivity(intent);
    }

    public static void shareGame(Context context, int gameId, String gameName) {
        // The share URL carries the game id and the app language as query parameters.
        String url = String.format("https://games.example/GameShare.html?id=%d&f=0&l=%s", gameId, LanguageUtils.getAppLanguage(context));
        // The text is the game name, or a localized fallback when the name is null or empty,
        // followed by a space and the URL.
        String shareText = CommonUtils.concatThree(gameName != null && !gameName.isEmpty() ? gameName : context.getString(R.string.share_game_text, context.getString(R.string.casual_games)), " ", url);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_game)));
    }

    public static void showLocalMediaMenu(final PrivacyBaseActivity activity, final String localUri) {
        // The previous menu is dismissed first, even when the lookup below finds nothing and no
        // new menu is shown.
        if (AppUiHelper.currentDialog != null) {
            AppUiHelper.currentDialog.dismiss();
        }

        // 目标视频的项，本地数据库查出来
        final com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia item = DatabaseHolder.getInstance().findMediaItem(localUri);

        // With no stored media record for localUri, no menu appears.
        if (item == null) {
            return;
        }

        AppUiHelper.currentDialog = new Dialog(activity, R.style.DialogNoAnimation);
        // 去掉标题栏
        AppUiHelper.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_local_media_menu, null, false);


        view.findViewById(R.id.ll_btn_go_page).setOnClickListener(new DownloadVideoClickListener(activity, item, (byte) 0));
        view.findViewById(R.id.ll_btn_copy_link).setOnClickListener(new DownloadVideoClickListener(activity, item, (byte) 1));

        View deleteView = view.findViewById(R.id.ll_btn_delete);
        // Delete is always hidden in this menu.
        deleteView.setVisibility(View.GONE);

        view.findViewById(R.id.ll_btn_transfer).setOnClickListener(new ActionClickListener2(activity, (byte) 6));

        View reportView = (LinearLayout) view.findViewById(R.id.ll_btn_report);
        // Report is offered only for items of type 0.
        if (item.type == 0) {
            reportView.setOnClickListener(new DownloadVideoClickListener(activity, item, (byte) 2));
        } else {
            reportView.setVisibility(View.GONE);
        }


        AppUiHelper.currentDialog.setContentView(view);

        // The layout params start as a copy of the window's current attributes, so only the fields
        // set below change when they are applied.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = AppUiHelper.currentDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());


        AppUiHelper.currentDialog.setCancelable(true);
        window.setWindowAnimations(R.style.DialogMenuAnimation);

        layoutParams.dimAmount = 0.3f;


        // With bottom gravity, y lifts the menu 100dp above the bottom edge; x is a 40dp
        // horizontal offset.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = UiUtils.dpToPx(activity, 100.0f);

        layoutParams.x = UiUtils.dpToPx(activity, 40.0f);


        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        AppUiHelper.currentDialog.show();

        // The modified attributes are applied to the window only after show().
        window.setAttributes(layoutParams);


    }

    /**
     * 显示 VIP 解锁对话框。
     * 如果有活跃促销，先显示促销弹窗；
     * 否则直接显示 VIP 解锁对话框。
     *
     * @param activity activity
     * @param feature  触发功能标识，null 表示通用入口
     * @param callback 回调
     */
    public static void showVipUpgradeDialog(Activity activity, FeatureKey feature, ConfirmCallback callback) {
        // Ignored for a missing or finishing activity, so neither featureKey nor any dialog
        // changes.
        if (activity == null || activity.isFinishing()) return;

        // 设置当前触发功能
        featureKey = feature;

        // 有促销时先显示促销弹窗
        if (!TextUtils.isEmpty(AppConfig.INSTANCE.suppressConfig)) {
            // When suppressConfig is non-empty the offer dialog appears instead, and
            // ActionRunnable mode 7 carries the activity and callback for what follows it. The
            // unlock dialog is not shown on this path.
            DialogUtils.showOfferDialog(activity, new ActionRunnable(activity, callback, (byte) 7));
            return;
        }

        showVipUnlockDialog(activity, callback);
    }

    /**
     * 显示 VIP 解锁对话框。
     */
    public static void showVipUnlockDialog(Activity activity, Runnable callback) {
        try {
            if (activity == null || activity.isFinishing()) return;

            // At most one unlock dialog is open: the previous one is dismissed before vipDialog is
            // replaced.
            if (vipDialog != null) vipDialog.dismiss();

            StyledDialog d = new StyledDialog(activity, R.style.DialogNoAnimation);
            vipDialog = d;
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_vip_unlock, null, false);

            bindVipDialog(activity, dialogView, d, callback);

            // Binding happens before setContentView, so all listeners are in place before the
            // dialog can be shown.
            d.setContentView(dialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = d.getWindow();
            window.setGravity(Gravity.CENTER);
            d.setCancelable(true);
            lp.copyFrom(window.getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            // Full width and a dim of 0.5 are applied after show(), starting from the window's own
            // attributes.
            d.show();
            window.setAttributes(lp);
        } catch (Exception e) {
            // Any failure while building or showing the dialog is swallowed, so the user may
            // simply see nothing.
            e.toString();
        }
    }

    /**
     * 显示 VIP 权益底部对话框。
     */
    public static void showVipBenefitsDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        try {
            BottomDialog d = new BottomDialog(activity);


            View sheet = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_benefits, null, false);
            d.setContentView(sheet);

            sheet.findViewById(R.id.tv_benefits_action).setOnClickListener(new ClickDispatcher2(d, activity, false, (byte) 2));

            // design_bottom_sheet is the Material bottom-sheet container; it can be missing, and
            // then the sheet keeps its default background and behavior.
            View bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // 透明背景
                bottomSheet.setBackgroundColor(activity.getColor(android.R.color.transparent));
                // A peek height of 0, skipCollapsed and the expanded state make the sheet open
                // fully and close without stopping at a collapsed height.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setFitToContents(true);
                behavior.setHideable(true);
                behavior.setPeekHeight(0);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            d.show();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Scans the top-level boxes of mp4Buffer. For each box of type 5 whose inner type reads as 4,
     * it writes the byte 31 into mp4Buffer at that box's data position. In edit mode, boxes whose
     * content already starts with MOTION_PHOTO_HEADER are skipped.
     */
    public static void patchMotionPhotoBoxes(ByteBuffer mp4Buffer, boolean isEdit) {
        // Splitting uses a read-only view, so the scan cannot move mp4Buffer's own position or
        // limit.
        List<MotionPhotoBox> atomDirectChildren =
                IoUtils.splitBoxes(mp4Buffer.asReadOnlyBuffer());
        for (MotionPhotoBox atom : atomDirectChildren) {
            int type = atom.type;
            ByteBuffer data = atom.buffer;
            if (type != 5) {
                continue;
            }
            ByteBuffer mdatBuffer;
            try {
                Checks.checkArgument(type == 5);
                mdatBuffer = data.asReadOnlyBuffer();
                // readBoxType moves mdatBuffer's position, so the header check below starts after
                // the bytes it consumed. A box too short to read is skipped through
                // BufferUnderflowException.
                if (IoUtils.readBoxType(mdatBuffer) != 4) {
                    continue;
                }
            } catch (BufferUnderflowException e) {
                continue;
            }
            // When editing, a box that already starts with the header bytes is left untouched.
            boolean headerMatches = false;
            // Outside edit mode, or when fewer bytes remain than the header length, headerMatches
            // stays false and the box is always patched.
            if (isEdit && mdatBuffer.remaining() >= MOTION_PHOTO_HEADER.length) {
                int headerStartPosition = mdatBuffer.position();
                headerMatches = true;
                for (int i = 0; i < MOTION_PHOTO_HEADER.length; i++) {
                    if (mdatBuffer.get(headerStartPosition + i) != MOTION_PHOTO_HEADER[i]) {
                        headerMatches = false;
                        break;
                    }
                }
            }

            if (!headerMatches) {
                // An absolute put: it changes one byte of the caller's buffer and leaves its
                // position unchanged.
                mp4Buffer.put(data.position(), (byte) 31);
            }
        }
    }

    /**
     * 将一个 int 类型的枚举映射到对应的枚举选项
     *
     * @param enumType 需要映射的 int 类型枚举
     * @return 映射后的枚举选项
     */
    public static int mapToOption(int enumType) {
        // Maps 0, 1 and 2 to 1, 2 and 3. Any other input falls through to 1; for example, 5
        // returns 1.
        int[] options = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int option = options[i];
            if (option == 0) {
                throw null;
            }
            if (option - 1 == enumType) return option;
        }
        return 1;
    }

    /**
     * Scales value by 8,000,000 / baseValue with half-up rounding. For example, 3 and 4 give
     * 6,000,000. Non-positive inputs, a result that rounds to 0 (1 and 20,000,000 give 0.4), or
     * one above Integer.MAX_VALUE return 0x80000001.
     */
    public static int scaleValue(long value, long baseValue) {
        if (value > 0 && baseValue > 0) {
            long scaledValue = ArraySearch.multiplyDivide(value, (long) 8.E+6, baseValue, RoundingMode.HALF_UP);
            if (scaledValue > 0 && scaledValue <= 0x7F_FF_FF_FF) {
                return (int) scaledValue;
            }
        }
        return 0x80_00_00_01;
    }

    public static int readVarint32(byte[] buf, int pos, TaskSlot output) {
        // Read the first byte separately.
        int next = pos + 1;
        byte temp = buf[pos];
        // A byte of 0 or more is a complete one-byte varint; for example, 0x05 gives 5 and returns
        // pos + 1. Longer values go to readVarint32Fallback with the signed first byte.
        if (temp >= 0) {
            output.index = temp;
            return next;
        }
        return readVarint32Fallback(temp, next, output, buf);
    }

    /**
     * Both lifecycle callbacks are empty; the class keeps no per-instance state to start or stop.
     */
    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
