package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.`LegacySavedStateHandleController$tryToAddRecreator$1`
import androidx.lifecycle.SavedStateHandleController
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.welrovex.chaos.os.CRuntime
import com.welrovex.chaos.plugin.hook.jni.CNative
import com.bytedance.sdk.openadsdk.uzo.hxw
import dalvik.system.PathClassLoader
import org.json.JSONArray
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class MiscUtils : ListMatcher {

    abstract fun findMatches(list: List<*>, s: String): List<*>

    companion object {
        @JvmField
        var sharedInstance: SharedState? = null

        @JvmField
        var viewActivityResolved: Boolean? = null

        const val EMPTY_SIZE = 0

        @JvmStatic
        fun <V> listenFuture(
            future: CameraFuture,
            listener: Listener<V>,
            executor: Executor,
        ): ListenerFuture<V> {
            val listenerFuture: ListenerFuture<V> =
                ListenerFuture(listener, future)
            future.addListener(listenerFuture, executor)
            return listenerFuture
        }

        @JvmStatic
        fun writeNullableParcelable(dest: Parcel, value: Parcelable?, flags: Int) {
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, flags);
            } else {
                dest.writeInt(0);
            }
        }

        @JvmStatic
        fun parsePreferenceKey(context: Context, key: String): PrefKey? {
            if (TextUtils.isEmpty(key)) {
                return null
            }

            // "fileName/key" is accepted; a bare key uses the package's default preferences file
            val split: Array<String> = key.split("/").toTypedArray()
            var fileName: String
            var prefKey: String
            when (split.size) {
                1 -> {
                    fileName = context.packageName + "_preferences"
                    prefKey = split[0]
                }

                2 -> {
                    fileName = split[0]
                    prefKey = split[1]
                }

                else -> return null
            }
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(prefKey)) {
                return null
            }
            return PrefKey(fileName, prefKey)
        }

        @JvmStatic
        fun isWellFormed(src: String): Boolean {
            val length = src.length
            var i = 0
            while (i < length) {
                val c = src[i]
                if (!Character.isSurrogate(c)) {
                    i++
                    continue
                }
                if (Character.isLowSurrogate(c)) {
                    return false
                }
                if (++i == length) {
                    return false
                }
                if (!Character.isLowSurrogate(src[i])) {
                    return false
                }
                i++
            }
            return true
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseJson(json: String): JsonElement {
            try {
                val reader = JsonTokenReader(StringReader(json))
                return JsonParser.parse(reader)
            } catch (ex: NumberFormatException) {
                throw IOException(ex)
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) HexChars.format(
                        "%s (%s) must not be negative",
                        "index",
                        index
                    ) else if (size < 0) {
                        Logger.invalidArgument(
                            BuilderUtils.appendValue(
                                "negative size: ",
                                size,
                                StringBuilder(size.toString().length + 15)
                            )
                        )
                        return
                    } else {
                        HexChars.format(
                            "%s (%s) must be less than size (%s)",
                            "index",
                            index,
                            size
                        )
                    }
                )
            }
        }

        @JvmStatic
        fun clearPreferenceKeys(context: Context, keys: HashSet<String>) {
            val seqMap = PrefEditors(context)
            val editors = seqMap.editors
            for (key in keys) {
                val spKey: PrefKey? = parsePreferenceKey(context, key)
                if (spKey == null) {
                    Log.d("UserMessagingPlatform", "clearKeys: unable to process key: $key")
                    continue
                }
                if (!editors.containsKey(spKey.fileName)) {
                    editors.put(
                        spKey.fileName, seqMap.context.getSharedPreferences(
                            spKey.fileName, 0
                        ).edit()
                    )
                }
                (editors.get(spKey.fileName) as SharedPreferences.Editor).remove(spKey.key)
            }
            for (ed in editors.values) {
                (ed as SharedPreferences.Editor).commit()
            }
        }

        @JvmStatic
        fun appendJoined(target: StringBuilder, it: Iterator<*>, separator: String) {

            try {
                if (it.hasNext()) {
                    val first = it.next()
                    val current =
                        Objects.requireNonNull(first)
                    target.append(if (current is CharSequence) current else current.toString())
                    while (it.hasNext()) {
                        target.append(separator)
                        val next = it.next()
                        val nextChar =
                            Objects.requireNonNull(next)
                        target.append(if (nextChar is CharSequence) nextChar else nextChar.toString())
                    }
                    return
                }
            } catch (ex: IOException) {
                Logger.failure(ex)
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, length: Int) {
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > length) {
                throw IndexOutOfBoundsException(
                    if (fromIndex < 0 || fromIndex > length) outOfBoundsMessage(
                        fromIndex, length, "start index"
                    ) else if (toIndex < 0 || toIndex > length) outOfBoundsMessage(
                        toIndex, length, "end index"
                    ) else HexChars.format(
                        "end index (%s) must not be less than start index (%s)",
                        toIndex,
                        fromIndex
                    )
                )
            }
        }


        @JvmStatic
        fun outOfBoundsMessage(index: Int, length: Int, str: String): String? {
            return if (index < 0) {
                HexChars.format(
                    "%s (%s) must not be negative",
                    str,
                    index
                )
            } else if (length < 0) {
                Logger.invalidArgument(
                    BuilderUtils.appendValue(
                        "negative size: ",
                        length,
                        StringBuilder(length.toString().length + 15)
                    )
                )
                null
            } else {
                HexChars.format(
                    "%s (%s) must not be greater than size (%s)",
                    str,
                    index,
                    length
                )
            }
        }


        @JvmStatic
        fun replaceSpan(
            builder: SpannableStringBuilder,
            span: Any,
            start: Int,
            end: Int,
        ) {
            val existingSpans =
                builder.getSpans(start, end, span.javaClass)

            //REMOVE ANY DUPLICATE SPANS
            for (span1 in existingSpans) {
                if (builder.getSpanStart(span1) == start && builder.getSpanEnd(span1) == end && builder.getSpanFlags(
                        span1
                    ) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(span1!!)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun initSavedStateController(
            store: TagHolder,
            registry: StateRegistry,
            lifecycle: LifecycleSource,
        ) {
            val tag = synchronized(store.tags) {
                store.tags.get("androidx.lifecycle.savedstate.vm.tag")
            }
            val controller = tag as SavedStateHandleController?
            if (controller == null || controller.c) return
            controller.a(lifecycle, registry)
            // Restore right away, or wait until the lifecycle has started
            val currentState = (lifecycle as androidx.lifecycle.a).c
            if (currentState == LifecycleState.INITIALIZED || currentState.compareTo(
                    LifecycleState.STARTED
                ) >= 0
            ) {
                registry.performRestore()
            } else {
                lifecycle.addObserver(
                    `LegacySavedStateHandleController$tryToAddRecreator$1`(
                        lifecycle,
                        registry
                    )
                )
            }
        }

        /**
         * Suspends until [producer] is closed, then runs [onClose], also when the wait fails.
         */
        @JvmStatic
        suspend fun awaitClose2(producer: ProducerHandle, onClose: CloseAction): Any? {
            if (coroutineContext[JobElement.KEY] != producer) {
                Logger.invalidState("awaitClose() can only be invoked from the producer context")
                return null
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = CancellableResume(1, continuation.intercepted())
                    cancellable.initCancellability()
                    (producer as ProducerJob).invokeOnClose(ResumeOnClose(cancellable))
                    cancellable.getResult()
                }
            } catch (e: Throwable) {
                onClose.invoke()
                throw e
            }
            onClose.invoke()
            return UnitResult.INSTANCE
        }

        @JvmStatic
        fun createPluginClassLoader(
            applicationInfo: ApplicationInfo?,
            chainParent: ClassLoader?,
        ): ClassLoader? {
            if (applicationInfo == null || TextUtils.isEmpty(applicationInfo.sourceDir)) {
                return chainParent
            }
            try {
                fillSplitSourceDirs(applicationInfo)
                val rawApkSourcePathsBuilder = StringBuilder(applicationInfo.sourceDir)
                if (applicationInfo.splitSourceDirs != null) {
                    for (splitSourcePath in applicationInfo.splitSourceDirs) {
                        if (!TextUtils.isEmpty(splitSourcePath)) {
                            rawApkSourcePathsBuilder.append(File.pathSeparator)
                                .append(splitSourcePath)
                        }
                    }
                }
                val nativeLibraryPathBuilder = java.lang.StringBuilder()
                if (!TextUtils.isEmpty(applicationInfo.nativeLibraryDir)) {
                    nativeLibraryPathBuilder.append(applicationInfo.nativeLibraryDir)
                }
                if (applicationInfo.splitSourceDirs != null) {
                    for (splitSourcePath in applicationInfo.splitSourceDirs) {
                        if (!TextUtils.isEmpty(splitSourcePath)) {
                            val splitZip: String = splitSourcePath + ""
                            if (nativeLibraryPathBuilder.isNotEmpty()) {
                                nativeLibraryPathBuilder.append(File.pathSeparator)
                            }
                            nativeLibraryPathBuilder.append(splitZip)
                        }
                    }
                }
                val pathClassLoader = PathClassLoader(
                    rawApkSourcePathsBuilder.toString(),
                    if (nativeLibraryPathBuilder.isNotEmpty()) nativeLibraryPathBuilder.toString() else null,
                    chainParent
                )
                return pathClassLoader
            } catch (ignored: Throwable) {
            }
            return chainParent
        }

        @JvmStatic
        fun clearHiddenFlag(info: ApplicationInfo) {
            try {
                val hideField: Field =
                    ApplicationInfo::class.java.getField("privateFlags")
                var flag = hideField.getInt(info)
                if (0 != flag and 0x00008000) {
                    flag = flag and 0x00008000.inv()
                    hideField.setInt(info, flag)
                }
            } catch (ignore: Throwable) {
            }
        }

        @JvmStatic
        fun dpToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun fillSplitSourceDirs(appPremInfo: ApplicationInfo?) {
            if (appPremInfo == null) {
                return
            }
            var splitSourceDirs: Array<String>? = null
            var splitNames: Array<String>? = null
            try {
                splitSourceDirs = appPremInfo.splitSourceDirs
                if (splitSourceDirs != null && splitSourceDirs.size > 0) {
                    return
                }
                val sourceDir: String = appPremInfo.sourceDir
                if (TextUtils.isEmpty(sourceDir)) {
                    return
                }
                val cached =
                    (SplitCache.instance().entries as HashMap<*, *>)[appPremInfo.packageName] as SplitInfo?
                if (cached != null && cached.paths != null && cached.paths.size > 0) {
                    splitSourceDirs = cached.paths
                    splitNames = cached.names
                } else {
                    val sourceApk = File(sourceDir)
                    val parent = sourceApk.parentFile
                    if (parent == null || !parent.isDirectory) {
                        return
                    }
                    val splitApks: Array<File> =
                        parent.listFiles(ExtensionFilter(0)) ?: return
                    if (splitApks.isEmpty()) {
                        return
                    }
                    Arrays.sort(splitApks)
                    val splitDirList: MutableList<String> =
                        ArrayList(splitApks.size)
                    val splitNameList: MutableList<String> =
                        ArrayList(splitApks.size)
                    for (splitApk in splitApks) {
                        splitDirList.add(splitApk.absolutePath)

                        // 为 Split Apk 作一个默认名字
                        // make a default name for split apk
                        val name = splitApk.name
                        if (name.startsWith("split_") && name.lowercase(Locale.getDefault())
                                .endsWith(".apk")
                        ) {
                            splitNameList.add(name.substring("split_".length, name.length - 4))
                        } else {
                            splitNameList.add(name.substring(0, name.length - 4))
                        }
                    }
                    splitSourceDirs = splitDirList.toTypedArray()
                    splitNames = splitNameList.toTypedArray()
                }
                if (splitSourceDirs != null && splitSourceDirs.size > 0) {
                    appPremInfo.splitSourceDirs = splitSourceDirs
                    appPremInfo.splitPublicSourceDirs = splitSourceDirs
                    if (RuntimeFeatures.supportsSplitNames()) {
                        SplitNames.set(appPremInfo, splitNames)
                    }
                    Arrays.toString(splitSourceDirs)
                    Arrays.toString(splitNames)
                }
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        fun getHevcProfileLevels(): JSONArray {
            val resultSet: MutableSet<String> = HashSet()
            val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (codecInfo in mediaCodecList.codecInfos) {
                if (codecInfo.isEncoder) continue  // 跳过编码器
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (codecInfo.isAlias) {
                        continue
                    }
                }
                val type: Array<String> = codecInfo.supportedTypes
                for (t in type) {
                    if (t == MediaFormat.MIMETYPE_VIDEO_HEVC) {
                        val capabilities =
                            codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
                                ?: continue
                        val profileLevels =
                            capabilities.profileLevels
                        for (profileLevel in profileLevels) {
                            val levelS: Int = profileLevel.level
                            val codecProfileLevel =
                                MediaCodecInfo.CodecProfileLevel::class.java
                            val fields: Array<Field> = codecProfileLevel.fields
                            var levelName: String = levelS.toString()
                            for (field in fields) {
                                if (field.type == Int::class.javaPrimitiveType && field.name.contains(
                                        "HEVC"
                                    )
                                ) {
                                    // 尝试匹配levelS到levelName
                                    try {
                                        if (field.getInt(null) == levelS) {
                                            levelName = field.name
                                            break
                                        }
                                    } catch (e: IllegalAccessException) {
                                        hxw.ez(
                                            e,
                                            "",
                                            "",
                                            "",
                                            83,
                                            ""
                                        )
                                    }
                                }
                            }
                            resultSet.add(levelName)
                        }
                    }
                }
            }
            val resultArray = JSONArray()
            for (result in resultSet) {
                resultArray.put(result)
            }
            return resultArray
        }

        @JvmStatic
        fun prepareApplicationInfo(vUserId: Int, appInfo: ApplicationInfo) {
            val isOdexDisabled = true
            appInfo.enabled = true
            appInfo.uid = CRuntime.appUid
            // true when the app keeps its original data and library paths
            val keepOriginalPaths: Boolean
            if (!PackageFlags.isSystem(appInfo)) {
                if (!AllowLists.allowedPackages.contains(appInfo.packageName)) {
                    val packageKind = PackageFlags.kind
                    if (packageKind.toInt() != 0x09 && packageKind.toInt() != 0x0E) {
                        var name = appInfo.name
                        if (HexChars.isBlank(name)) {
                            name = appInfo.className
                        }
                        if (name == null) {
                            name = ""
                        }
                        keepOriginalPaths = "com.bfl.superapp.application.BaseApplication" == name
                                || AllowLists.keepDataPackages.contains(appInfo.packageName)
                                || "com.inka.appsealing.AppSealingApplication" == name
                                || TextUtils.equals(PackageFlags.appName, name)
                    } else {
                        keepOriginalPaths = true
                    }
                } else {
                    keepOriginalPaths = true
                }
            } else {
                keepOriginalPaths = true
            }

            val setting = ServiceHolder.instance().getPackageSetting(vUserId, appInfo.packageName)
            var shouldNot32b = setting != null && setting.enabled
                    && !appInfo.packageName.startsWith("com.supercell.")
                    && !appInfo.packageName.startsWith("com.opera.")
                    && !appInfo.packageName.startsWith("")
                    && !"jp.co.cyberagent.miami".equals(appInfo.packageName, true)
            if (!shouldNot32b) {
                if (!CNative.isOD(appInfo.packageName)) {
                    val packageName = appInfo.packageName
                    val resolved: Boolean
                    if (TextUtils.equals(CRuntime.targetPackage, packageName) && appInfo.name == null) {
                        var cached = viewActivityResolved
                        if (cached == null) {
                            cached = try {
                                val intent = Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("yonogames://yonogames.com")
                                )
                                intent.setPackage(packageName)
                                intent.component =
                                    ComponentName(packageName, "org.cocos2dx.javascript.AppActivity")
                                val client = ServiceHolder.instance()
                                var resolveInfo: ResolveInfo?
                                try {
                                    resolveInfo =
                                        (client.service() as PackageService).resolveActivity(intent, 65536)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    resolveInfo = null
                                }
                                resolveInfo != null && resolveInfo.activityInfo != null
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            viewActivityResolved = cached
                        }
                        resolved = cached
                    } else {
                        resolved = false
                    }
                    shouldNot32b = resolved
                } else {
                    shouldNot32b = true
                }
            }

            if (!shouldNot32b && !keepOriginalPaths) {
                appInfo.dataDir = PathResolver.userDataDir(vUserId, appInfo.packageName).absolutePath
            }
            if (!shouldNot32b && RuntimeFeatures.supportsDeviceProtectedStorage() && !keepOriginalPaths) {
                // prepare directory for direct boot
                val deviceProtectedDataDir: String =
                    PathResolver.deviceDataDir(vUserId, appInfo.packageName).absolutePath
                appInfo.deviceProtectedDataDir = deviceProtectedDataDir
                val deviceEncryptedDataDir: RefField? = DataDirFields.deviceEncryptedDataDir
                deviceEncryptedDataDir?.set(appInfo, deviceProtectedDataDir)
            }

            if (RuntimeFeatures.supportsPrimaryCpuAbi()) {
                val primaryCpuAbi: String? = AbiFields.primaryCpuAbi[appInfo] as String?
                if (primaryCpuAbi != null && (if (CRuntime.is64Bit) "" != primaryCpuAbi
                    else if ("armeabi" != primaryCpuAbi && "armeabi-v7a" != primaryCpuAbi) true
                    else !isOdexDisabled)
                ) {
                    val packageName = appInfo.packageName
                    if (keepOriginalPaths) {
                        appInfo.nativeLibraryDir =
                            StringUtils.concat("/data/user/0/", packageName, "/lib")
                    } else {
                        appInfo.nativeLibraryDir =
                            PathResolver.nativeLibDir(packageName).path
                    }
                }

                if (CRuntime.is64Bit) {
                    AbiFields.primaryCpuAbi[appInfo] = Build.SUPPORTED_64_BIT_ABIS[0]
                } else {
                    AbiFields.primaryCpuAbi[appInfo] = Build.SUPPORTED_32_BIT_ABIS[0]
                }
            } else {
                appInfo.nativeLibraryDir = appInfo.packageName
                    .let { PathResolver.nativeLibDir(it) }.path
            }
            if (appInfo.processName == null) {
                appInfo.processName = appInfo.packageName
            }
            SpecialPackages.tag
            if (("com.xiaomi.gamecenter.sdk.service" == appInfo.packageName || "com.vivo.sdkplugin" == appInfo.packageName)
                && RuntimeFeatures.supportsPrimaryCpuAbi()
            ) {
                val abiCache = SpecialPackages.abiCache
                var primaryAbi = abiCache[appInfo.packageName] as String?
                if (primaryAbi == null) {
                    primaryAbi = AbiFields.primaryCpuAbi[appInfo] as String?
                    abiCache[appInfo.packageName] = primaryAbi
                }

                if (HexChars.hasText(primaryAbi)) {
                    if ("" == primaryAbi && !CRuntime.is64Bit) {
                        appInfo.nativeLibraryDir = PathResolver.nativeLibDir(appInfo.packageName).absolutePath
                        AbiFields.primaryCpuAbi[appInfo] = Build.SUPPORTED_32_BIT_ABIS[0]
                    } else if (CRuntime.is64Bit) {
                        appInfo.nativeLibraryDir = PathResolver.nativeLibDir(appInfo.packageName).absolutePath
                        AbiFields.primaryCpuAbi[appInfo] = Build.SUPPORTED_64_BIT_ABIS[0]
                    }
                }
            }
        }

        @JvmField
        val lock = Object()

        @JvmField
        var digitBuffer = CharArray(24)

        @JvmStatic
        fun printDuration(duration: Long, pw: PrintWriter) {
            synchronized(lock) {
                val digitCount: Int = formatDuration(duration)
                pw.print(String(digitBuffer, 0, digitCount))
            }
        }

        @JvmStatic
        fun formatDuration(duration: Long): Int {
            var duration = duration
            var buffer = digitBuffer
            if (buffer.size < 0) {
                buffer = CharArray(0)
                digitBuffer = buffer
            }
            if (duration == 0L) {
                buffer[0] = '0'
                return 1
            }
            val placeChars: Char = if (duration > 0) {
                '+'
            } else {
                duration = -duration
                '-'
            }
            val millis = (duration % 1000L).toInt()
            var seconds = Math.floor((duration / 1000L).toDouble()).toInt()
            var days = 0
            var hours = 0
            var minutes = 0
            if (seconds > 24 * 60 * 60) {
                days = seconds / (24 * 60 * 60)
                seconds -= days * 24 * 60 * 60
            }
            if (seconds > 60 * 60) {
                hours = seconds / (60 * 60)
                seconds -= hours * 60 * 60
            }
            if (seconds > 60) {
                minutes = seconds / 60
                seconds -= minutes * 60
            }

            // sign first, then each unit, ending with the milliseconds
            buffer[0] = placeChars
            var pos = appendUnit(buffer, days, 'd', 1, false, 0)
            pos = appendUnit(buffer, hours, 'h', pos, pos != 1, 0)
            pos = appendUnit(buffer, minutes, 'm', pos, pos != 1, 0)
            pos = appendUnit(buffer, seconds, 's', pos, pos != 1, 0)
            pos = appendUnit(buffer, millis, 'm', pos, true, 0)
            buffer[pos] = 's'
            return pos + 1
        }

        @JvmStatic
        fun appendUnit(buffer: CharArray, value: Int, unit: Char, pos: Int, append: Boolean, zeroPad: Int): Int {
            var value = value
            if (!append && value <= 0) {
                return pos
            }
            var cur = pos
            if (append && zeroPad >= 3 || value > 99) {
                val hundreds = value / 100
                buffer[cur++] = (hundreds + '0'.code).toChar()
                value -= hundreds * 100
            }
            if (append && zeroPad >= 2 || value > 9 || pos != cur) {
                val tens = value / 10
                buffer[cur++] = (tens + '0'.code).toChar()
                value -= tens * 10
            }
            buffer[cur] = (value + '0'.code).toChar()
            buffer[cur + 1] = unit
            return cur + 2
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun <V> getDone(future: Future<V>): V? {
            val done = future.isDone
            Preconditions.checkState("Future was expected to be done, $future", done)
            return getUninterruptibly(future)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun <V> getUninterruptibly(future: Future<V>): V? {
            var interrupted = false
            try {
                while (true) {
                    return try {
                        future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                        continue
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun ofNullable(value: Any?): FailedFuture<Any> {
            return if (value == null) FailedFuture.EMPTY as FailedFuture<Any> else FailedFuture(value, 0)
        }


        @JvmStatic
        fun isNotTestMode(): Boolean {
            return System.getProperty("enable.ffmpeg.kit.test.mode") == null
        }

        @JvmStatic
        fun loadFfmpegLibrary(library: String?) {
            if (isNotTestMode()) {
                try {
                    System.loadLibrary(library)
                } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
                    throw java.lang.Error(
                        StringUtils.concat(
                            "FFmpegKit failed to start on ",
                            "brand: " + Build.BRAND + ", model: " + Build.MODEL + ", device: " + Build.DEVICE + ", api level: " + Build.VERSION.SDK_INT + ", abis: " + FFmpegKitConfig.a(
                                Build.SUPPORTED_ABIS
                            ) + "" + FFmpegKitConfig.a(Build.SUPPORTED_32_BIT_ABIS) + "" + FFmpegKitConfig.a(
                                Build.SUPPORTED_64_BIT_ABIS
                            ),
                            "."
                        ), unsatisfiedLinkError
                    )
                }
            }
        }

        @JvmStatic
        fun ensureFuture(future: CameraFuture): CameraFuture {
            return if (future.isDone) future else Futures.create(TaskRunnable(future, 1))
        }

        @JvmStatic
        fun decodeWithConfig(
            config: DecodeConfig,
            flushQueue: Boolean,
            secondary: Boolean,
        ): DecodeResult? {
            val hint: DecodeHint? = if (!flushQueue) DecodeDefaults.PRIMARY else if (secondary) DecodeDefaults.SECONDARY else null
            val helper = ImageLoaderHelper(8)
            val result: DecodeResult? = helper.decode(config, hint, 0)
            return if (result != null && result.data.isNotEmpty()) result else null
        }

        @JvmStatic
        fun propagateIfNeeded(
            propagateBack: Boolean,
            future: CameraFuture,
            completer: Completer<Any>,
            executor: MainExecutor,
        ) {
            val callback = CompleterCallback(completer, 6)
            future.addListener(FutureCallback(future, callback, 0), executor)
            if (propagateBack) {
                val task = ClearPasswordTask(future, 2)
                val mainExecutor = MainExecutor.instance()
                completer.attachedFuture?.addListener(task, mainExecutor)
            }
        }

        @JvmStatic
        fun parseIndex(reader: ByteReader): SeekTable {
            reader.skipBytes(1)
            val length = reader.readSize()
            val indexBodyEndPosition = reader.position.toLong() + length

            // each entry takes 18 bytes: two longs followed by two skipped bytes
            val indexKeyframeCount = length / 18
            var timesUs = LongArray(indexKeyframeCount)
            var offsets = LongArray(indexKeyframeCount)
            for (i in 0 until indexKeyframeCount) {
                val timeUs = reader.readLong()
                if (timeUs == -1L) {
                    timesUs = Arrays.copyOf(timesUs, i)
                    offsets = Arrays.copyOf(offsets, i)
                    break
                }
                timesUs[i] = timeUs
                offsets[i] = reader.readLong()
                reader.skipBytes(2)
            }
            reader.skipBytes((indexBodyEndPosition - reader.position).toInt())
            return SeekTable(timesUs, offsets)
        }

        // Unsigned overflow checks are done by flipping the sign bit before comparing.
        @JvmStatic
        fun parseUInt(s: String): ParsedUInt? {
            LinkStorage.checkRadix(10)
            val length = s.length
            if (length == 0) return null

            var result = 0
            val firstChar = s[0]
            var index: Int
            if (Comparisons.compare(firstChar.code, 48) < 0) {
                index = 1
                if (length == 1 || firstChar != '+') return null
            } else {
                index = 0
            }

            var limit = 119304647
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) return null
                val flipped = result xor Int.MIN_VALUE
                if (Integer.compare(flipped, limit xor Int.MIN_VALUE) > 0) {
                    if (limit != 119304647 || Integer.compare(flipped, -1717986919) > 0) return null
                    limit = 429496729
                }
                val times10 = result * 10
                result = digit + times10
                if (Integer.compare(result xor Int.MIN_VALUE, times10 xor Int.MIN_VALUE) < 0) return null
                index++
            }

            return ParsedUInt(result)
        }

        @JvmStatic
        fun parseULong(s: String): ParsedULong? {
            LinkStorage.checkRadix(10)
            val length = s.length
            if (length == 0) return null

            var index = 0
            val firstChar = s[0]
            if (Comparisons.compare(firstChar.code, 48) < 0) {
                index = 1
                if (length == 1 || firstChar != '+') return null
            }

            var result = 0L
            var limit = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) return null
                val flipped = result xor Long.MIN_VALUE
                if (java.lang.Long.compare(flipped, limit xor Long.MIN_VALUE) > 0) {
                    if (limit != 512409557603043100L || java.lang.Long.compare(flipped, -7378697629483820647L) > 0) return null
                    limit = 1844674407370955161L
                }
                val times10 = result * 10L
                result = (digit.toLong() and 0xffffffffL) + times10
                if (java.lang.Long.compare(result xor Long.MIN_VALUE, times10 xor Long.MIN_VALUE) < 0) return null
                index++
            }

            return ParsedULong(result)
        }

        @JvmStatic
        fun readNullableParcelable(
            source: Parcel,
            creator: Parcelable.Creator<*>,
        ): Any? {
            var value: Any? = null
            if (source.readInt() != 0) value = creator.createFromParcel(source)
            return value
        }

        @JvmField
        val decoder = Decoder(29)

        @JvmField
        val encoder = Encoder(17)
    }
}
