/*
 * Static helpers for several unrelated jobs: decoding media container data (seek-table entries,
 * Opus headers and packet durations, ID3 lookups, HEVC decoder levels), building zip entry names
 * and file-attribute bytes, rewriting an ApplicationInfo for a hosted package, driving a Kotlin
 * coroutine block without dispatch, array reduce and filter for a script engine, and small
 * Android, Parcel and string utilities. The methods share almost no state. The exceptions are
 * cocosActivityResolved, which caches one intent lookup for the process, and
 * PackageConstants.primaryCpuAbiCache, which prepareApplicationInfo fills on first use.
 * getUnixPermissions and getDosAttributes both build their bits through setBitIf.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrovex.chaos.host.ICPackageManager;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;

public abstract class MiscUtils {

    /**
     * Preset four-byte attribute values with the same layout as getUnixPermissions's result. Bytes
     * 0 and 1 are zero, and bytes 2 and 3 hold the mode bits.
     */
    public static final byte[] REGULAR_FILE_MODE = {0, 0, -92, -127};

    public static final byte[] DIRECTORY_FILE_MODE = {0, 0, -19, 65};

    /**
     * Each entry is 18 bytes: two 8-byte values followed by 2 skipped bytes. The leading skipped
     * byte comes before a 24-bit payload length, and the entry count is that length divided by 18,
     * rounded down. A first value of -1 ends the table early, and both arrays are trimmed to the
     * entries read so far. The final skip always moves the buffer to the end of the payload, which
     * consumes trailing or unread bytes. For example, a length of 40 gives 2 entries (36 bytes),
     * and the last 4 bytes are skipped.
     */
    public static SharedState readSampleTable(ParsableBytes packetBuffer) {
        packetBuffer.skipBytes(1);
        int entryCount = packetBuffer.readUnsignedInt24();
        long endPosition = (long) packetBuffer.position + entryCount;
        int sampleCount = entryCount / 18;
        long[] cumulativeDurations = new long[sampleCount];
        long[] sizes = new long[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            long duration = packetBuffer.readLong();
            if (duration == -1) {
                cumulativeDurations = Arrays.copyOf(cumulativeDurations, i);
                sizes = Arrays.copyOf(sizes, i);
                break;
            }
            cumulativeDurations[i] = duration;
            sizes[i] = packetBuffer.readLong();
            packetBuffer.skipBytes(2);
        }
        packetBuffer.skipBytes((int) (endPosition - packetBuffer.position));
        return new SharedState(cumulativeDurations, sizes, (byte) 8);
    }

    /**
     * Picks the predicate from two flags. With handling off it uses standard. With handling on it
     * uses alternate when directInput is set, and null otherwise. A missing tag and a tag with
     * zero entries both give null, so callers only ever see a non-empty result.
     */
    public static TimedEntries decodeResource(ExtractorInput input, boolean enableEmsgHandling, boolean directInput) {
        Logger2 id3Decoder = !enableEmsgHandling ? FramePredicates.standard : directInput ? FramePredicates.alternate : null;
        MultiRoleHolder2 decoder = new MultiRoleHolder2((byte) 7);
        TimedEntries response = decoder.peekId3Tag(input, id3Decoder, 0);
        if (response == null || response.entries.length == 0) {
            return null;
        }
        return response;
    }

    /**
     * Returns three buffers in order: the untouched header, the pre-skip in nanoseconds, and a
     * fixed 80 ms seek pre-roll in nanoseconds, each as an 8-byte long in native byte order. The
     * pre-skip is a little-endian 16-bit value at header bytes 10 and 11, counted in 48 kHz
     * samples. For example, 312 samples gives 312 × 1e9 / 48000 = 6,500,000 ns. The header must be
     * at least 12 bytes long.
     */
    public static ArrayList buildOpusCodecConfig(byte[] header) {
        int preSkip = ((header[11] & 0xFF) << 8) | (header[10] & 0xFF);
        ArrayList csdBuffers = new ArrayList(3);
        csdBuffers.add(header);
        long preSkipNanos = (preSkip * 1_000_000_000L) / 48_000L;
        csdBuffers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
        long seekPreRollNanos = 80_000_000L;
        csdBuffers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreRollNanos).array());
        return csdBuffers;
    }

    /**
     * Collects, across all decoders, the level of every HEVC profile/level pair as the name of a
     * matching CodecProfileLevel constant. When no constant matches, the number is used as text.
     * The HashSet removes duplicates, so the JSON array holds each name once, in the set's
     * iteration order.
     */
    public static JSONArray getHevcProfileLevels() {
        HashSet levels = new HashSet();

        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo codecInfo : mediaCodecList.getCodecInfos()) {
            // Encoders are skipped. From Android Q on, alias entries are skipped too, because they
            // repeat a codec that is already listed under its real name.
            if (!codecInfo.isEncoder() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !codecInfo.isAlias())) {
                boolean supportsHevc = false;
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.equals("video/hevc")) {
                        supportsHevc = true;
                        break;
                    }
                }
                if (supportsHevc) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/hevc");
                    if (capabilities != null) {
                        for (MediaCodecInfo.CodecProfileLevel profileLevel : capabilities.profileLevels) {
                            int levelValue = profileLevel.level;
                            // Find the name of the profile level
                            String levelName = null;
                            // Compares against every public int constant whose name contains
                            // "HEVC", and the first equal one wins. getFields returns fields in no
                            // fixed order, so when two constants share a value, which name is
                            // chosen is not pinned down.
                            for (java.lang.reflect.Field field : MediaCodecInfo.CodecProfileLevel.class.getFields()) {
                                String fieldName = field.getName();
                                if (field.getType() == Integer.TYPE && fieldName.contains("HEVC")) {
                                    try {
                                        if (field.getInt(null) == levelValue) {
                                            levelName = fieldName;
                                            break;
                                        }
                                    } catch (IllegalAccessException e) {
                                        // A field that cannot be read is handed to an external
                                        // reporting call, and the search moves on to the next
                                        // field.
                                        com.bytedance.sdk.openadsdk.fpz.rz.kgy(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOUE7Un0pRD204=", "becpkAyYbMSPTtJomBis", "XOs5vSaKSuuFXNJRohCtLQ==", 83);
                                    }
                                }
                            }
                            // If name not found, use the numerical value as a string
                            if (levelName == null) {
                                levelName = String.valueOf(levelValue);
                            }
                            levels.add(levelName);
                        }
                    }
                }
            }
        }

        JSONArray result = new JSONArray();
        Iterator iterator = levels.iterator();
        while (iterator.hasNext()) {
            String level = (String) iterator.next();
            result.put(level);
        }
        return result;
    }

    /**
     * Writes an int marker (1 for present, 0 for null) ahead of the object. readNullableParcelable
     * must read at the same point in the parcel, or every later read shifts.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Reads the marker that writeNullableParcelable wrote. Any nonzero value counts as present,
     * and the creator then reads the object's own fields.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public abstract List findByName(List list, String symbolName);

    /**
     * Matching is exact and case-sensitive, so "HTTP/1.1" is not recognised. Any other string goes
     * to Logger2.fail, and if that returns, the result is null.
     */
    public static HttpProtocol parseProtocol(String protocolName) {
        if (protocolName.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        } else if (protocolName.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        } else if (protocolName.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        } else if (protocolName.equals("h2")) {
            return HttpProtocol.HTTP_2;
        } else if (protocolName.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        } else if (protocolName.equals("quic")) {
            return HttpProtocol.QUIC;
        } else {
            Logger2.fail("Unexpected protocol: ".concat(protocolName));
            return null;
        }
    }

    /**
     * Either separator style counts, so "a/b/" and "a\\b\\" are both treated as directories. No
     * check is made against the file system.
     */
    public static boolean isDirectoryPath(String filePath) {
        if (filePath.endsWith("/") || filePath.endsWith("\\")) {
            return true;
        }
        return false;
    }

    /**
     * Any exception or Error, including an unsupported platform path API, is reported as "not a
     * symlink" instead of being thrown.
     */
    public static boolean isSymlink(File file) {
        try {
            return Files.isSymbolicLink(file.toPath());
        } catch (Exception | java.lang.Error exception) {
            return false;
        }
    }

    public static int zigzagDecode(int value) {
        // Maps the zigzag encoding back to a signed int: even inputs become non-negative and odd
        // inputs become negative. For example, 4 gives 0 ^ 2 = 2, and 3 gives -1 ^ 1 = -2.
        return -(value & 1) ^ (value >>> 1);
    }

    /**
     * The duration is frame count × frame length, with frame length in microseconds. The low two
     * bits of the first byte give the frame count: code 0 is 1 frame, codes 1 and 2 are 2 frames,
     * and code 3 takes the count from the low 6 bits of the second byte. The top five bits are the
     * configuration index.
     */
    public static long opusPacketDuration(byte configByte, byte framesByte) {
        int toc = configByte & 0xFF;
        int frameCount = toc & 3;
        int frames;
        if (frameCount == 0) {
            frames = 1;
        } else if (frameCount == 1) {
            frames = 2;
        } else if (frameCount == 2) {
            frames = 2;
        } else {
            frames = framesByte & 0x3F;
        }
        int configIndex = toc >> 3;
        int frameSize;
        // Configurations 16 and up step through 2500, 5000, 10000 and 20000 µs using the low two
        // bits. For example, a first byte of 0xF8 gives configuration 31 and frame code 0, so 1 ×
        // (2500 << 3) = 20000.
        if (configIndex >= 16) {
            frameSize = 2500 << (configIndex & 3);
        } else if (configIndex >= 12) {
            int shift = configIndex & 1;
            frameSize = 10000 << shift;
        } else {
            int shift = configIndex & 3;
            frameSize = shift == 3 ? 60000 : (10000 << shift);
        }
        return (long) frames * (long) frameSize;
    }

    /**
     * Returns a pre-order list in which each entry comes before its own children. Hidden entries
     * are left out unless readHiddenFiles is set. A path that is not a readable directory gives an
     * empty list, while a null path is reported and gives null.
     */
    public static ArrayList listFilesRecursive(File inputPath, ZipOptions zipParameters) {
        if (inputPath == null) {
            ErrorReporter.report("input path is null, cannot read files in the directory");
            return null;
        }
        ArrayList filesList = new ArrayList();
        File[] files = inputPath.listFiles();
        if (!inputPath.isDirectory() || !inputPath.canRead() || files == null) {
            return filesList;
        }
        for (File file : files) {
            if ((!file.isHidden() || zipParameters.readHiddenFiles)) {
                filesList.add(file);
                int n = zipParameters.symlinkAction;
                boolean isSymlink = isSymlink(file);
                // Plain directories are always walked. Symlinks are walked unless
                // MessageFormatter.isSame(1, symlinkAction) holds. A symlink to a file yields
                // nothing extra, because listFiles returns null for it and the recursive call
                // returns an empty list.
                if ((isSymlink && !MessageFormatter.isSame(1, n)) || (!isSymlink && file.isDirectory())) {
                    filesList.addAll(listFilesRecursive(file, zipParameters));
                }
            }
        }
        return filesList;
    }

    /**
     * Changes applicationInfo in place for the given user. It marks the app enabled under the host
     * uid, and it may point the data directories and native library directory at this container's
     * storage. It also forces primaryCpuAbi to the runtime's first supported ABI when that field
     * is available.
     */
    public static void prepareApplicationInfo(int userId, ApplicationInfo applicationInfo) {
        int isSandboxed = 0;
        applicationInfo.enabled = true;
        applicationInfo.uid = CRuntime.hostUid;
        // The flag is set for a detected shell app, for a package in list A, for shell types 9 and
        // 14, or for an Application class name that matches one of two fixed names or
        // ShellDetector.appSealingClass. When the flag is set, the data directories below are left
        // untouched.
        if (ShellDetector.isShellApplication(applicationInfo) || PackageFilterLists.encodedPackagesA.contains(applicationInfo.packageName)) {
            isSandboxed = 1;
        } else {
            switch (ShellDetector.shellType) {
                case 9:
                case 14:
                    isSandboxed = 1;
                    break;
                default:
                    // The declared Application name is preferred, and className is the fallback. A
                    // missing name becomes "" so the equality checks never see null.
                    String appClassName = applicationInfo.name;
                    if (StringUtils.isEmpty(appClassName)) {
                        appClassName = applicationInfo.className;
                    }
                    if (appClassName == null) {
                        appClassName = "";
                    }

                    if (!"com.bfl.superapp.application.BaseApplication".equals(appClassName) &&
                            !PackageFilterLists.encodedPackagesB.contains(applicationInfo.packageName) &&
                            !"com.inka.appsealing.AppSealingApplication".equals(appClassName) &&
                            !TextUtils.equals(ShellDetector.appSealingClass, appClassName)) {
                        isSandboxed = 0;
                    } else {
                        isSandboxed = 1;
                    }
                    break;
            }
        }

        PluginLiteInfo pluginInfo = ConfigManager.getInstance().findPackageState(userId, applicationInfo.packageName);
        boolean isRealPath = false;
        if (pluginInfo != null && pluginInfo.realPath) {
            String packageName = applicationInfo.packageName;
            // These listed prefixes and one exact name, compared case-insensitively, never take
            // the stored real-path setting. They can still qualify through isPackageInWhitelist
            // below.
            if (packageName.startsWith("com.supercell.") ||
                    packageName.startsWith("com.opera.") ||
                    packageName.startsWith("com.com2us.") ||
                    "jp.co.cyberagent.miami".equalsIgnoreCase(packageName)) {
                isRealPath = false; // specific packages ignore realPath
            } else {
                isRealPath = true;
            }
        }

        if (!isRealPath) {
            isRealPath = isPackageInWhitelist(applicationInfo.packageName, applicationInfo);
        }

        // Only apps that are neither on a real path nor flagged get a per-user data directory
        // under StoragePaths.
        if (!isRealPath && isSandboxed == 0) {
            applicationInfo.dataDir = StoragePaths.getUserAppDataDir(userId, applicationInfo.packageName).getAbsolutePath();
        }

        // The device-protected directory is set both through the public field and, when the
        // reflected field exists, through reflection, so both spots hold the same per-user path.
        if (!isRealPath && VersionUtils.supportsDeviceProtectedStorage() && isSandboxed == 0) {
            String absolutePath = StoragePaths.getUserDeAppDataDir(userId, applicationInfo.packageName).getAbsolutePath();
            applicationInfo.deviceProtectedDataDir = absolutePath;
            if (ApplicationInfoNReflection.deviceEncryptedDataDir != null) {
                ApplicationInfoNReflection.deviceEncryptedDataDir.set(applicationInfo, absolutePath);
            }
        }

        if (VersionUtils.supportsPrimaryCpuAbi()) {
            String primaryCpuAbi = (String) ApplicationInfoReflection.primaryCpuAbi.get(applicationInfo);
            if (primaryCpuAbi != null) {
                boolean is64Bit = CRuntime.is64Bit;
                // Counts as a match only when the recorded ABI is an ARM ABI of the runtime's
                // bitness. For example, a 64-bit runtime with "armeabi-v7a" recorded does not
                // match, so the native library directory is redirected.
                boolean isArm = is64Bit ? "arm64-v8a".equals(primaryCpuAbi) : "armeabi".equals(primaryCpuAbi) || "armeabi-v7a".equals(primaryCpuAbi);

                // The recorded ABI does not match the runtime's bitness
                if (!isArm) {
                    if (isSandboxed != 0) {
                        applicationInfo.nativeLibraryDir = "/data/user/0/" + applicationInfo.packageName + "/lib";
                    } else {
                        applicationInfo.nativeLibraryDir = StoragePaths.getLibFile(applicationInfo.packageName).getPath();
                    }
                }
            }
            // Runs whether or not the recorded ABI was null, so after this step the field always
            // names the runtime's first supported ABI of its bitness.
            if (CRuntime.is64Bit) {
                ApplicationInfoReflection.primaryCpuAbi.set(applicationInfo, Build.SUPPORTED_64_BIT_ABIS[0]);
            } else {
                ApplicationInfoReflection.primaryCpuAbi.set(applicationInfo, Build.SUPPORTED_32_BIT_ABIS[0]);
            }
        } else {
            applicationInfo.nativeLibraryDir = StoragePaths.getLibFile(applicationInfo.packageName).getPath();
        }

        if (applicationInfo.processName == null) {
            applicationInfo.processName = applicationInfo.packageName;
        }

        String packageName = applicationInfo.packageName;
        // For these two packages the ABI is cached per package name. On a cache miss, the value
        // stored is whatever the field holds at this point, which is the value written just above.
        // Either branch below then sets the library path and ABI again to match the runtime's
        // bitness.
        if (("com.xiaomi.gamecenter.sdk.service".equals(packageName) || "com.vivo.sdkplugin".equals(packageName)) && VersionUtils.supportsPrimaryCpuAbi()) {
            HashMap abiCache = PackageConstants.primaryCpuAbiCache;
            String primaryCpuAbi = (String) abiCache.get(applicationInfo.packageName);
            if (primaryCpuAbi == null) {
                primaryCpuAbi = (String) ApplicationInfoReflection.primaryCpuAbi.get(applicationInfo);
                abiCache.put(applicationInfo.packageName, primaryCpuAbi);
            }
            if (StringUtils.isNotEmpty(primaryCpuAbi)) {
                if ("arm64-v8a".equals(primaryCpuAbi) && !CRuntime.is64Bit) {
                    applicationInfo.nativeLibraryDir = StoragePaths.getLibFile(applicationInfo.packageName).getAbsolutePath();
                    ApplicationInfoReflection.primaryCpuAbi.set(applicationInfo, Build.SUPPORTED_32_BIT_ABIS[0]);
                } else if (CRuntime.is64Bit) {
                    applicationInfo.nativeLibraryDir = StoragePaths.getLibFile(applicationInfo.packageName).getAbsolutePath();
                    ApplicationInfoReflection.primaryCpuAbi.set(applicationInfo, Build.SUPPORTED_64_BIT_ABIS[0]);
                }
            }
        }
    }

    /**
     * Result of the one intent lookup in isPackageInWhitelist. It is null until that lookup runs,
     * and it is then reused for the rest of the process.
     */
    public static Boolean cocosActivityResolved;

    /**
     * Returns true for any package that CNative.isOD accepts. Otherwise only the plug package with
     * no declared Application class can qualify, and then only if an explicit component for a
     * fixed activity resolves through the container's package manager. Any failure counts as not
     * resolved.
     */
    private static boolean isPackageInWhitelist(String packageName, ApplicationInfo applicationInfo) {
        if (!CNative.isOD(packageName)) {
            if (!TextUtils.equals(CRuntime.plugPackage, packageName) || applicationInfo.name != null) {
                return false;
            }

            if (cocosActivityResolved == null) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("yonogames://yonogames.com"));
                    intent.setPackage(packageName);
                    intent.setComponent(new ComponentName(packageName, "org.cocos2dx.javascript.AppActivity"));

                    ResolveInfo resolveInfo = null;
                    ICPackageManager packageManager = (ICPackageManager) ConfigManager.getInstance().getService();
                    try {
                        resolveInfo = packageManager.resolveIntent(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    cocosActivityResolved = resolveInfo != null && resolveInfo.activityInfo != null;
                } catch (Exception e) {
                    e.printStackTrace();
                    cocosActivityResolved = false;
                }
            }
            return cocosActivityResolved;
        }
        return true;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. Any exception,
     * such as a null interface list, is printed and leads to the loopback fallback.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "127.0.0.1"; // default if no IP address is found
    }

    /**
     * Runs block at once on the calling thread, with completion as its continuation. It returns
     * COROUTINE_SUSPENDED when the block suspends or the completion still waits on children.
     * Otherwise it returns the unboxed final state or throws its failure. Every throwable leaves
     * the method through rethrowUnchecked, without a checked-exception declaration.
     */
    public static final Object runCoroutine(ContinuationImpl2 completion, boolean isTransparent, Object receiver, Function2 block) {
        try {
            Object result;
            try {
                // lets the checked catch below compile
                if (false) {
                    throw (CoroutineDispatchException) null;
                }
                if (!(block instanceof BaseContinuationImpl)) {
                    result = Prefs.startUninterceptedOrReturn(block, receiver, completion);
                } else {
                    // Before the direct call, the block's arity is checked against two parameters:
                    // receiver and continuation.
                    ToastUtil.checkFunctionArity(2, block);
                    result = block.invoke(receiver, completion);
                }
            } catch (CoroutineDispatchException c) {
                // A dispatch failure completes the coroutine with the wrapped cause and then
                // rethrows that cause, skipping the completing logic below.
                Throwable cause = c.cause;
                completion.completeWith(new FailedResult(cause, false));
                throw cause;
            } catch (Throwable error) {
                result = new FailedResult(error, false);
            }

            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != coroutineSuspended) {
                // makeCompletingOnce sets the final state. When it reports waiting children,
                // control falls through to return COROUTINE_SUSPENDED, and the result is delivered
                // later.
                Object state = completion.makeCompletingOnce(result);
                if (state != IoUtils.completingWaitingChildren) {
                    completion.afterUndispatchedCompletion();
                    if (state instanceof FailedResult) {
                        if (!isTransparent) {
                            Throwable exception = ((FailedResult) state).cause;
                            // In non-transparent mode, a timeout raised by this same coroutine
                            // surfaces the block's own outcome (its failure or its value) instead
                            // of the timeout.
                            if ((exception instanceof CoroutineTimeoutException) && ((CoroutineTimeoutException) exception).coroutine == completion) {
                                if (result instanceof FailedResult) {
                                    throw ((FailedResult) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((FailedResult) state).cause;
                    }
                    return IoUtils.unboxState(state);
                }
            }
            return coroutineSuspended;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so the checked throwable leaves as-is. The method
     * never returns, and the RuntimeException return type lets callers write "throw
     * rethrowUnchecked(...)".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Takes 1 or 2 arguments: a callback that must evaluate to an ObjectValue, and an optional
     * initial value. The callback receives (accumulator, value, index, array). Missing indices are
     * skipped. An empty array with no initial value is an error.
     */
    public static JsValue reduce(ArrayValue onecall, CallContext callContext, ArrayList arguments, boolean reverse) {
        ScriptArgChecks.checkMinArgs("reduce", 1, arguments);
        ScriptArgChecks.checkMaxArgs("reduce", 2, arguments);
        JsValue callbackContainer = (JsValue) arguments.get(0);
        JsValue callback = ((ScriptEvaluator) callContext.evaluator).evaluate(callContext, callbackContainer);

        if (!(callback instanceof ObjectValue)) {
            MultiPurposeHandler.throwIllegalArgument("Callback should be a method");
            return null;
        }

        JsValue accumulator = null;
        if (arguments.size() == 2) {
            JsValue initializerContainer = (JsValue) arguments.get(1);
            accumulator = ((ScriptEvaluator) callContext.evaluator).evaluate(callContext, initializerContainer);
            if (accumulator instanceof ReturnValue) {
                MultiPurposeHandler.throwIllegalArgument("Failed to parse initial value");
                return null;
            }
        } else if (onecall.length() == 0) {
            MultiPurposeHandler.throwIllegalState("Empty array with no initial value error");
            return null;
        }

        ObjectValue lambdaCallback = (ObjectValue) callback;
        int arrayLength = onecall.length();
        // When reverse is true the walk runs from index 0 upward, and when false it runs from the
        // last index down. For example, [1, 2, 3] with no initial value and reverse set starts
        // with the accumulator at element 0 and then visits indices 1 and 2.
        int startIndex = reverse ? 0 : arrayLength - 1;
        int endIndex = reverse ? arrayLength - 1 : 0;
        int step = reverse ? 1 : -1;

        if (accumulator == null) {
            accumulator = onecall.get(startIndex);
            startIndex += step;
        }

        // The loop continues while the remaining distance to endIndex, signed by the step, is
        // non-negative. A one-element array with no initial value starts past the end and returns
        // that element. An empty array with an initial value runs zero times.
        for (int i = startIndex; (endIndex - i) * step >= 0; i += step) {
            if (onecall.has(i)) {
                JsValue currentValue = onecall.get(i);
                JsValue indexValue = new NumberValue((double) i);
                JsValue result = lambdaCallback.call(callContext, Arrays.asList(accumulator, currentValue, indexValue, onecall));
                if (result instanceof ReturnValue) {
                    MultiPurposeHandler.throwIllegalState("Reduce operation failed");
                    return null;
                }
                accumulator = result;
            }
        }
        return accumulator;
    }

    /**
     * Returns four bytes: bytes 0 and 1 stay zero, and bytes 3 and 2 hold the high and low halves
     * of the mode word. An IOException leaves all four bytes zero.
     */
    public static byte[] getUnixPermissions(Path path) {
        byte[] permissions = {0, 0, 0, 0};
        try {
            PosixFileAttributeView attributeView = Files.getFileAttributeView(path, PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
            PosixFileAttributes attributes = attributeView.readAttributes();
            Set<PosixFilePermission> filePermissions = attributes.permissions();
            boolean isSymlink = Files.isSymbolicLink(path);

            // A symlink gets byte 3 bit 7 set, bit 6 cleared and, further down, bit 5 set. Other
            // paths get bit 7 for a regular file and bit 6 for a directory. Those two checks
            // follow links, but symlinks never reach them.
            if (isSymlink) {
                permissions[3] = ByteBits.setBit(permissions[3], 7);
                permissions[3] = ByteBits.clearBit(permissions[3], 6);
            } else {
                permissions[3] = setBitIf(Files.isRegularFile(path, new LinkOption[0]), permissions[3], 7);
                permissions[3] = setBitIf(Files.isDirectory(path, new LinkOption[0]), permissions[3], 6);
            }

            permissions[3] = setBitIf(isSymlink, permissions[3], 5);
            // The nine permission bits run from owner read at byte 3 bit 0, down through byte 2
            // bit 7 (owner write), to byte 2 bit 0 (others execute).
            permissions[3] = setBitIf(filePermissions.contains(PosixFilePermission.OWNER_READ), permissions[3], 0);

            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.OWNER_WRITE), permissions[2], 7);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.OWNER_EXECUTE), permissions[2], 6);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.GROUP_READ), permissions[2], 5);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.GROUP_WRITE), permissions[2], 4);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.GROUP_EXECUTE), permissions[2], 3);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.OTHERS_READ), permissions[2], 2);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.OTHERS_WRITE), permissions[2], 1);
            permissions[2] = setBitIf(filePermissions.contains(PosixFilePermission.OTHERS_EXECUTE), permissions[2], 0);
        } catch (IOException ignored) {
        }
        return permissions;
    }

    /**
     * The name comes from fileNameInZip when that has text, and otherwise from the canonical
     * file's own name. For a symlink, the name is read from its real path without following the
     * link. A directory gets a trailing "/". An IOException is wrapped in ZipOperationException.
     */
    public static String getZipEntryName(File file, ZipOptions zipParameters) throws ZipOperationException {
        String fileName = null;
        try {
            String fileCanonicalPath = file.getCanonicalPath();
            File canonicalFile = new File(fileCanonicalPath);
            fileName = zipParameters.fileNameInZip;

            if (!AppLogger.hasText(fileName)) {
                if (!isSymlink(canonicalFile)) {
                    fileName = canonicalFile.getName();
                } else {
                    fileName = canonicalFile.toPath().toRealPath(LinkOption.NOFOLLOW_LINKS).getFileName().toString();
                }
            }

            if (canonicalFile.isDirectory()) {
                fileName += "/";
            }
        } catch (IOException e) {
            throw new ZipOperationException(e);
        }

        // An empty name is reported, with a message built from the inputs, and gives null. Callers
        // must handle null as well as the exception.
        if (!AppLogger.hasText(fileName)) {
            StringBuilder message = MessageFormatter.builderOf("fileName to add to zip is empty or null. fileName: '", fileName,
                    "' DefaultFolderPath: 'null' FileNameInZip: ");
            message.append(zipParameters.fileNameInZip);
            String reportMessage = message.toString();

            if (isSymlink(file)) {
                reportMessage += "isSymlink: true ";
            }

            ErrorReporter.report(AppLogger.hasText(null) ? "rootFolderNameInZip: 'null' " : reportMessage);
            return null;
        }

        return fileName;
    }

    /**
     * Only ever sets the bit and never clears it, so a false condition returns b unchanged.
     */
    public static byte setBitIf(boolean condition, byte b, int bitPosition) {
        return condition ? ByteBits.setBit(b, bitPosition) : b;
    }

    /**
     * first must be as long as second or one char longer. Example: "abc" and "xy" give "axbyc".
     */
    public static String interleave(String first, String second) {
        // Any other length difference is rejected with an error.
        int lengthDiff = first.length() - second.length();
        if (lengthDiff < 0 || lengthDiff > 1) {
            MultiPurposeHandler.throwIllegalArgument("Invalid input received");
            return null;
        }

        StringBuilder interleaved = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            interleaved.append(first.charAt(i));
            if (second.length() > i) {
                interleaved.append(second.charAt(i));
            }
        }
        return interleaved.toString();
    }

    /**
     * Visits present indices and calls the callback with (element, index, array). It stops the
     * whole walk at the first result equal to defaultValue1. When defaultValue2 is non-null,
     * results that differ from it are skipped. Kept entries store the callback's result, not the
     * element, at the original index. For example, with defaultValue1 false and defaultValue2
     * null, it keeps results up to the first falsy one.
     */
    public static ArrayValue filterArray(ArrayValue onecall, CallContext callContext, LambdaFunction lambdaFunction, Boolean defaultValue1, Boolean defaultValue2) {
        ArrayValue resultArray = new ArrayValue();

        Iterator indexIterator = onecall.indices();
        while (indexIterator.hasNext()) {
            int index = (Integer) indexIterator.next();
            if (!onecall.has(index)) {
                continue;
            }

            JsValue element = onecall.get(index);
            JsValue indexValue = new NumberValue((double) index);

            JsValue callbackResult = lambdaFunction.call(callContext, Arrays.asList(element, indexValue, onecall));

            Boolean result = callbackResult.asBoolean();
            if (result.equals(defaultValue1)) break;
            if (defaultValue2 != null && !result.equals(defaultValue2)) continue;

            resultArray.set(index, callbackResult);
        }

        return resultArray;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 3 dp at density 2.625 gives 7.875 + 0.5, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks only at the toolbar's direct children, not at nested views, and returns every TextView
     * whose text equals the given text, in child order.
     */
    public static ArrayList findTextViews(MaterialToolbar toolbar, CharSequence text) {
        ArrayList textViews = new ArrayList();
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View view = toolbar.getChildAt(i);
            if (!(view instanceof TextView)) continue;

            TextView textView = (TextView) view;
            if (TextUtils.equals(textView.getText(), text)) {
                textViews.add(textView);
            }
        }
        return textViews;
    }

    /**
     * Fills only byte 0: bit 0 read-only, bit 1 hidden, bit 2 system, bit 4 directory, bit 5
     * archive; bit 3 is never set. When the file system has no DOS view, or reading fails, all
     * four bytes stay zero.
     */
    public static byte[] getDosAttributes(Path path) {
        byte[] attributes = new byte[4];
        try {
            DosFileAttributeView dosFileAttributeView = Files.getFileAttributeView(path, DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
            if (dosFileAttributeView != null) {
                DosFileAttributes dosFileAttributes = dosFileAttributeView.readAttributes();
                byte attrByte = 0;
                attrByte = setBitIf(dosFileAttributes.isReadOnly(), attrByte, 0);
                attrByte = setBitIf(dosFileAttributes.isHidden(), attrByte, 1);
                attrByte = setBitIf(dosFileAttributes.isSystem(), attrByte, 2);
                attrByte = setBitIf(dosFileAttributes.isDirectory(), attrByte, 4);
                attrByte = setBitIf(dosFileAttributes.isArchive(), attrByte, 5);
                attributes[0] = attrByte;
            }
        } catch (IOException ignored) {
        }
        return attributes;
    }

    /**
     * Drops everything up to the last platform separator, then a trailing ".zip" (case-sensitive).
     * For example, "/a/b/c.zip" gives "c", and "c.ZIP" is returned unchanged. Empty or null input
     * is reported and gives null.
     */
    public static String getZipBaseName(String zipFile) {
        if (AppLogger.hasText(zipFile)) {
            if (zipFile.contains(System.getProperty("file.separator"))) {
                zipFile = zipFile.substring(zipFile.lastIndexOf(System.getProperty("file.separator")) + 1);
            }
            return zipFile.endsWith(".zip") ? zipFile.substring(0, zipFile.lastIndexOf(".")) : zipFile;
        } else {
            ErrorReporter.report("zip file name is empty or null, cannot determine zip file name");
            return null;
        }
    }

    /**
     * Any value outside 1–9, including 0 and negatives, maps to "END_DOCUMENT".
     */
    public static String tokenTypeName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            default:
                return "END_DOCUMENT";
        }
    }

    /**
     * Builds a set-contributing descriptor for VersionEntry that requires a Context. Its factory
     * is a ProgressCallback built from the two arguments.
     */
    public static ComponentDescriptor provideContextBinding(String argument1, LogHelper argument2) {
        ComponentDescriptorBuilder builder = ComponentDescriptor.builder(VersionEntry.class);
        builder.contributesToSet = true;
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = new ProgressCallback(argument1, argument2, (byte) 15);

        return builder.build();
    }

    /**
     * The VersionEntry is created once here. The ConstantFactory then hands out that same
     * instance, with no Context dependency declared.
     */
    public static ComponentDescriptor provideBinding(String argument1, String argument2) {
        VersionEntry component = new VersionEntry(argument1, argument2);

        ComponentDescriptorBuilder builder = ComponentDescriptor.builder(VersionEntry.class);
        builder.contributesToSet = true;
        builder.factory = new ConstantFactory(component, (byte) 0);

        return builder.build();
    }

    public static final AdObjectFactory adObjectFactory = new AdObjectFactory((byte) 0);

    public static final SortComparator sortComparator = new SortComparator((byte) 29);

    public static final ChannelKey channelKey = new ChannelKey((byte) 18);
    /** The values 1..count of an enum kept as ints (value = ordinal + 1). */
    public static int[] valuesOf(int count) {
        // For example, count 3 gives [1, 2, 3], and count 0 gives an empty array.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an enum value kept as an int (see valuesOf). */
    public static int ordinalOf(int value) {
        return value - 1;
    }
    /** A builder holding a + b + c, for the caller to go on appending. */
    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Appends name, value and then next (the start of the following field). */
    public static void appendField(StringBuilder sb, String name, long value, String next) {
        // For example, ("a=", 5, ", ") appends "a=5, ".
        sb.append(name).append(value).append(next);
    }
}
