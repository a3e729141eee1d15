package com.welrovex.capp.plugin.hook.natives;

import shared.reflect.BrowserUtils;

import android.content.pm.ApplicationInfo;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import engine.util.text.format.StringFormatUtil;
import engine.core.runtime.storage.FileUtils;
import engine.core.runtime.debug.log.Logger;
import engine.core.runtime.binder.CallerUidResolver;
import engine.core.runtime.hook.base.gms.GmsChecker;

import com.welrovex.capp.constants.JIAGUType;
import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.plugin.PluginImpl;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NativeHook {
    public Map<Integer, Set> loadSoCache = new HashMap();
    public static final String TAG = "NativeHook";
    public static String soPath = "";

    public static Boolean sFlag = false;

    static {
        try {
            Logger.d(TAG, "hostPkg=" + ChaosCore.instance.hostPackageName + ",proxyPkg=" + CRuntime.PROXY_HOST_NAME + ",isRun64Bit=" + CRuntime.isRun64BitProcess());
            ApplicationInfo appinfo = ChaosCore.instance.context.getApplicationInfo();
            if (CRuntime.PROXY_HOST_NAME != null) {
                if (CRuntime.isRun64BitProcess()) {
                    // With a proxy host, the 32- or 64-bit library is chosen to match the process.
                    // Otherwise plain "zebra" is loaded.
                    soPath = String.format("%s/libzebra64.so", appinfo.nativeLibraryDir);
                    System.loadLibrary("zebra64");
                    Logger.d("64位", "加载64位的so " + soPath);
                } else {
                    soPath = String.format("%s/libzebra32.so", appinfo.nativeLibraryDir);
                    System.loadLibrary("zebra32");
                    Logger.d("32位", "加载32位的so " + soPath);
                }
            } else {
                soPath = String.format("%s/libzebra.so", appinfo.nativeLibraryDir);
                System.loadLibrary("zebra");
            }
        } catch (Throwable e) {
            Logger.d(TAG, Logger.stackTraceOf(e));
        }
        Class<int[]> intarray = int[].class;
        try {
            // Each reflective lookup stays null if its signature is missing on this platform.
            // Later steps accept null entries.
            BrowserUtils.forkAndExecMethod = Class.forName("java.lang.UNIXProcess").getDeclaredMethod("forkAndExec", byte[].class, byte[].class, int.class, byte[].class, int.class, byte[].class, intarray, boolean.class);
        } catch (Exception ignored) {
        }

        try {
            BrowserUtils.audioNativeSetupMethod = AudioRecord.class.getDeclaredMethod("native_setup", Object.class, Object.class, int.class, int.class, int.class, int.class, int.class, intarray, String.class);
            // The variant numbers record which native_setup signature was found, so the native
            // side can call it correctly.
            BrowserUtils.audioNativeSetupVariant = 0;
        } catch (Exception ignored) {
        }

        if (BrowserUtils.audioNativeSetupMethod == null) {
            try {
                BrowserUtils.audioNativeSetupMethod = AudioRecord.class.getDeclaredMethod("native_setup", Object.class, Object.class, intarray, int.class, int.class, int.class, int.class, intarray, String.class, long.class);
                BrowserUtils.audioNativeSetupVariant = 1;
            } catch (Exception ignored) {
            }
        }

        try {
            BrowserUtils.mediaNativeSetupMethod = MediaRecorder.class.getDeclaredMethod("native_setup", Object.class, String.class, String.class);
            BrowserUtils.mediaNativeSetupVariant = 0;
        } catch (Exception ignored) {
        }
        if (BrowserUtils.mediaNativeSetupMethod == null) {
            try {
                BrowserUtils.mediaNativeSetupMethod = MediaRecorder.class.getDeclaredMethod("native_setup", Object.class, String.class);
                BrowserUtils.mediaNativeSetupVariant = 1;
            } catch (Exception ignored) {
            }
        }

        try {
            BrowserUtils.nativeGetMethod = BuildCompat.getSystemPropertiesClass().getDeclaredMethod("native_get", String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Method nativeGetMethod = BrowserUtils.nativeGetMethod;
        if (nativeGetMethod != null) {
            nativeGetMethod.setAccessible(true);
        }

        String openDexFileMethodName;

        // From KITKAT (SDK 19) on, the native open method is openDexFileNative. Before that it is
        // openDexFile.
        if (CRuntime.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            openDexFileMethodName = "openDexFileNative";
        } else {
            openDexFileMethodName = "openDexFile";
        }

        // Init method
        for (Method item : DexFile.class.getDeclaredMethods()) {
            // The first method with a matching name is taken, whatever its parameters.
            if (item.getName().equals(openDexFileMethodName)) {
                BrowserUtils.openDexFileMethod = item;
                Logger.info(TAG, "hook method->" + openDexFileMethodName);
                break;
            }
        }

        // This lookup is mandatory. The throw fails class initialisation, leaving NativeHook
        // unusable.
        if (BrowserUtils.openDexFileMethod == null) {
            throw new RuntimeException(StringFormatUtil.format("Unable to find method : ", openDexFileMethodName));
        }
        BrowserUtils.openDexFileMethod.setAccessible(true);

        // -1 remains when none of the four Camera signatures exists. Otherwise it holds 1 to 4, in
        // the order tried below.
        BrowserUtils.cameraNativeSetupVariant = -1;
        try {
            BrowserUtils.cameraNativeSetupMethod = Camera.class.getDeclaredMethod("native_setup", Object.class, int.class, String.class);
            BrowserUtils.cameraNativeSetupVariant = 1;
        } catch (NoSuchMethodException e) {
        }
        if (BrowserUtils.cameraNativeSetupMethod == null) {
            try {
                BrowserUtils.cameraNativeSetupMethod = Camera.class.getDeclaredMethod("native_setup", Object.class, int.class, int.class, String.class);
                BrowserUtils.cameraNativeSetupVariant = 2;
            } catch (NoSuchMethodException e) {
            }
        }
        if (BrowserUtils.cameraNativeSetupMethod == null) {
            try {
                BrowserUtils.cameraNativeSetupMethod = Camera.class.getDeclaredMethod("native_setup", Object.class, int.class, int.class, String.class, boolean.class);
                BrowserUtils.cameraNativeSetupVariant = 3;
            } catch (NoSuchMethodException e) {
            }
        }
        if (BrowserUtils.cameraNativeSetupMethod == null) {
            try {
                BrowserUtils.cameraNativeSetupMethod = Camera.class.getDeclaredMethod("native_setup", Object.class, int.class, String.class, boolean.class);
                BrowserUtils.cameraNativeSetupVariant = 4;
            } catch (NoSuchMethodException e) {
            }
        }
        if (BrowserUtils.cameraNativeSetupMethod != null) {
            BrowserUtils.cameraNativeSetupMethod.setAccessible(true);
        }


        for (Method method : AudioRecord.class.getDeclaredMethods()) {
            // Only the single-String overload is accepted.
            if (method.getName().equals("native_check_permission")
                    && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == String.class) {
                BrowserUtils.checkPermissionMethod = method;
                BrowserUtils.checkPermissionMethod.setAccessible(true);
                break;
            }
        }

        try {

            Class clazz = Class.forName("android.database.sqlite.SQLiteConnection");


            for (Method method: clazz.getDeclaredMethods()){
                // Takes the first nativeOpen found, whichever overload it is.
                if (method.getName().equals("nativeOpen")){

                    BrowserUtils.sqliteOpenMethod = method;
                    BrowserUtils.sqliteOpenMethod.setAccessible(true);
                    Logger.d("NativeHook","SQLiteConnection nativeOpen method = "+ method);
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every property read routed here yields the caller's default, so the real value is never
     * consulted.
     */
    public static boolean native_get_boolean_hook(String key, boolean def) {
        Logger.d(TAG, "native_get_boolean_hook " + key + " -> " + def);
        return def;
    }

    public static String native_get_hook(String key, String def) {
        return def;
    }

    public static void openDexFile(String[] args) {
    }

    public static void addReadOnlyPath(String path) {
        try {
            addReadOnlyPathNative(path);
        } catch (Throwable e) {
            Logger.d(TAG, Logger.stackTraceOf(e));
        }
    }

    public static String glGetString(String ggg,int def) {
        Log.e("gltrace","run glGetString here "+ggg+","+def);
        // Returns the name passed in.
        return ggg;
    }

    /**
     * Fixed strings for renderer, vendor and version. Any other name gives "".
     */
    public static String native_GLES20_glGetString(int ggg){
        if (ggg == GLES20.GL_RENDERER){
            return "Adreno (TM) 630";
        }else if (ggg == GLES20.GL_VENDOR){
            return "Qualcomm";
        }else if (ggg == GLES20.GL_VERSION){
            return "OpenGL ES-CM 1.1";
        }else if (ggg == GLES20.GL_VENDOR){
            return "GL_EXT_debug_marker GL_AMD_compressed_ATC_texture GL_AMD_performance_monitor GL_APPLE_texture_2D_limited_npot " +
                    "GL_ARB_vertex_buffer_object GL_EXT_texture_filter_anisotropic GL_EXT_texture_format_BGRA8888 GL_EXT_texture_type_2_10_10_10_REV " +
                    "GL_OES_blend_equation_separate GL_OES_blend_func_separate GL_OES_blend_subtract GL_OES_compressed_ETC1_RGB8_texture GL_OES_compressed_paletted_texture " +
                    "GL_OES_depth_texture GL_OES_depth24 GL_OES_draw_texture GL_OES_EGL_image GL_OES_EGL_image_external GL_OES_framebuffer_object " +
                    "GL_OES_matrix_palette GL_OES_packed_depth_stencil GL_OES_point_size_array GL_OES_point_sprite GL_OES_read_format GL_OES_rgb8_rgba8 GL_OES_stencil_wrap " +
                    "GL_OES_texture_cube_map GL_OES_texture_env_crossbar GL_OES_texture_float GL_OES_texture_half_float GL_OES_texture_half_float_linear GL_OES_texture_npot " +
                    "GL_OES_texture_mirrored_repeat GL_QCOM_extended_get GL_QCOM_tiled_rendering";
        }
        return "";
    }

    /**
     * Both paths are made to end in "/", for example "/data/x" becomes "/data/x/", so the native
     * side always gets directory-style prefixes. A null argument throws inside the try and is only
     * logged.
     */
    public static void addRedirectPath(String origPath, String newPath) {
        try {
            Logger.d(TAG, "addRedirectPath " + origPath + " -> " + newPath);
            if (!origPath.endsWith("/")) {
                origPath += "/";
            }
            if (!newPath.endsWith("/")) {
                newPath += "/";
            }
            addRedirectPathNative(origPath, newPath);
        } catch (Throwable e) {
            Logger.d(TAG, Logger.stackTraceOf(e));
        }
    }


    /**
     * Always returns true, even if creation fails. A path with no parent makes getParentFile()
     * null, and the outer catch absorbs the resulting exception.
     */
    public static boolean confirmPathExist(String path) {
        try {
            File fullPath = new File(path);
            if (!fullPath.getParentFile().exists()) {
                Logger.d(TAG, "confirmPathExist  parentPath " + fullPath.getParentFile().getAbsolutePath() + " not exist make it");
                fullPath.getParentFile().mkdirs();
            }
            if (!fullPath.exists()) {
                Logger.d(TAG, "confirmPathExist  file " + fullPath.getAbsolutePath() + " not exist make it");
                try {
                    fullPath.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static native void addRedirectPathNative(String path, String newPath);

    public static native void addReadOnlyPathNative(String path);

    public static native void addForbidPathNative(String path);

    public static native void makeCrash();

	public static native void nativeHookValidate();

	public static native void nativeSetFrameSize(float width, float height);

	public static native String nativeReverseRedirectedPath(String path);

    public static native void addKeepPathNative(String path);

    /**
     * Falls back to the input path when the native call throws, for example because the library is
     * not loaded.
     */
    public static String resverseRedirectedPath(String path) {
        try {
            String reversePath = nativeReverseRedirectedPath(path);
            return reversePath;
        } catch (Throwable e) {
            Logger.d(TAG, Logger.stackTraceOf(e));
        }
        return path;
    }

    public static native void installNativeHookNative(Object context, Object methods, String hostPackageName, String pluginPackageName, boolean isArt, int sdkInt, int cameraVariant, int mediaVariant, int audioVariant);

    public static native void installRedirectHookNative(Object context, String soPath, int sdkInt, int hookMode, boolean isMeizuMx4, boolean debug, boolean enableDlHook);

    public static boolean isUnDlHook() {
        // Dl hooking is turned off only from SDK 26 on, and only for BANGBANG.
        return CRuntime.SDK_INT >= 26 && CRuntime.jiaguType == JIAGUType.BANGBANG;
    }

    public static void initAndAddKeepPath(ApplicationInfo info) {
        // Keep paths are registered only when the sdcard is virtual. The keep directory is created
        // before its path is handed over.
        if (CRuntime.SDCARD_VIRTUAL) {
            File keepPath = FileUtils.keepDir;
            FileUtils.ensureDir(keepPath);
            addKeepPathNative(keepPath.getAbsolutePath());
        }
    }

    public static void installNativeHook() {
        // Runs at most once per process, and only in the plugin process.
        if (!sFlag && ChaosCore.instance.isPluginProcess()) {
            // Any entry may be null when its lookup failed. Entries are passed by position, so
            // reordering changes which Method sits at each index.
            Method[] methods = {BrowserUtils.openDexFileMethod, BrowserUtils.cameraNativeSetupMethod, BrowserUtils.checkPermissionMethod, BrowserUtils.nativeGetMethod, BrowserUtils.mediaNativeSetupMethod, BrowserUtils.audioNativeSetupMethod, BrowserUtils.forkAndExecMethod};
            try {
                installNativeHookNative(ChaosCore.instance.context,methods,
                        ChaosCore.instance.hostPackageName,PluginImpl.get().getPluginPkgName(),
                        CRuntime.isArt(),CRuntime.SDK_INT,BrowserUtils.cameraNativeSetupVariant,
                        BrowserUtils.mediaNativeSetupVariant,BrowserUtils.audioNativeSetupVariant);
            } catch (Throwable e) {
                Logger.d(TAG, Logger.stackTraceOf(e));
            }
            // Set even after a failure, so the install is never retried.
            sFlag = true;
        }
    }

    public static  void installRedirectHook() {
        try {
            // A missing library file is only logged, and installation goes ahead.
            if (!new File(soPath).exists()) {
                Logger.d("测试", "Unable to find the so. " + soPath);
            }
            Logger.d(TAG, "installRedirectHook isGms = "+GmsChecker.isGms(PluginImpl.get().getPluginPkgName()));
			boolean isMeizuMx4 = CRuntime.DEVICE.toLowerCase().contains("meizu") && Build.MODEL.toLowerCase().contains("mx4");
			// hookMode is 0 and debug is off. Dl hooking is enabled unless isUnDlHook() says
			// otherwise.
			installRedirectHookNative(ChaosCore.instance.context, soPath, CRuntime.SDK_INT, 0, isMeizuMx4, false, !isUnDlHook());
        } catch (Throwable e) {
            Logger.d("启动测试", Logger.stackTraceOf(e));
        }
    }

    public static void goCrash() {
        makeCrash();
    }

    public static void getShellRedirect(byte[] newCmd, byte[] path) {
    }



    public static void killProcess(int pid, int signal) {
        Logger.printf(TAG, "killProcess: pid = %d, signal = %d. curPid = %d", pid, signal, Process.myPid());
        // Nothing is killed here. A stack trace is logged only when the target is this process.
        if (pid == Process.myPid()) {
            try {
                Logger.d(TAG, Logger.stackTraceOf(new Throwable()));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    public static int getCallingUid(int defCodeUid) {
        // Before the plugin is bound, the host's own uid is returned. After that, the uid comes
        // from CallerUidResolver.
        if (!PluginImpl.get().isBound()) {
            Log.e(TAG, "getCallingUid appNotRunning return " + defCodeUid);
            return ChaosCore.instance.uid;
        }
        return CallerUidResolver.resolve();
    }

    public static void test1() throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException("发生错误");
    }
    public static int checkStartRecordAudioIsOk() {
        return 1;
    }

}
