/*
 * Keeps, for each user id, a map from package name to a plugin record, along with caches of
 * installed-package metadata and of each package's manifest-disabled components, and answers the
 * Binder calls that read and change them. The constructor rebuilds this state from parcel files
 * and then wires up shared-user groups, share components and an accelerometer listener. The
 * install paths (installPlugin, registerPlugin, doInstall) and the update and uninstall paths
 * change the maps, bump dataVersion, and call scheduleSave, which posts a delayed message 0 to the
 * background handler. Clients poll getPluginChanges with the last dataVersion they saw. Static
 * helpers copy APKs and extract native libraries into private storage for independent installs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.ShareActivityStub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 插件管理服务
 */
public final class PluginManager extends PluginManagerStub {

    /** 插件管理器单例 */
    public static PluginManager instance;

    /** 已禁用组件记录文件名 */
    private static final String PLUGIN_STATE_FILENAME = "unabled.ini";

    /** 应用包安装文件扩展名 */
    private static final String APK_EXTENSION = ".apk";

    /** 豁免组件 */
    public static final HashSet EXEMPT_COMPONENTS = new HashSet<>();

    static {
        EXEMPT_COMPONENTS.add("com.google.android.gms.accountsettings.mg.ui.main.MainActivity");
        EXEMPT_COMPONENTS.add("com.facebook.oxygen.preloads.sdk.firstparty.settings.TosAcceptedFlag");
    }

    /** 最近一次发起的 APK 安装意图 */
    public Intent installIntent;

    /** 后台处理器（保存等） */
    public final PluginHandler pluginHandler;

    /** 包监听处理器 */
    public final PluginHandler observerHandler;

    /** 宿主包管理器 */
    public final PackageManager packageManager;

    /** 插件是否全局启用 */
    public boolean managerEnabled;

    public long lastSyncTime;

    /** 用户插件数据 userId -> (pkg -> PluginInfo) */
    public HashMap<Integer, Map> userPlugins;

    /** 已安装包缓存 */
    public HashMap<String, InstalledPackage> installedPackages;

    /** 包记录缓存（已禁用组件） */
    public HashMap<String, PackageRecord> packageRecords;

    /** SharedUserId -> pkg set */
    public final HashMap<String, Set<String>> sharedUserPackages;

    /** 数据变化版本号 */
    public int dataVersion;

    /** 数据损坏标记 */
    public volatile boolean dataCorrupted;

    /** 设备配置存储（DeviceCfg 表） */
    public final DeviceConfigStore deviceConfigStore;

    /** 更新提示存储（TipUpdate 表） */
    public final MultiPurposeAdapter tipUpdateStore;

    public final HashMap sessionMap;

    /** 传感器监听器（延迟初始化） */
    public SensorListener sensorListener;

    /** 传感器管理器（延迟初始化） */
    public SensorManager sensorManager;

    public byte mode;

    /** 初始化PluginManager */
    public PluginManager() {
        super();
        // Registering this object under the interface descriptor makes queryLocalInterface calls
        // with that descriptor in the same process return this object itself, not a proxy.
        attachInterface(this, "com.welrovex.chaos.host.IPluginManager");

        sharedUserPackages = new HashMap<>();

        // 默认开启插件
        managerEnabled = true;
        dataVersion = 0;
        dataCorrupted = false;
        installedPackages = new HashMap<>();
        packageRecords = new HashMap<>();
        sensorListener = null;
        sensorManager = null;
        mode = 0;
        lastSyncTime = 0;

        // packageManager has to be assigned before the plugin file is loaded further down, because
        // loadPluginsFile calls cacheDisabledComponents, and that method queries it for every
        // stored package.
        packageManager = CRuntime.appContext.getPackageManager();
        userPlugins = new HashMap<>();
        sessionMap = new HashMap<>();

        // 后台处理线程（保存等）
        HandlerThread pluginHandlerThread = new HandlerThread("chaos_plugin_manager_bg");
        pluginHandlerThread.start();
        Looper pluginLooper = pluginHandlerThread.getLooper();
        // The background handler must exist before any file loading, because loadPluginsFile and
        // the fallback branch below can call scheduleSave, and scheduleSave posts message 0 to
        // this handler.
        pluginHandler = new PluginHandler(this, pluginLooper, (byte) 0);

        // 包监听线程
        HandlerThread observerHandlerThread = new HandlerThread("chaos_pkg_observer");
        observerHandlerThread.start();

        // The DbHelper opened here backs three callers: hasConfig in getPluginConfig and
        // addDeviceConfig, the insert in addDeviceConfig, and the delete of DeviceCfg rows in
        // uninstallPlugin.
        DeviceConfigStore configStore = new DeviceConfigStore((byte) 6, false);
        configStore.dbHelper = null;
        configStore.dbHelper = DbHelper.open(CRuntime.appContext);
        deviceConfigStore = configStore;
        tipUpdateStore = new MultiPurposeAdapter(CRuntime.appContext);
        Looper observerLooper = observerHandlerThread.getLooper();
        // Built from the same handler class as pluginHandler, but it has its own looper thread and
        // a different byte argument, so its messages are processed apart from the save queue.
        observerHandler = new PluginHandler(this, observerLooper, (byte) 1);

        System.currentTimeMillis();

        // 读取已禁用组件记录
        Parcel parcel = Parcel.obtain();
        FileInputStream fis = null;

        packageRecords = new HashMap<>();
        try {
            File chaosDir = StoragePaths.chaosDir;
            // The disabled-component records are read before the plugin file on purpose.
            // loadPluginsFile copies each record's disabledComponents onto the matching
            // PluginInfo, and cacheDisabledComponents compares the stored versionCode to decide
            // whether to skip parsing the APK again.
            File unablFile = new File(StoragePaths.systemDir, PLUGIN_STATE_FILENAME);
            fis = new FileInputStream(unablFile);
            int fileLength = (int) unablFile.length();
            byte[] buffer = new byte[fileLength];
            int bytesRead = fis.read(buffer);
            // Parsing happens only when a single read returns the whole file length. Otherwise
            // packageRecords stays empty, and cacheDisabledComponents later rebuilds a record for
            // each package that the host system still has installed.
            if (bytesRead == fileLength) {
                parcel.unmarshall(buffer, 0, buffer.length);
                parcel.setDataPosition(0);
                // The first int of the record file is read and ignored. The second int is the
                // record count, and that many PackageRecord parcels follow in sequence.
                parcel.readInt();
                int count = parcel.readInt();
                for (int i = 0; i < count; i++) {
                    PackageRecord packageRecord = PackageRecord.CREATOR.createFromParcel(parcel);
                    packageRecords.put(packageRecord.packageName, packageRecord);
                }
            }
        } catch (FileNotFoundException e) {
            // 文件不存在，无需读取
        } catch (IOException e2) {
            // 数据文件损坏，删除
            FileUtils2.deleteQuietly(new File(new File(StoragePaths.systemDir, PLUGIN_STATE_FILENAME).getAbsolutePath()));
        } finally {
            parcel.recycle();
            IoUtils.closeQuietly(fis);
            System.currentTimeMillis();
        }

        System.currentTimeMillis();

        // 加载数据文件，依次尝试正式文件、.temp 与 .bak
        try {
            // The fallback order is the main file first, then the .temp file, then the .bak file.
            // Missing or empty files are skipped, and the first file whose loadPluginsFile result
            // is not Integer.MIN_VALUE wins.
            File plugsIniFile = StoragePaths.getPlugsIniFile();
            File tempFile = new File(plugsIniFile.getAbsolutePath() + ".temp");
            File bakFile = new File(plugsIniFile.getAbsolutePath() + ".bak");
            
            File[] fileList = new File[]{plugsIniFile, tempFile, bakFile};
            boolean dataLoaded = false;

            for (int i = 0; i < fileList.length; i++) {
                File currentFile = fileList[i];
                if (!currentFile.exists() || currentFile.length() == 0) {
                    continue;
                }
                // Worked case: the main file fails to parse and returns MIN_VALUE, .temp is
                // absent, and .bak parses. Then i is 2, so the maps come from .bak and a save is
                // scheduled to write them back.
                int result = loadPluginsFile(currentFile);
                if (result != Integer.MIN_VALUE) {
                    dataCorrupted = false;
                    // Data recovered from a fallback file is written out again through the normal
                    // save path, so the next start can read the main file directly.
                    if (i > 0) {
                        currentFile.getAbsolutePath();
                        // 从备用文件加载后重新保存
                        scheduleSave();
                    }
                    dataLoaded = true;
                    break;
                }
                currentFile.getAbsolutePath();
            }

            // No candidate file loaded. If the main file has content, it is renamed to .corrupt
            // and the manager starts empty; dataCorrupted is true only when that rename fails. If
            // there was no main file at all, this is treated as a clean first start.
            if (!dataLoaded) {
                if (plugsIniFile.exists() && plugsIniFile.length() > 0) {
                    dataCorrupted = !quarantineFile(plugsIniFile);
                } else {
                    dataCorrupted = false;
                }
            }
        } catch (Exception e) {
            // Any unexpected exception during the whole load sequence is recorded as corruption
            // and is not rethrown, so construction still completes.
            dataCorrupted = true;
        } finally {
            System.currentTimeMillis();
        }

        // 加载插件全局开关
        managerEnabled = Prefs.getInt("SP_MG", 1) == 1;

        System.currentTimeMillis();

        // 按 sharedUserId 归组插件包名
        ArrayList<PluginInfo> allPlugins = getAllPlugins();
        // The HashSet removes the per-user duplicates that getAllPlugins returns. Each name is
        // then looked up in the host system's PackageManager; packages it does not know throw and
        // are skipped. Worked case: plugins p1 and p2 in users 0 and 1 that share sharedUserId s
        // produce the entry s -> {p1, p2}.
        HashSet<String> pluginPackageNames = new HashSet<>();
        for (PluginInfo plugin : allPlugins) {
            pluginPackageNames.add(plugin.pkg);
        }
        
        Iterator<String> packageNameIterator = pluginPackageNames.iterator();
        synchronized (sharedUserPackages) {
            while (packageNameIterator.hasNext()) {
                String pkgName = packageNameIterator.next();
                try {
                    PackageManager pm = CRuntime.appContext.getPackageManager();
                    PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
                    if (StringUtils.isNotEmpty(pkgInfo.sharedUserId)) {
                        Set<String> userPkgSet = sharedUserPackages.get(pkgInfo.sharedUserId);
                        if (userPkgSet == null) {
                            userPkgSet = new HashSet<>();
                            sharedUserPackages.put(pkgInfo.sharedUserId, userPkgSet);
                        }
                        userPkgSet.add(pkgInfo.packageName);
                    }
                } catch (Exception e) {
                    // 包不存在，忽略
                }
            }
        }

        // This runs only after loading, because it enables or disables each share component
        // according to whether installedPackages now holds that package.
        updateShareComponents();

        // 加速度传感器监听
        if (sensorListener == null) {
            if (sensorListener == null) {
                sensorListener = new SensorListener(this);
            }
            if (sensorManager == null) {
                sensorManager = (SensorManager) CRuntime.appContext.getSystemService("sensor");
            }
            // The listener and the manager are created lazily, and the registration runs only when
            // no listener existed before. Since the constructor runs once for the singleton, one
            // accelerometer registration is made.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(1), 2);
        }

        // The returned instance is discarded; the call is made only so that this singleton gets
        // created during manager startup.
        AdIdStore.getInstance();

        // 已缓存的 com.py.cweb 版本低于 17 时重新安装
        try {
            // Worked case: a cached parser that reports versionCode 12 satisfies 17 > 12, so the
            // APK is extracted again, copied, its libraries are extracted for the host's bitness,
            // and the cache is reloaded for user 0. A versionCode of 17 or higher skips all of
            // this. Any failure is only printed.
            PackageParserBase cachedParser = ApkCache.getCached("com.py.cweb");
            if (cachedParser != null) {
                PackageInfo pkgInfo = cachedParser.generatePackageInfo(0);
                if (pkgInfo != null && 17 > pkgInfo.versionCode) {
                    String webApkPath = MessageBuilder3.extractWebApk(CRuntime.appContext);
                    PackageInfo newPkgInfo = CRuntime.appContext.getPackageManager().getPackageArchiveInfo(webApkPath, 0);
                    newPkgInfo.applicationInfo.sourceDir = webApkPath;
                    newPkgInfo.applicationInfo.publicSourceDir = webApkPath;
                    copyApkFiles(newPkgInfo.applicationInfo);
                    String[] cpuAbis = EmojiCompatCallback.getAbis(null, CRuntime.is64Bit);
                    extractNativeLibs(true, newPkgInfo.applicationInfo, cpuAbis);
                    ApkCache.loadCache(0, webApkPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted after all startup state is in place. Message 5 runs on the background thread one
        // second later.
        pluginHandler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * 获取PluginManager单例
     *
     * @return PluginManager单例实例
     */
    public static PluginManager getInstance() {
        // Double-checked creation. The fast path reads the field once into a local variable. The
        // slow path checks again under the class lock, so concurrent first callers cannot run the
        // constructor twice.
        PluginManager current = PluginManager.instance;
        if (current == null) {
            synchronized (PluginManager.class) {
                if (PluginManager.instance == null) {
                    PluginManager.instance = new PluginManager();
                }
                return PluginManager.instance;
            }
        }
        return current;
    }

    /**
     * 宿主进程处于前台时，根据顶部 Activity 决定是否返回桌面
     */
    public static void returnHomeIfNeeded() {
        // Returns quietly unless a process whose name begins with the host package is in the
        // foreground. It then inspects the top activity of the top task and starts the home screen
        // either for a fixed class-name prefix, or for a stub activity whose task belongs to an
        // independent plugin with flag bit 0 set. Any exception, including a missing plugin
        // record, is printed and swallowed.
        try {
            Context context = CRuntime.appContext;
            String hostPackage = CRuntime.packageName;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                    ActivityManager.RunningAppProcessInfo processInfo;
                    // 查找前台的宿主进程
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        processInfo = iterator.next();
                    } while (processInfo.importance != 100 || !processInfo.processName.startsWith(hostPackage));
                    List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) CRuntime.appContext
                            .getSystemService("activity")).getRunningTasks(1);
                    if (runningTasks != null && !runningTasks.isEmpty()) {
                        ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(0);
                        ComponentName topActivity = taskInfo.topActivity;
                        if (topActivity != null) {
                            // Activities under this class-name prefix skip all plugin checks and
                            // go straight to the home intent below.
                            if (!topActivity.getClassName().startsWith("com.daldato.cloneapp")) {
                                Intent intent = new Intent();
                                intent.setComponent(taskInfo.topActivity);
                                if (!StubIntents.isStubComponent(intent)) {
                                    return;
                                }
                                int taskId;
                                // From Android 10 the task id is read from taskId, and on earlier
                                // versions from the older id field. A value of -1 means there is
                                // no usable task to look up.
                                if (VersionUtils.isAtLeastQ()) {
                                    taskId = taskInfo.taskId;
                                } else {
                                    taskId = taskInfo.id;
                                }
                                if (taskId == -1) {
                                    return;
                                }
                                // The task manager's store is a SparseArray keyed by task id. The
                                // TaskRecord found there gives the user id and package used to
                                // find the plugin.
                                TaskRecord record = (TaskRecord) ((SparseArray) ChaosActivityManagerService.getInstance()
                                        .taskManager.store).get(taskId);
                                if (record == null) {
                                    return;
                                }
                                PluginInfo plugInfo = getInstance().findPlugin(record.userId, record.packageName, true);
                                // Both conditions must hold for the home screen to be shown.
                                // Worked case: independent with flags 3 has bit 0 set, so it
                                // continues to home; flags 2 or a non-independent plugin returns
                                // here.
                                if (!plugInfo.independent || (plugInfo.flags & 1) == 0) {
                                    return;
                                }
                            }
                            Intent homeIntent = new Intent("android.intent.action.MAIN");
                            homeIntent.addCategory("android.intent.category.HOME");
                            // The platform requires FLAG_ACTIVITY_NEW_TASK when starting an
                            // activity from an application context.
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CRuntime.appContext.startActivity(homeIntent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将损坏的数据文件重命名为 .corrupt
     *
     * @param file 数据文件
     * @return true如果重命名成功
     */
    public static boolean quarantineFile(File file) {
        // A previous .corrupt copy is deleted first, so only the latest bad file is kept. The
        // result is true only when the rename succeeds, and any exception gives false; the
        // constructor turns false into dataCorrupted.
        try {
            File corruptFile = new File(file.getAbsolutePath() + ".corrupt");
            if (corruptFile.exists()) {
                corruptFile.delete();
            }
            if (file.renameTo(corruptFile)) {
                corruptFile.getAbsolutePath();
                return true;
            }
            file.getAbsolutePath();
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 将文件复制为同目录下的 .bak 备份
     *
     * @param file 源文件
     */
    public static void backupFile(File file) {
        // Overwrites path.bak with a full copy, and only when the source exists and is non-empty.
        // This is the same .bak name that the constructor tries as its third load fallback. flush
        // plus getFD().sync() pushes the copy to storage before the method returns. Errors are
        // ignored.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (file.exists() && file.length() != 0L) {
                File bakFile = new File(file.getAbsolutePath() + ".bak");
                in = new FileInputStream(file);
                out = new FileOutputStream(bakFile);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.getFD().sync();
            }
        } catch (Exception e) {
            // 备份失败时忽略
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    // ==================== IPluginManager Binder interface methods ====================

    /**
     * 重新加载缓存索引
     */
    @Override
    public final void initStub() {
        ResUpdateUtil.reloadCacheIndex(CRuntime.appContext);
    }

    /**
     * 设置Stub位置
     *
     * @param location 位置信息
     */
    @Override
    public final void setStubLocation(Location location) {
        // The location is kept in a static field for in-process readers and also persisted.
        // Longitude comes first in the stored string: longitude 116.4 and latitude 39.9 are saved
        // as "116.4,39.9".
        com.welrovex.chaos.plugin.hook.android.location.LocationHelper.lastLocation = location;
        Prefs.putLong(System.currentTimeMillis(), "LAST_STUB_LOCATION_TIME");
        Prefs.putString("LAST_STUB_LOCATION", location.getLongitude() + "," + location.getLatitude());
    }

    /**
     * 更新插件信息
     *
     * @param flags 标志位
     * @param userId 用户ID
     * @param pkg 包名
     * @param name 插件名称
     * @return true如果更新成功，false如果插件不存在
     */
    @Override
    public final boolean updatePluginInfo(byte flags, int userId, String pkg, String name) {
        // The record is changed in place under the userPlugins lock; the put stores the same
        // object again. The dataVersion bump is what makes getPluginChanges return a new snapshot,
        // and scheduleSave persists the change. A missing user map or record returns false without
        // side effects.
        synchronized (userPlugins) {
            Map pluginsMap = userPlugins.get(userId);
            if (pluginsMap != null) {
                PluginInfo plugInfo = (PluginInfo) pluginsMap.get(pkg);
                if (plugInfo != null) {
                    plugInfo.name = name;
                    plugInfo.flags = flags;
                    pluginsMap.put(pkg, plugInfo);
                    this.dataVersion += 1;
                    scheduleSave();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 安装插件
     *
     * @param userId 用户id，-1 表示自动选择空闲用户
     * @param pkg 包名
     * @param name 插件名称
     * @param exist 是否独立安装
     * @param srcDir 源 APK 路径
     * @return 安装结果
     */
    @Override
    public final CloneConfig installPlugin(int userId, String pkg, String name, 
                                   boolean exist, String srcDir, boolean moudle, 
                                   byte flags, byte filter) {
        CloneConfig cloneConfig;
        synchronized (this) {
            // -1 is resolved to the smallest user id that does not yet hold this package. Holding
            // the lock on this keeps the choice and the install together, so two concurrent calls
            // cannot pick the same id.
            if (userId == -1) {
                userId = findFreeUserId(pkg);
            }

            CloneConfig installResult = doInstall(userId, pkg, name, 
                false, exist, srcDir, moudle, flags, filter);

            cloneConfig = installResult;
        }
        return cloneConfig;
    }

    /**
     * 获取插件变化记录
     *
     * @param version 客户端持有的版本号
     * @return 插件变化信息，如果版本相同返回null
     */
    @Override
    public final StyleTableParcelable getPluginChanges(int version) {
        // Polling protocol: a caller passes the last version it saw, and an equal value returns
        // null. Otherwise it gets the current version with a full snapshot. Worked case: the
        // caller holds 3 and dataVersion is 5, so every plugin comes back tagged 5; the next call
        // with 5 returns null.
        if (version == this.dataVersion) {
            return null;
        }

        StyleTableParcelable changes = new StyleTableParcelable();
        changes.version = this.dataVersion;

        ArrayList<PluginInfo> allPlugins = getAllPlugins();
        if (!allPlugins.isEmpty()) {
            // Each record is copied field by field into a PluginLiteInfo, so the
            // disabled-component set is not part of the reply. A null entry still adds a copy with
            // the default values set first.
            for (PluginInfo originalPlugin : allPlugins) {
                // 创建PluginInfo副本
                PluginLiteInfo safeCopy = new PluginLiteInfo();
                safeCopy.state = 0;
                safeCopy.realPath = false;
                safeCopy.locked = false;
                safeCopy.flags = 0;
                
                if (originalPlugin != null) {
                    safeCopy.userId = originalPlugin.userId;
                    safeCopy.pkg = originalPlugin.pkg;
                    safeCopy.name = originalPlugin.name;
                    safeCopy.time = originalPlugin.time;
                    safeCopy.hidden = originalPlugin.hidden;
                    safeCopy.independent = originalPlugin.independent;
                    safeCopy.extraFlag = originalPlugin.extraFlag;
                    safeCopy.state = originalPlugin.state;
                    safeCopy.realPath = originalPlugin.realPath;
                    safeCopy.locked = originalPlugin.locked;
                    safeCopy.flags = originalPlugin.flags;
                }
                
                changes.items.add(safeCopy);
            }
        }
        return changes;
    }

    /**
     * 获取深色模式状态
     *
     * @return true如果深色模式已开启
     */
    @Override
    public final boolean isDarkModeOn() {
        Handler handler = CRuntime.mainHandler;
        int themeState = ThemeConfig.state;
        // A missing SP_DARK_MODE_ON value defaults to 0, which reads as off.
        return Prefs.getInt("SP_DARK_MODE_ON", 0) == 1;
    }

    /**
     * 设置深色模式
     *
     * @param enabled 是否开启深色模式
     */
    @Override
    public final void setDarkMode(boolean enabled) {
        Handler handler = CRuntime.mainHandler;
        int themeState = ThemeConfig.state;
        // Prefs.putInt takes the value first and the key second, matching the order used by the
        // other Prefs calls in this class.
        if (enabled) {
            Prefs.putInt(1, "SP_DARK_MODE_ON");
        } else {
            Prefs.putInt(0, "SP_DARK_MODE_ON");
        }
    }

    /**
     * 检查指定用户下是否存在该包的插件
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @return true如果插件存在
     */
    @Override
    public final boolean hasPlugin(int userId, String pkg) {
        // Packages listed in packageLabels always resolve to user 0, so all users share one
        // instance of them. The lookup does not lock userPlugins.
        if (GoogleServicesFilter.packageLabels.containsKey(pkg)) {
            userId = 0;
        }
        return findPlugin(userId, pkg, false) != null;
    }

    /**
     * 安装插件，自动选择空闲用户
     *
     * @param pkg 包名
     * @param name 插件名称
     * @param m 是否独立安装
     * @param srcDir 源 APK 路径
     * @return 安装结果
     */
    @Override
    public final CloneConfig installPluginSafe(String pkg, String name, 
                                       boolean m, String srcDir, boolean b, 
                                       byte flags, byte filter) {
        CloneConfig cloneConfig;
        synchronized (this) {
            // Always delegates with -1, so installPlugin picks a free user id. Java monitors are
            // reentrant, so the second synchronized(this) inside installPlugin does not block.
            int userId = -1;
            CloneConfig installResult = installPlugin(userId, pkg, name, m, srcDir, b, flags, filter);
            cloneConfig = installResult;
        }
        return cloneConfig;
    }

    /**
     * 获取同一 sharedUserId 下的包名
     *
     * @param pkg sharedUserId
     * @return 包名列表
     */
    @Override
    public final ArrayList<String> getSharedUserPackages(String pkg) {
        // The argument is looked up as a sharedUserId key in the map built by the constructor. The
        // packages are copied into a new list, and a null, empty or unknown id gives an empty
        // list.
        ArrayList<String> result = new ArrayList<>();
        if (StringUtils.isNotEmpty(pkg)) {
            Set<String> packageSet = sharedUserPackages.get(pkg);
            if (packageSet != null) {
                for (String packageName : packageSet) {
                    result.add(packageName);
                }
            }
        }
        return result;
    }

    /**
     * 插件是否启用
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @return 插件的启用标记，插件不存在时为false
     */
    @Override
    public final boolean isPluginEnabled(int userId, String pkg) {
        // The answer is the record's locked field, read under the userPlugins lock; a missing
        // record gives false.
        PluginInfo plugInfo = findPlugin(userId, pkg, true);
        if (plugInfo != null) {
            return plugInfo.locked;
        }
        return false;
    }

    /**
     * 设置插件全局开关
     *
     * @param enabled 是否启用
     */
    @Override
    public final void setManagerEnabled(boolean enabled) {
        // When the value does not change, nothing happens. Otherwise the new value is stored as
        // SP_MG 1 or 0, which the constructor reads back on its next run, and the Google services
        // setup is applied again.
        if (this.managerEnabled != enabled) {
            this.managerEnabled = enabled;
            Prefs.putInt(enabled ? 1 : 0, "SP_MG");
            GoogleServicesFilter.setupGoogleServices(this);
        }
    }

    /**
     * The configured flag is set whatever the argument is, so isCloneCheckConfigured reports
     * whether this was ever called. cloneCheckDisabled is the value that hasNewerVersion checks.
     */
    @Override
    public final void setCloneCheckDisabled(boolean disabled) {
        CRuntime.cloneCheckConfigured = true;
        CRuntime.cloneCheckDisabled = disabled;
    }

    @Override
    public final boolean isCloneCheckConfigured() {
        return CRuntime.cloneCheckConfigured;
    }

    /**
     * 记录设备配置（不存在时插入 DeviceCfg）
     *
     * @param userId 用户ID
     * @param pkg 包名
     */
    @Override
    public final void addDeviceConfig(int userId, String pkg) {
        // Inserts the row only when hasConfig finds none, so repeated calls leave one row per user
        // and package. getPluginConfig reports that row as enabled, and uninstallPlugin deletes
        // it. Database errors are swallowed.
        DeviceConfigStore store = this.deviceConfigStore;
        try {
            if (!store.hasConfig(userId, pkg)) {
                ContentValues values = new ContentValues();
                values.put("pkg", pkg);
                values.put("uId", Integer.valueOf(userId));
                ((SQLiteDatabase) ((DbHelper) store.dbHelper).database).insert("DeviceCfg", null, values);
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 登记插件（不解析 APK）
     *
     * @param pkg 包名
     * @param appName 插件名称
     * @param label 应用标签
     * @param versionCode 版本号
     * @param versionName 版本名
     * @param is64Bit 是否 64 位
     * @param abi 主 ABI
     * @param flags 标志位
     * @return 安装结果，appName 字段为 "1" 表示新登记的包
     */
    @Override
    public final CloneConfig registerPlugin(String pkg, String appName, String label, int versionCode,
                                            String versionName, boolean is64Bit, String abi, byte flags) {
        // Records a plugin without parsing or copying the APK, always in the smallest free user
        // id. If an InstalledPackage already exists for this package, it is reused and the label,
        // version and ABI arguments are not applied to it.
        int userId = findFreeUserId(pkg);
        InstalledPackage installedPackage = getInstalledPackage(pkg);
        boolean isNewPackage;
        if (installedPackage == null) {
            installedPackage = new InstalledPackage(pkg, label, versionCode, versionName, abi, is64Bit);
            installedPackages.put(pkg, installedPackage);
            isNewPackage = true;
        } else {
            isNewPackage = false;
        }
        Handler handler = CRuntime.mainHandler;
        Map pluginsMap = userPlugins.get(userId);
        if (pluginsMap == null) {
            pluginsMap = new HashMap();
            userPlugins.put(userId, pluginsMap);
        }
        // The booleans are all false, so the record is never independent and extraFlag is false.
        // The install time is pushed past the times of the package's existing instances.
        PluginInfo pluginInfo = new PluginInfo(userId, pkg, appName,
                findNonDuplicateTime(System.currentTimeMillis(), pkg), false, false, false, (byte) 0, flags);
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = this.packageManager.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 包不存在，忽略
        }
        // Disabled components are cached only when the host system has the package installed. Any
        // existing record for it is then attached to the new plugin.
        if (applicationInfo != null) {
            cacheDisabledComponents(installedPackage);
        }
        PackageRecord packageRecord = packageRecords.get(pluginInfo.pkg);
        if (packageRecord != null) {
            pluginInfo.activities = packageRecord.disabledComponents;
        }
        pluginsMap.put(pkg, pluginInfo);
        this.dataVersion++;
        // With extraFlag false, the alias id is -1, so the comparison covers every instance of the
        // package.
        boolean hasNewerVersion = hasNewerVersion(userId, pluginInfo.extraFlag ? (int) pluginInfo.state : -1, pkg);
        scheduleSave();
        long installTime = pluginInfo.time;
        CloneConfig cloneConfig = new CloneConfig();
        cloneConfig.resultCode = 0;
        cloneConfig.userId = userId;
        cloneConfig.updated = hasNewerVersion;
        cloneConfig.installTime = installTime;
        cloneConfig.appName = appName;
        // This second assignment is the value returned: "1" when this call created the
        // InstalledPackage entry, otherwise "0".
        cloneConfig.appName = isNewPackage ? "1" : "0";
        return cloneConfig;
    }

    /**
     * 卸载插件
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @return true如果插件存在并已移除
     */
    @Override
    public final boolean uninstallPlugin(int userId, String pkg) {
        synchronized (this) {
            Map pluginsMap = this.userPlugins.get(userId);
            if (pluginsMap != null) {
                PluginInfo plugInfo = (PluginInfo) pluginsMap.remove(pkg);
                if (plugInfo != null) {
                    // Clears this user's badge entry for the package, and only when one exists,
                    // then saves and recounts the badges.
                    BadgeManager badgeStore = BadgeManager.getInstance();
                    Map userBadges = (Map) badgeStore.badgeCounts.get(userId);
                    if (userBadges != null && userBadges.get(pkg) != null) {
                        userBadges.remove(pkg);
                        badgeStore.scheduleSave();
                        badgeStore.refreshBadgeCount();
                    }
                    dataVersion++;
                    // Processes of this user's instance are killed right after the record is
                    // removed, before the shared caches are cleaned.
                    ChaosActivityManagerService.getInstance().killProcessesFor(userId, pkg);
                    try {
                        ((DbHelper) deviceConfigStore.dbHelper).execute("delete from DeviceCfg where pkg=? and uId=?",
                                new String[]{pkg, "" + userId});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean independent = plugInfo.independent;
                    HashMap<Integer, Map> plugins = this.userPlugins;
                    // For a non-independent instance, the shared package data is dropped only when
                    // no user map still contains the package. Worked case: the package sits in
                    // users 0 and 1 and user 1 uninstalls it; user 0 still has it, so
                    // installedPackages and packageRecords stay.
                    if (!independent) {
                        Collection collection = plugins.values();
                        if (collection != null) {
                            // 其他用户仍安装该包时保留包数据
                            boolean stillInstalled = false;
                            for (Object userMap : collection) {
                                if (((Map) userMap).containsKey(pkg)) {
                                    stillInstalled = true;
                                    break;
                                }
                            }
                            if (!stillInstalled) {
                                installedPackages.remove(pkg);
                                packageRecords.remove(pkg);
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = plugInfo;
                                this.pluginHandler.sendMessageDelayed(message, 300L);
                            }
                        }
                    } else {
                        // For an independent instance, the parse cache and TipUpdate rows are
                        // removed only when no other independent instance of the package remains.
                        // A remaining non-independent instance does not keep them. Both branches
                        // post message 4 with the removed record 300 ms later.
                        Collection collection = plugins.values();
                        if (collection != null) {
                            // 仍有其他独立安装实例时保留解析缓存
                            boolean independentLeft = false;
                            for (Object userMap : collection) {
                                PluginInfo other = (PluginInfo) ((Map) userMap).get(pkg);
                                if (other != null && other.independent) {
                                    independentLeft = true;
                                    break;
                                }
                            }
                            if (!independentLeft) {
                                String packageName = plugInfo.pkg;
                                synchronized (ApkCache.class) {
                                    ApkCache.cache.remove(packageName);
                                }
                                MultiPurposeAdapter tipStore = this.tipUpdateStore;
                                String updatePkg = plugInfo.pkg;
                                try {
                                    MultiTypeHolder dao = (MultiTypeHolder) tipStore.value;
                                    String[] args = {updatePkg};
                                    try {
                                        ((SQLiteDatabase) dao.database).execSQL("delete from TipUpdate where pkg=?", args);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = plugInfo;
                                this.pluginHandler.sendMessageDelayed(message, 300L);
                            }
                        }
                    }
                    // Every successful removal posts message 2 with the package and user 200 ms
                    // later, then schedules a save of the changed maps.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = pkg;
                    message.arg1 = userId;
                    this.pluginHandler.sendMessageDelayed(message, 200L);
                    scheduleSave();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 获取插件配置
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @return 插件配置
     */
    @Override
    public final PluginDeviceInfo getPluginConfig(int userId, String pkg) {
        // Combines three sources: whether a DeviceCfg row exists for this user and package, the
        // current Google services flag, and the runtime's flagD.
        PluginDeviceInfo config = new PluginDeviceInfo();
        config.enabled = deviceConfigStore.hasConfig(userId, pkg);
        config.gmsReady = GoogleServicesFilter.gmsEnabled;
        config.flagD = CRuntime.flagD;
        return config;
    }

    /**
     * 判断该插件是否不是同包中最早安装的实例
     *
     * @param userId 用户ID
     * @param aliasId 别名序号，-1 表示不限
     * @param pkg 包名
     * @return true如果存在更早安装的同包实例
     */
    @Override
    public final boolean hasNewerVersion(int userId, int aliasId, String pkg) {
        // Returns true when this instance is not the earliest installed copy among the instances
        // that match aliasId. Worked case: user 0 has time 1000 and user 1 has time 1005; asking
        // for user 1 finds an earliest time of 1000 against 1005, so true, and user 0 gives false.
        // A disabled check or a missing instance gives false.
        if (!CRuntime.cloneCheckDisabled) {
            HashMap<Integer, Map> plugins = this.userPlugins;
            synchronized (plugins) {
                long earliestTime = Long.MAX_VALUE;
                for (Map pluginsMap : this.userPlugins.values()) {
                    PluginInfo other = (PluginInfo) pluginsMap.get(pkg);
                    if (other != null && (aliasId == -1 || other.state == aliasId)) {
                        long time = other.time;
                        if (time < earliestTime) {
                            earliestTime = time;
                        }
                    }
                }
                // findPlugin takes the userPlugins lock again, which is fine because the lock is
                // reentrant. It also sends packageLabels packages to user 0, exactly as hasPlugin
                // does.
                PluginInfo plugInfo = findPlugin(userId, pkg, true);
                if (plugInfo != null && earliestTime != Long.MAX_VALUE && plugInfo.time != earliestTime) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取插件信息
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @return 插件信息，若不存在则返回null
     */
    @Override
    public final PluginInfo getPlugin(int userId, String pkg) {
        return findPlugin(userId, pkg, true);
    }

    /**
     * 获取已安装包信息
     *
     * @param pkg 包名
     * @return 已安装包信息，若不存在则返回null
     */
    @Override
    public final InstalledPackage getInstalledPackage(String pkg) {
        // A null package returns null without taking the lock.
        if (pkg != null) {
            synchronized (installedPackages) {
                return installedPackages.get(pkg);
            }
        }
        return null;
    }

    // ==================== 内部方法 ====================

    /**
     * 缓存禁用的组件
     *
     * <p>包版本变化时重新解析 APK，记录清单中被禁用的组件
     *
     * @param installedPackage 已安装的包
     * @return true如果缓存已更新
     */
    public final boolean cacheDisabledComponents(InstalledPackage installedPackage) {
        // Skips the work when the host system has no such package, or when the stored record's
        // versionCode equals the current one. Otherwise it parses the APK at publicSourceDir and
        // builds a fresh record of providers, activities and services whose manifest enabled flag
        // is false. Worked case: stored 30, installed 31, so the APK is parsed again. Exceptions
        // keep the old record and return false.
        HashMap packageRecordMap = packageRecords;
        try {
            PackageRecord disabledComponents = (PackageRecord) 
                packageRecordMap.get(installedPackage.packageName);
            
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(installedPackage.packageName, 0);
            } catch (Exception e) {
                // ignore
            }
            
            if (packageInfo == null || 
                (disabledComponents != null && packageInfo.versionCode == disabledComponents.versionCode)) {
                // 不需要缓存
                return false;
            }
            
            PackageRecord newRecord = new PackageRecord();
            newRecord.disabledComponents = new HashSet();
            newRecord.packageName = installedPackage.packageName;
            newRecord.versionCode = packageInfo.versionCode;
            
            PackageParserBase parser = PackageParserBase.create(
                0, -1, packageInfo.applicationInfo.publicSourceDir);
            
            ArrayList providers = parser.getProviders();
            Iterator iterator = providers.iterator();
            while (iterator.hasNext()) {
                ProviderInfo providerInfo = (ProviderInfo) iterator.next();
                if (!providerInfo.enabled) {
                    newRecord.disabledComponents.add(providerInfo.name);
                }
            }
            
            ArrayList activities = new ArrayList(parser.activityInfos.values());
            iterator = activities.iterator();
            while (iterator.hasNext()) {
                ActivityInfo activityInfo = (ActivityInfo) iterator.next();
                if (!activityInfo.enabled) {
                    newRecord.disabledComponents.add(activityInfo.name);
                }
            }
            
            ArrayList services = new ArrayList(parser.serviceInfos.values());
            iterator = services.iterator();
            while (iterator.hasNext()) {
                ServiceInfo serviceInfo = (ServiceInfo) iterator.next();
                if (!serviceInfo.enabled) {
                    newRecord.disabledComponents.add(serviceInfo.name);
                }
            }
            
            // The new record replaces any old one for the package. A true return makes
            // loadPluginsFile schedule a save.
            packageRecordMap.put(installedPackage.packageName, newRecord);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取包的所有实例
     *
     * @param pkg 包名
     * @return 实例信息列表，按排序后除第一个外均标记为多开
     */
    public final ArrayList getPackageInstances(String pkg) {
        // Builds one ChaosPlugInfo for each user whose map holds the package, copying the fields
        // under the userPlugins lock.
        ArrayList result = new ArrayList();
        
        synchronized (userPlugins) {
            Collection pluginsCollection = userPlugins.values();
            if (pluginsCollection != null) {
                Iterator iterator = pluginsCollection.iterator();
                while (iterator.hasNext()) {
                    Map pluginsMap = (Map) iterator.next();
                    if (pluginsMap != null) {
                        PluginInfo plugInfo = (PluginInfo) pluginsMap.get(pkg);
                        if (plugInfo != null) {
                            ChaosPlugInfo chaosPlugInfo = new ChaosPlugInfo();
                            chaosPlugInfo.userId = plugInfo.userId;
                            chaosPlugInfo.appName = plugInfo.name;
                            chaosPlugInfo.packageName = plugInfo.pkg;
                            chaosPlugInfo.installTime = plugInfo.time;
                            chaosPlugInfo.independent = plugInfo.independent;
                            result.add(chaosPlugInfo);
                        }
                    }
                }
            }
        }
        
        if (result.size() > 1) {
            // After sorting, every entry except the first is marked multiple = 1. A single
            // instance is left unmarked.
            Collections.sort(result, new SortComparator((byte) 8));
            for (int i = 1; i < result.size(); i++) {
                ((ChaosPlugInfo) result.get(i)).multiple = 1;
            }
        }
        
        return result;
    }

    /**
     * 查找插件
     *
     * @param userId 用户ID
     * @param pkg 包名
     * @param cacheOnly 是否在同步块中读取
     * @return 插件信息，若不存在则返回null
     */
    public final PluginInfo findPlugin(int userId, String pkg, boolean cacheOnly) {
        // Names listed in packageLabels always resolve to user 0. With cacheOnly true the read
        // happens under the userPlugins lock; with false it is unlocked, and exceptions are
        // printed and give null.
        if (pkg != null) {
            if (GoogleServicesFilter.packageLabels.containsKey(pkg)) {
                userId = 0;
            }
            HashMap<Integer, Map> pluginsMap = userPlugins;
            if (cacheOnly) {
                PluginInfo plugInfo;
                synchronized (pluginsMap) {
                    Map userPluginMap = userPlugins.get(userId);
                    if (userPluginMap == null) {
                        return null;
                    }
                    plugInfo = (PluginInfo) userPluginMap.get(pkg);
                }
                return plugInfo;
            }
            try {
                Map pluginsMapByUser = pluginsMap.get(userId);
                if (pluginsMapByUser != null) {
                    return (PluginInfo) pluginsMapByUser.get(pkg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 构建安装的包信息
     *
     * @param installedPackage 已安装的包信息
     * @param packageInfo 包信息
     * @return 构建的InstalledPackage对象，返回null表示无需更新
     */
    public final InstalledPackage buildInstalledPackage(InstalledPackage installedPackage, PackageInfo packageInfo) {
        // The primary ABI is read through reflection and is null when the field is not available.
        String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        ReflectField primaryCpuAbiField = ApplicationInfoReflection.primaryCpuAbi;
        String primaryCpuAbi;
        if (primaryCpuAbiField != null) {
            primaryCpuAbi = (String) primaryCpuAbiField.get(packageInfo.applicationInfo);
        } else {
            primaryCpuAbi = null;
        }
        
        boolean is64Bit = EmojiCompatCallback.is64Bit(packageInfo.applicationInfo);
        
        // Returns null only when an existing record matches on all six values, so a caller
        // receiving null always holds a non-null record. Worked case: versionCode changes from 10
        // to 11, so a new record is returned and the caller stores it and extracts libraries
        // again.
        if (installedPackage != null &&
            installedPackage.is64Bit == is64Bit &&
            installedPackage.versionCode == packageInfo.versionCode &&
            packageInfo.versionName.equals(installedPackage.versionName) &&
            Objects.equals(installedPackage.abi, primaryCpuAbi) &&
            label.equals(installedPackage.label)) {
            return null;
        }
        return new InstalledPackage(
            packageInfo.packageName, 
            label, 
            packageInfo.versionCode, 
            packageInfo.versionName, 
            primaryCpuAbi, 
            is64Bit);
    }

    /**
     * 获取所有用户的所有插件
     *
     * @return 所有插件信息列表
     */
    public final ArrayList getAllPlugins() {
        // Returns a snapshot list taken under the lock. A package installed for several users
        // appears once for each of them.
        ArrayList result = new ArrayList();
        
        synchronized (userPlugins) {
            for (Map pluginsMap : userPlugins.values()) {
                Collection plugins = pluginsMap.values();
                if (plugins != null && !plugins.isEmpty()) {
                    result.addAll(plugins);
                }
            }
        }
        
        return result;
    }

    /**
     * 查找空闲用户ID
     *
     * @param pkg 包名
     * @return 尚未安装该包的最小用户ID，若无空闲ID则返回-1
     */
    public final int findFreeUserId(String pkg) {
        // Returns the smallest id whose map is missing or lacks the package. Worked case: the
        // package is in users 0 and 1, so the result is 2.
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            Map pluginsMap = userPlugins.get(i);
            if (pluginsMap == null || !pluginsMap.containsKey(pkg)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找非重复时间
     *
     * @param baseTime 基础时间
     * @param pkg 包名
     * @return 大于同包所有已有实例安装时间的时间戳
     */
    public final long findNonDuplicateTime(long baseTime, String pkg) {
        // Returns a time strictly greater than the package's existing install times. Worked case:
        // with a maximum of 5000, a base of 4990 gives 5001 and a base of 6000 gives 6000. With no
        // instances the maximum is 0, so a positive base is returned unchanged. Distinct times let
        // hasNewerVersion pick a single earliest instance.
        synchronized (userPlugins) {
            long maxTime = 0;
            for (Map pluginsMap : userPlugins.values()) {
                if (pluginsMap != null) {
                    PluginInfo plugInfo = (PluginInfo) pluginsMap.get(pkg);
                    if (plugInfo != null && plugInfo.time > maxTime) {
                        maxTime = plugInfo.time;
                    }
                }
            }
            if (baseTime <= maxTime) {
                maxTime += 1;
            } else {
                maxTime = baseTime;
            }
            return maxTime;
        }
    }

    /**
     * 打开系统安装界面安装 APK
     *
     * @param path APK 路径
     */
    public final void installApk(String path) {
        // A missing file returns without doing anything. The FileProvider URI and the read and
        // write grant flags let the installer open the private file, NEW_TASK is needed because an
        // application context starts the activity, and the intent is kept in installIntent.
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            return;
        }
        installIntent = new Intent("android.intent.action.VIEW");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uriForFile = FileProvider.getUriForFile(CRuntime.appContext, StubIntents.fileProviderAuthority, apkFile);
        installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        CRuntime.appContext.startActivity(installIntent);
    }

    /**
     * 执行安装任务
     *
     * @param userId 用户id
     * @param pkg 包名
     * @param name 插件名称，为null时使用应用标签
     * @param exist 是否独立安装
     * @param srcDir 源 APK 路径，为空时使用系统已安装的包
     * @return 安装结果
     */
    public final CloneConfig doInstall(int userId, String pkg, String name, 
                                boolean aFl, boolean exist, String srcDir, 
                                boolean m, byte flags, byte filter) {
        synchronized (this) {
            // 不允许安装自己
            if (TextUtils.equals(CRuntime.packageName, pkg)) {
                // Result codes from this method: 0 means success, 1 means the host itself, 2 means
                // no package info, 3 means a parse failure, and -1 means any other throwable.
                return CloneConfig.of(1, "Cannot install the host itself");
            }
            
            PackageInfo packageInfo;
            PackageManager pm = CRuntime.appContext.getPackageManager();
            
            try {
                // With no srcDir, only the copy installed on the system is used. With a srcDir,
                // the system copy is used only when its publicSourceDir equals srcDir; otherwise
                // the archive is parsed and both source paths are set to srcDir, so the later
                // steps read the archive path.
                if (StringUtils.isEmpty(srcDir)) {
                    packageInfo = pm.getPackageInfo(pkg, 0);
                } else {
                    try {
                        packageInfo = pm.getPackageInfo(pkg, 0);
                    } catch (Exception e) {
                        packageInfo = null;
                    }
                    if (packageInfo != null && 
                        TextUtils.equals(packageInfo.applicationInfo.publicSourceDir, srcDir)) {
                        // 系统已安装的版本即为 srcDir，直接使用
                    } else {
                        packageInfo = pm.getPackageArchiveInfo(srcDir, 0);
                        if (packageInfo != null) {
                            packageInfo.applicationInfo.sourceDir = srcDir;
                            packageInfo.applicationInfo.publicSourceDir = srcDir;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            
            // 获取不到版本信息
            if (packageInfo == null) {
                return CloneConfig.of(2, "The app outside the system has been deleted");
            }
            
            PluginInfo pluginInfo;
            try {
                String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                if (name == null) {
                    name = appName;
                }
                
                boolean inPlace = false;
                // On a reinstall into the same user, the running processes are killed first and
                // the existing record is reused. It keeps its original time and name, and the name
                // argument is not applied to it.
                PluginInfo existingPlugin = findPlugin(userId, pkg, true);
                
                if (existingPlugin != null) {
                    inPlace = true;
                    
                    // 覆盖安装前结束已有进程
                    try {
                        if (existingPlugin.independent) {
                            ChaosActivityManagerService.getInstance().killPackageProcesses(pkg);
                        }
                        ChaosActivityManagerService.getInstance().killProcessesFor(userId, pkg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    pluginInfo = existingPlugin;
                } else {
                    // A fresh record gets an install time later than those of the package's other
                    // instances.
                    pluginInfo = new PluginInfo(
                        userId, pkg, name, 
                        findNonDuplicateTime(System.currentTimeMillis(), pkg), 
                        aFl, exist, m, flags, filter);
                }
                
                // The independent path parses and copies the APK and its native libraries into
                // private storage. The other path relies on the system installation and only
                // extracts libraries when the package metadata has changed.
                if (exist) {
                    // 处理独立插件
                    int versionCode = packageInfo.versionCode;
                    boolean is64Bit = EmojiCompatCallback.is64Bit(packageInfo.applicationInfo);
                    ReflectField primaryCpuAbiField = ApplicationInfoReflection.primaryCpuAbi;
                    String abi = primaryCpuAbiField != null
                            ? (String) primaryCpuAbiField.get(packageInfo.applicationInfo) : null;
                    
                    // When split APKs exist and the base APK's folder holds more than one APK
                    // matching ApkDirFilter, the whole folder is parsed instead of the base file
                    // alone.
                    String sourceDir = packageInfo.applicationInfo.publicSourceDir;
                    String[] splitDirs = packageInfo.applicationInfo.splitSourceDirs;
                    if (splitDirs != null && splitDirs.length > 0) {
                        File originalDir = new File(sourceDir).getParentFile();
                        File[] apkFiles = originalDir.listFiles(new ApkDirFilter((byte) 0));
                        if (apkFiles != null && apkFiles.length > 1) {
                            sourceDir = originalDir.getAbsolutePath();
                        }
                    }
                    
                    PackageParserBase parser = ApkCache.parsePackage(userId, sourceDir);
                    if (parser == null) {
                        return CloneConfig.of(3, "解析apk文件失败");
                    }
                    
                    // The parser is tagged with the package's bitness and versionCode, so the
                    // comparison below, and any later one against this cached entry, can use them.
                    parser.useEmptyAbi = is64Bit;
                    parser.versionCode = versionCode;
                    
                    // 已缓存的解析结果版本更高或位数不同时不覆盖
                    PackageParserBase cachedParser = ApkCache.getCached(packageInfo.packageName);
                    // A cached parse with a higher versionCode or a different bitness is kept as
                    // it is. Files are not copied, libraries are not extracted, and the cache is
                    // not replaced, but the plugin record is still stored below. Worked case:
                    // cached 50 against new 45 keeps the cached one.
                    if (cachedParser != null && 
                        (cachedParser.versionCode > parser.versionCode || 
                         parser.useEmptyAbi != cachedParser.useEmptyAbi)) {
                        Handler handler = CRuntime.mainHandler;
                    } else {
                        // 复制 apk
                        copyApkFiles(packageInfo.applicationInfo);
                        
                        // 提取so库
                        extractNativeLibs(true, packageInfo.applicationInfo,
                            EmojiCompatCallback.getAbis(abi, CRuntime.is64Bit));
                        
                        // 缓存parser
                        ApkCache.cache.put(packageInfo.packageName, parser);
                        
                        // The parser's disabled components are attached only after the APK copy,
                        // the library extraction and the cache update have run. A reinstall into
                        // the same user then refreshes the component cache.
                        pluginInfo.activities = parser.getDisabledComponents();
                        
                        if (!inPlace) {
                            ActivityManagerCache cache = ActivityManagerCache.getInstance();
                            synchronized (cache.listeners) {
                                ArrayList listeners = cache.listeners;
                                for (int i = 0; i < listeners.size(); i++) {
                                    ((ChaosAccountManagerService) listeners.get(i)).getClass();
                                }
                            }
                        } else {
                            ActivityManagerCache.getInstance().refreshComponents();
                        }
                    }
                } else {
                    // 处理非独立插件
                    InstalledPackage installedPackage = getInstalledPackage(pkg);
                    // A null result means the stored metadata is unchanged, so both the record
                    // write and the library extraction are skipped. A changed package has its
                    // libraries extracted to the shared lib location using the host's supported
                    // ABI list for its bitness.
                    InstalledPackage buildResult = buildInstalledPackage(installedPackage, packageInfo);
                    if (buildResult != null) {
                        synchronized (installedPackages) {
                            installedPackages.put(buildResult.packageName, buildResult);
                        }
                        boolean hostIs64Bit = CRuntime.is64Bit;
                        if (VersionUtils.hasMultiAbi()) {
                            String[] abis = hostIs64Bit ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
                        }
                        boolean flagIs64Bit = CRuntime.is64Bit;
                        extractNativeLibs(false, packageInfo.applicationInfo,
                            VersionUtils.hasMultiAbi()
                                ? (flagIs64Bit ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS)
                                : null);
                        installedPackage = buildResult;
                    }
                    
                    // This keeps the disabled-component record current, and the record is then
                    // attached to the plugin.
                    cacheDisabledComponents(installedPackage);
                    
                    boolean packageIs64Bit = installedPackage.is64Bit;
                    Handler handler = CRuntime.mainHandler;
                    
                    if (userPlugins.get(userId) == null) {
                        HashMap pluginMap = new HashMap();
                        userPlugins.put(userId, pluginMap);
                    }
                    
                    PackageRecord packageRecord = packageRecords.get(pluginInfo.pkg);
                    if (packageRecord != null) {
                        pluginInfo.activities = packageRecord.disabledComponents;
                    }
                }
                
                // Storing the record, bumping dataVersion and scheduling a save happen for both
                // install paths. An alias id is passed only when extraFlag is set.
                Map pluginsMapByUser = userPlugins.get(userId);
                if (pluginsMapByUser == null) {
                    pluginsMapByUser = new HashMap();
                    userPlugins.put(userId, pluginsMapByUser);
                }
                
                // 添加到映射
                pluginsMapByUser.put(pkg, pluginInfo);
                dataVersion += 1;
                
                int appId = -1;
                if (pluginInfo.extraFlag) {
                    appId = (int) pluginInfo.state;
                }
                
                boolean hasNewerVersion = hasNewerVersion(userId, appId, pkg);
                scheduleSave();
                
                long installTime = pluginInfo.time;
                CloneConfig cloneConfig = new CloneConfig();
                cloneConfig.resultCode = 0;
                cloneConfig.userId = userId;
                cloneConfig.updated = hasNewerVersion;
                cloneConfig.installTime = installTime;
                cloneConfig.appName = name;
                
                // The package-added notice goes out only after the record is stored and a save is
                // scheduled.
                ChaosActivityManagerService.getInstance().sendPackageAdded(pkg);
                return cloneConfig;
            } catch (Throwable e) {
                e.printStackTrace();
                return CloneConfig.of(-1, "unknown error");
            }
        }
    }

    /**
     * 从数据文件加载已安装包与插件信息
     *
     * @param file 数据文件
     * @return 数据格式版本，读取失败时返回Integer.MIN_VALUE
     */
    public final int loadPluginsFile(File file) {
        // File layout: an int format version, an int package count with that many InstalledPackage
        // parcels, then an int plugin count with that many plugin parcels. On success the
        // installedPackages and userPlugins maps are replaced entirely. A short read or any
        // exception returns Integer.MIN_VALUE, which the constructor treats as a failed candidate.
        Parcel parcel = Parcel.obtain();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            int length = (int) file.length();
            byte[] buffer = new byte[length];
            int offset;
            int read;
            // Reads until the buffer is full or the stream ends. A file that yields fewer bytes
            // than its length is rejected, not parsed partly.
            for (offset = 0; offset < length; offset += read) {
                read = stream.read(buffer, offset, length - offset);
                if (read < 0) {
                    break;
                }
            }
            if (offset != length) {
                return Integer.MIN_VALUE;
            }
            parcel.unmarshall(buffer, 0, length);
            parcel.setDataPosition(0);
            int version = parcel.readInt();
            int packageCount = parcel.readInt();
            installedPackages = new HashMap<>();
            boolean needSave = false;
            for (int i = 0; i < packageCount; i++) {
                InstalledPackage installedPackage = InstalledPackage.CREATOR.createFromParcel(parcel);
                installedPackages.put(installedPackage.packageName, installedPackage);
                if (cacheDisabledComponents(installedPackage)) {
                    needSave = true;
                }
            }
            int pluginCount = parcel.readInt();
            synchronized (userPlugins) {
                this.dataVersion++;
                userPlugins = new HashMap<>();
                for (int i = 0; i < pluginCount; i++) {
                    PluginInfo plugInfo;
                    // A version below 2 means the old lite layout. Each entry is converted through
                    // PluginLiteInfo and PluginRecord, and needSave is set so the data is written
                    // again.
                    if (version < 2) {
                        // 旧格式需转换后重新保存
                        plugInfo = new PluginInfo(new PluginRecord(new PluginLiteInfo(parcel)));
                        needSave = true;
                    } else {
                        plugInfo = PluginInfo.CREATOR.createFromParcel(parcel);
                    }
                    Map pluginsMap = userPlugins.get(plugInfo.userId);
                    if (pluginsMap == null) {
                        pluginsMap = new HashMap();
                        userPlugins.put(plugInfo.userId, pluginsMap);
                    }
                    // packageRecords must already be loaded at this point, which is why the
                    // constructor reads the record file first.
                    PackageRecord packageRecord = packageRecords.get(plugInfo.pkg);
                    if (packageRecord != null) {
                        plugInfo.activities = packageRecord.disabledComponents;
                    }
                    if (plugInfo.independent) {
                        // 预加载独立插件的解析缓存
                        System.currentTimeMillis();
                        // Independent plugins get their parse cache loaded now, so later lookups
                        // find it. A null result is tolerated and does not fail the load.
                        if (ApkCache.loadCache(plugInfo.userId, plugInfo.pkg) == null) {
                            System.currentTimeMillis();
                        } else {
                            System.currentTimeMillis();
                        }
                    }
                    pluginsMap.put(plugInfo.pkg, plugInfo);
                }
            }
            if (needSave) {
                scheduleSave();
            }
            return version;
        } catch (Exception e) {
            file.getAbsolutePath();
            return Integer.MIN_VALUE;
        } finally {
            parcel.recycle();
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * 按是否已安装启用或禁用分享组件
     */
    public final void updateShareComponents() {
        // Each share package maps to the host component "chaos.share." plus the package name. It
        // is enabled (state 1) when installedPackages holds the package and disabled (state 2)
        // otherwise. Flag 1 asks the platform not to kill the host while the state changes.
        PackageManager pm = CRuntime.appContext.getPackageManager();
        for (String pkg : ShareActivityStub.sharePackages) {
            if (getInstalledPackage(pkg) != null) {
                pm.setComponentEnabledSetting(
                    new ComponentName(CRuntime.appContext, "chaos.share." + pkg), 1, 1);
                continue;
            }
            pm.setComponentEnabledSetting(
                new ComponentName(CRuntime.appContext, "chaos.share." + pkg), 2, 1);
        }
    }

    /**
     * 延迟 1 秒安排保存（已有待处理的保存时跳过）
     */
    public final void scheduleSave() {
        // Saves are merged: while a message 0 is pending, no new one is posted. Worked case: three
        // changes within 200 ms produce one save about one second after the first change.
        synchronized (userPlugins) {
            if (!pluginHandler.hasMessages(0)) {
                pluginHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }

    /**
     * 移除没有任何用户安装的包缓存
     */
    public final void pruneInstalledPackages() {
        // Locks are taken in the order installedPackages, then userPlugins, then packageRecords.
        // Entries that no user map references are removed from both caches, and a single save is
        // scheduled when anything was removed.
        synchronized (installedPackages) {
            Iterator iterator = installedPackages.entrySet().iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                String key = (String) ((Map.Entry) iterator.next()).getKey();
                synchronized (userPlugins) {
                    Collection collection = userPlugins.values();
                    if (collection != null) {
                        boolean inUse = false;
                        for (Object userMap : collection) {
                            if (((Map) userMap).containsKey(key)) {
                                inUse = true;
                                break;
                            }
                        }
                        if (!inUse) {
                            iterator.remove();
                            synchronized (packageRecords) {
                                packageRecords.remove(key);
                                removed = true;
                            }
                        }
                    }
                }
            }
            if (removed) {
                scheduleSave();
            }
        }
    }

    /**
     * 复制应用包到隔离环境
     *
     * @param applicationInfo 应用信息
     */
    public static void copyApkFiles(ApplicationInfo applicationInfo) {
        // 删除旧的安装
        String pkg = applicationInfo.packageName;
        // The package's APK folder is cleared first, so split files from an earlier install do not
        // remain next to the new base copy.
        FileUtils2.deleteQuietly(StoragePaths.getPackageApkDir(pkg, true));
        
        // 复制隔离apk
        File targetApkFile = StoragePaths.getBaseApkFile(applicationInfo.packageName, true);
        FileUtils2.copyFile(new File(applicationInfo.publicSourceDir), targetApkFile);
        
        // 适配
        if (VersionUtils.needsApkFix()) {
            // The fix step runs on the ApplicationInfo only after the base APK has been copied.
            ApkFixer.fixApplication(applicationInfo);
        }
        
        // 处理 split apks
        if (applicationInfo.splitSourceDirs != null && applicationInfo.splitSourceDirs.length > 0) {
            // Each split that exists on disk is copied under its own file name into the package's
            // APK folder. A path without a slash is skipped. The folder is then scanned again.
            for (int i = 0; i < applicationInfo.splitSourceDirs.length; i++) {
                // 复制拆分
                String splitSourceDir = applicationInfo.splitSourceDirs[i];
                File splitApkFile = new File(splitSourceDir);
                if (!splitApkFile.exists()) {
                    continue;
                }
                
                int lastSlashIndex = splitSourceDir.lastIndexOf("/");
                if (lastSlashIndex == -1) {
                    continue;
                }
                
                String splitApkName = splitSourceDir.substring(lastSlashIndex + 1);
                if (splitApkName.endsWith(APK_EXTENSION)) {
                    String splitApkKey = StringUtil.slice(4, 0, splitApkName);
                    if (splitApkKey.startsWith("split_")) {
                        splitApkKey = splitApkKey.substring(6);
                    }
                }
                
                FileUtils2.copyFile(splitApkFile, 
                    new File(StoragePaths.getPackageApkDir(applicationInfo.packageName, true), splitApkName));
            }
            
            // 刷新 apk 目录
            com.welrovex.chaos.host.pm.independ.SplitSourceCache.getInstance().scanSplitDirectory(StoragePaths.getPackageApkDir(applicationInfo.packageName, false));
        }
    }

    /**
     * 提取应用原生库（.so）
     *
     * @param useShortPath 为true时提取到独立安装的库目录
     * @param applicationInfo 应用信息
     * @param abis 按优先级排列的 ABI 列表
     */
    public static void extractNativeLibs(boolean useShortPath, 
                                        ApplicationInfo applicationInfo, 
                                        String[] abis) {
        // An empty source path extracts nothing. The target is removed and created again, so no
        // libraries from an earlier extraction remain. The base APK is processed before the
        // splits, each into the same directory, so a split's library with the same name is written
        // after the base one.
        if (TextUtils.isEmpty(applicationInfo.publicSourceDir)) {
            return;
        }

        String pkg = applicationInfo.packageName;
        File targetLibFile;
        if (!useShortPath) {
            targetLibFile = StoragePaths.getLibFile(pkg);
        } else {
            targetLibFile = StoragePaths.getLibDir(pkg, true);
        }
        
        if (targetLibFile.exists()) {
            FileUtils2.deleteQuietly(targetLibFile);
        }
        targetLibFile.mkdirs();

        // 获取所有 APK 路径
        ArrayList apkPaths = new ArrayList();
        apkPaths.add(applicationInfo.publicSourceDir);
        if (applicationInfo.splitSourceDirs != null && 
            applicationInfo.splitSourceDirs.length > 0) {
            for (int i = 0; i < applicationInfo.splitSourceDirs.length; i++) {
                apkPaths.add(applicationInfo.splitSourceDirs[i]);
            }
        }

        ZipFile zipFile = null;
        Iterator iterator = apkPaths.iterator();
        
        while (iterator.hasNext()) {
            String apkPath = (String) iterator.next();
            try {
                HashMap archMap = new HashMap();
                zipFile = new ZipFile(apkPath);
                Enumeration entries = zipFile.entries();
                
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    if (entry.isDirectory() || !entry.getName().startsWith("lib/")) {
                        continue;
                    }
                    
                    String[] pathParts = entry.getName().split("/");
                    if (pathParts != null && pathParts.length == 3) {
                        String arch = pathParts[1];
                        Map libMap = (Map) archMap.get(arch);
                        if (libMap == null) {
                            libMap = new HashMap();
                            archMap.put(arch, libMap);
                        }
                        libMap.put(pathParts[2], entry);
                    }
                }
                
                HashMap libMap = new HashMap();
                int abiCount = abis.length;
                
                // The ABI list is walked in priority order, and the first ABI that supplies a file
                // name wins. Worked case: with the order arm64-v8a then armeabi-v7a, libx.so found
                // in both comes from arm64-v8a, while liby.so found only in armeabi-v7a comes from
                // there.
                for (int i = 0; i < abiCount; i++) {
                    String abi = abis[i];
                    Map archLibMap = (Map) archMap.get(abi);
                    if (archLibMap != null) {
                        Iterator libIterator = archLibMap.entrySet().iterator();
                        while (libIterator.hasNext()) {
                            Map.Entry libEntry = (Map.Entry) libIterator.next();
                            String libName = (String) libEntry.getKey();
                            ZipEntry libZipEntry = (ZipEntry) libEntry.getValue();
                            if (!libMap.containsKey(libName)) {
                                libMap.put(libName, libZipEntry);
                            }
                        }
                    }
                }
                
                Iterator libIterator = libMap.entrySet().iterator();
                while (libIterator.hasNext()) {
                    Map.Entry libEntry = (Map.Entry) libIterator.next();
                    String libName = (String) libEntry.getKey();
                    ZipEntry libZipEntry = (ZipEntry) libEntry.getValue();
                    
                    File dstLibFile = new File(targetLibFile, libName);
                    try {
                        FileUtils2.copyStream(dstLibFile, zipFile.getInputStream(libZipEntry));
                        // Each extracted library is made readable and executable by everyone and
                        // writable only by its owner. A failed copy is printed and the remaining
                        // libraries are still extracted.
                        dstLibFile.setReadable(true, false);
                        dstLibFile.setWritable(true, true);
                        dstLibFile.setExecutable(true, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // 忽略异常
            } finally {
                // The archive is closed at the end of each APK's pass, including when an exception
                // skipped the rest of that APK.
                IoUtils.closeQuietly(zipFile);
            }
        }
    }
}
