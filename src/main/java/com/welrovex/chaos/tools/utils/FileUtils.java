/*
 * Provides static file helpers for a plugin runtime: recursive size measurement and deletion,
 * directory creation, collision-free file naming, text and stream reading and writing, and
 * crash-log saving. clearPluginCache chains getTotalSize and deleteQuietly over several runtime
 * directories. The proc_ cleanup methods list the context cache directory and delete matching
 * files, optionally on a fresh background thread. Most helpers catch and print exceptions and
 * report failure through a false or empty result, while copyFile, readStreamBytes and
 * writeStreamToFile let IOException reach the caller. The three directory-name lists are static
 * mutable state filled once when the class loads.
 */
package com.welrovex.chaos.tools.utils;

import android.content.Context;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CActivityManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {

    // 数据目录名
    static final List<String> DATA_DIR_NAMES = new ArrayList<>();
    // 缓存目录名
    static List<String> cacheDirNames;
    // 其他缓存目录名
    static List<String> extraCacheDirNames;

    static {
        // Filled once in the static initializer in insertion order; tmp, recovery and
        // CheckResUpdate appear in both cache lists, so anything merging them must expect
        // duplicates.
        DATA_DIR_NAMES.add("lib");
        DATA_DIR_NAMES.add("databases");
        DATA_DIR_NAMES.add("MicroMsg");
        DATA_DIR_NAMES.add("files");
        DATA_DIR_NAMES.add("shared_prefs");
        cacheDirNames = new ArrayList<>();
        cacheDirNames.add("recovery");
        cacheDirNames.add("tmp");
        cacheDirNames.add("wxacache");
        cacheDirNames.add("wxanewfiles");
        cacheDirNames.add("wxafiles");
        cacheDirNames.add("xlog");
        cacheDirNames.add("CheckResUpdate");
        cacheDirNames.add("appbrand");
        cacheDirNames.add("FailMsgFileCache");
        cacheDirNames.add("Download");
        cacheDirNames.add("CDNTemp");
        extraCacheDirNames = new ArrayList<>();
        extraCacheDirNames.add("WebNetFile");
        extraCacheDirNames.add("tmp");
        extraCacheDirNames.add("recovery");
        extraCacheDirNames.add("CheckResUpdate");
        extraCacheDirNames.add("CronetCache");
        extraCacheDirNames.add("webservice");
        extraCacheDirNames.add("ProcessDetector");
        extraCacheDirNames.add("luckymoney");
        extraCacheDirNames.add("luckymoneynewyear");
        extraCacheDirNames.add("newmsgringtone");
        extraCacheDirNames.add("regioncode");
        extraCacheDirNames.add("textstatus");
        extraCacheDirNames.add("configlist");
        extraCacheDirNames.add("ClickFlow");
    }

    public interface FileMode {
    }

    /**
     * 清除内部插件缓存
     *
     * @param userId 用户ID
     * @return 清理的缓存总大小
     */
    public static long clearPluginCache(int userId, String packageName) {
        // Each of the five locations is measured before it is deleted, so the total reports bytes
        // found, not bytes actually freed if a deletion stops partway. Example: a 3 MB external
        // package dir plus a 1 MB user dir, with the rest absent, returns the 4 MB sum in bytes.
        long total = 0L;
        //清除外部缓存
        File pluginCache = CEnvironment.getExternalPackageDir(userId, packageName);
        if (pluginCache.exists()) {
            total += getTotalSize(pluginCache);
            deleteQuietly(pluginCache);
        }
        pluginCache = CEnvironment.getUserDir(userId);
        if (pluginCache.exists()) {
            total += getTotalSize(pluginCache);
            deleteQuietly(pluginCache);
        }
        //清除私有文件缓存
        pluginCache = CRuntime.hostContext.getExternalFilesDir("");
        // getExternalFilesDir can return null when shared storage is unavailable, hence the extra
        // null check that the other locations do not need.
        if (pluginCache != null && pluginCache.exists()) {
            total += getTotalSize(pluginCache);
            deleteQuietly(pluginCache);
        }
        // The leading slash in the child name does not make it absolute; File joins it under the
        // chaos directory.
        pluginCache = new File(CEnvironment.getChaosDir(), "/data/data/");
        if (pluginCache.exists()) {
            total += getTotalSize(pluginCache);
            deleteQuietly(pluginCache);
        }
        //清除解密出来的so文件
        pluginCache = new File(CEnvironment.getChaosDir(), "DecRawsoLib");
        if (pluginCache.exists()) {
            total += getTotalSize(pluginCache);
            deleteQuietly(pluginCache);
        }
        return total;
    }

    /**
     * 关闭IO
     */
    public static void closeQuietly(Closeable closeable) {
        // Any exception from close is swallowed, not only IOException, and a null argument does
        // nothing.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * copy文件
     */
    public static void copyFile(File sf, File df) throws IOException {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(sf);
            // Opening the output creates or truncates df; if sf cannot be opened, nothing is
            // created.
            outStream = new FileOutputStream(df);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // The 1024-byte buffer is reused each pass: clear resets it for reading, and setting
            // limit to position and then position to zero exposes just the bytes read, the same as
            // flip.
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (true) {
                buffer.clear();
                if (inChannel.read(buffer) == -1) {
                    break;
                }
                buffer.limit(buffer.position());
                buffer.position(0);
                outChannel.write(buffer);
            }
        } finally {
            // Both streams are closed even when the copy throws, and the exception still reaches
            // the caller.
            closeQuietly(inStream);
            closeQuietly(outStream);
        }
    }


    /**
     * 删除文件或目录（递归）
     *
     * @return 文件删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(File file) {
        // Children are deleted depth-first before the directory itself, since File.delete fails on
        // a non-empty directory. The walk stops at the first child that cannot be deleted and
        // returns false, leaving later siblings and the parent in place. A path that does not
        // exist also yields false.
        if (file.exists()) { // 存在则删除，目录先递归删除子项
            if (file.isDirectory()) {
                String[] children = file.list();
                for (String child : children) {
                    boolean success = deleteFile(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }
            return file.delete();// 文件删除
        }
        return false;
    }

    /**
     * 删除目录下的所有内容
     */
    public static boolean clearDirectory(File file) {
        // Only the contents are removed and the directory itself stays. Returns true when every
        // child was deleted, including for an empty directory, and false for a missing path, a
        // plain file, a failed child or a caught exception.
        try {
            if (file.exists() && file.isDirectory()) {
                String[] children = file.list();
                for (String child : children) {
                    boolean success = deleteFile(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安静的删除文件
     *
     * @param file 要删除的文件或目录
     */
    public static boolean deleteQuietly(File file) {
        // Runtime exceptions raised anywhere in the recursive walk are printed and reported as
        // false instead of propagating.
        try {
            return deleteFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件
     */
    public static boolean deletePath(String filepath) {
        // Same result rules as deleteFile, so a missing path gives false.
        return deleteFile(new File(filepath));
    }

    /**
     * 确保文件夹存在
     */
    public static File ensureDir(File dir) {
        // The mkdirs result is ignored, so the returned directory may still not exist; callers
        // needing certainty must check it themselves.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 确保文件夹存在
     */
    public static File ensureDirExists(File dir) {
        // Like ensureDir but also swallows exceptions from the checks; the same File is returned
        // whether or not creation succeeded.
        try {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    String path = dir.getPath();
                }
            }
        } catch (Exception e) {
            String path = dir.getPath();
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * 获取文件
     */
    public static File resolveFileInDir(File file, File dirPath) {
        // Only the file's name is kept; its original directory is dropped and the name is resolved
        // inside dirPath.
        return uniqueFileInDir(file.getName(), dirPath);
    }

    public static File uniqueFileInDir(String originName, File dirPath) {
        if (!dirPath.exists()) {
            // When the directory cannot be created, the plain name is returned without a collision
            // check.
            if (!dirPath.mkdirs()) { // 目录不存在，判断是否创建成功
                return new File(dirPath, originName);
            }
        }

        File file = new File(dirPath, originName);
        if (file.exists()) { // 文件重名处理

            // 保存文件名和后缀名
            String base;
            String extension;

            // The split uses the last dot, so archive.tar.gz keeps .gz as its extension, and a
            // name like .profile has an empty base and becomes (1).profile.
            int index = originName.lastIndexOf('.');
            if (index == -1) {
                base = originName;
                extension = "";
            } else {
                base = originName.substring(0, index);
                extension = originName.substring(index);
            }
            // Numbers start at 1 and increase until a free name is found: with a.txt and a(1).txt
            // present, the result is a(2).txt.
            int i = 1;
            do { // 依次尝试带序号的文件名
                String newName = String.format("%s(%d)%s", base, i++, extension);
                file = new File(dirPath, newName);
            } while (file.exists());
        }
        return file;
    }


    /**
     * 获取文件或目录的大小
     */
    public static long getTotalSize(File file) {
        // Adds file lengths recursively; directory entries themselves add nothing, and a missing
        // path counts as 0.
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] flist = file.listFiles();
                for (File f : flist) {
                    size += getTotalSize(f);
                }
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * 获取绝对路径列表
     */
    public static java.util.List<String> listFilePaths(File rootPath) {
        java.util.List<String> list = new ArrayList<>();
        // A null, missing or non-directory root, or an unreadable listing, yields an empty list.
        // Only regular files are returned, as absolute paths, with each subdirectory's files
        // appended in place of the directory entry.
        if (rootPath != null && rootPath.exists() && rootPath.isDirectory()) {
            File[] files = rootPath.listFiles();
            if (files == null) return list;
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file.getAbsolutePath());
                } else if (file.isDirectory()) {
                    list.addAll(listFilePaths(file));
                }
            }
        }
        return list;
    }


    /**
     * 文件名中不包含任一给定ID时返回true
     */
    public static boolean noPidInName(int[] pIds, String name) {
        // Matching is by substring, so id 12 also matches a name containing 123; an empty array
        // returns true for every name.
        for (int pid : pIds) {
            if (name.indexOf(String.valueOf(pid)) != -1) return false;
        }
        return true;
    }

    /**
     * 读取int
     */
    public static int readIntFromBytes(byte[] input, int offset, ByteOrder endianness) {
        // Bytes offset through offset+3 must lie within input. Masking with 0xFF stops negative
        // bytes from sign-extending. For bytes 01 02 03 04, big-endian gives 0x01020304; any other
        // order is read little-endian, giving 0x04030201.
        if (endianness == ByteOrder.BIG_ENDIAN) {
            return ((input[offset] & 0xFF) << 24) |
                    ((input[offset + 1] & 0xFF) << 16) |
                    ((input[offset + 2] & 0xFF) << 8) |
                    (input[offset + 3] & 0xFF);
        } else {
            return (input[offset] & 0xFF) |
                    ((input[offset + 1] & 0xFF) << 8) |
                    ((input[offset + 2] & 0xFF) << 16) |
                    ((input[offset + 3] & 0xFF) << 24);
        }
    }

    /**
     * 读取文本
     */
    public static String readTextFile(File filePath) {

        // A missing file or any read error returns whatever was collected so far, possibly an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader br = null;
        try {
            if (filePath.exists()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
                String line = br.readLine();

                // Every line, including the last, is followed by CR LF whatever the file's own
                // line endings were, so a file holding a LF b becomes a CR LF b CR LF.
                while (line != null) {
                    stringBuilder.append(line + "\r\n");
                    line = br.readLine();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 读取文本，跳过包含过滤关键字的行
     */
    public static String readFilteredText(File filePath) {
        // Same reading and error rules as readTextFile, except that any line containing
        // CRuntime.mapsFilterKeyword is left out of the result.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader br = null;
        try {
            if (filePath.exists()) {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
                String line = br.readLine();
                while (line != null) {
                    if (!line.contains(CRuntime.mapsFilterKeyword)) {
                        stringBuilder.append(line + "\r\n");
                    }
                    line = br.readLine();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    /**
     * 删除指定前缀程序缓存
     */
    public static void deleteProcFiles(Context context) {
        try {
            // Only top-level entries of the cache directory whose names start with proc_ are
            // matched; a directory among them is removed only if empty, since File.delete is not
            // recursive.
            File[] procFs = context.getCacheDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return s.startsWith("proc_");
                }
            });
            if (procFs != null) {
                for (File f : procFs) {
                    // Each deletion is tried on its own so one failure does not stop the rest;
                    // delete's return value is not checked.
                    try {
                        String path = f.getAbsolutePath();
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 清理缓存
     */
    public static void deleteProcFilesAsync(final Context context) {
        // Starts a new thread on every call and returns at once, so the caller gets no result or
        // completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deleteProcFiles(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 清理缓存
     */
    public static void deleteStaleProcFilesAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ids come from CActivityManager.getRunningUids; an exception there ends
                    // the whole pass with nothing deleted.
                    int[] pIds = CActivityManager.getInstance().getRunningUids();
                    String arrayIds = Arrays.toString(pIds);
                    File[] procFs = context.getCacheDir().listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String s) {
                            return s.startsWith("proc_");
                        }
                    });
                    if (procFs != null) {
                        for (File f : procFs) {
                            try {
                                // A file is kept when its name contains any running id as a
                                // substring and deleted otherwise; with an empty id array every
                                // proc_ file is deleted.
                                if (noPidInName(pIds, f.getName())) {
                                    String path = f.getAbsolutePath();
                                    f.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 保存错误
     */
    public static void saveCrashLog(Throwable e) {
        try {
            // The header holds tab-separated runtime and process fields, one per line, followed by
            // the throwable as formatted by CLog.
            StringBuilder sb = new StringBuilder();
            sb.append("hostVersion:\t").append(CRuntime.hostVersion).append("\n");
            sb.append("device:\t").append(CRuntime.device).append("\n");
            sb.append("os:\t").append(CRuntime.os).append("\n");
            sb.append("pkg:\t").append(CRuntime.pkg).append("\n");
            sb.append("process:\t").append(CRuntime.process).append("\n");
            sb.append("cuid:\t").append(CRuntime.cuid).append("\n");
            sb.append("cpid:\t").append(CRuntime.cpid).append("\n");
            sb.append("tid:\t").append(android.os.Process.myTid()).append("\n");
            sb.append("pid:\t").append(android.os.Process.myPid()).append("\n");
            sb.append(CLog.formatThrowable(e));
            long currentTime = System.currentTimeMillis();
            //保存文件
            String date = com.welrovex.dkplat.DateUtils.format(currentTime, "yyyyMMdd/HH");
            File saveFile = CRuntime.hostContext.getExternalFilesDir("uncaught" + File.separator + date);

            // getExternalFilesDir can return null; the resulting exception lands in the catch
            // below and no log is written.
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            // The name combines the wall-clock time with the raw millisecond value, e.g. 14_05_09_
            // then the millis and .log, so two crashes in the same second still get distinct names
            // unless they share a millisecond.
            saveFile = new File(saveFile, com.welrovex.dkplat.DateUtils.format(currentTime, "HH_mm_ss_") + currentTime + ".log");
            writeTextFile(sb.toString(), saveFile);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 读取输入流
     */
    public static byte[] readStreamBytes(InputStream in) throws IOException {
        // Reads until read returns -1 or 0 and does not close the stream, which stays with the
        // caller; IOException propagates.
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
        byte[] i_b = new byte[1024];
        int i_count = 0;
        while ((i_count = in.read(i_b, 0, i_b.length)) > 0) {
            outBuffer.write(i_b, 0, i_count);
        }
        return outBuffer.toByteArray();
    }

    /**
     * 写文件流
     */
    public static boolean writeTextFileUtf8(File file, String content) {
        BufferedWriter writer = null;
        try {
            // Passing false for append truncates existing content; the text is encoded as UTF-8,
            // and true is returned only after flush succeeds.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
            writer.write(content);
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /***
     * 将输入流写入文件
     */
    public static void writeStreamToFile(InputStream is, File file) throws IOException {
        // The output file is created or truncated before copying and closed in finally; the input
        // stream is read to -1 and left open for the caller.
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
        try {
            byte[] b = new byte[1024];
            int rc = 0;
            while ((rc = is.read(b, 0, 1024)) != -1) {
                os.write(b, 0, rc);
            }
        } finally {
            os.close();
        }
    }


    /**
     * Missing parent directories are created first. FileWriter uses the platform default charset,
     * unlike writeTextFileUtf8, and every error, including a null saveFile or a path with no
     * parent, is printed and swallowed.
     */
    public static void writeTextFile(String content, File saveFile) {
        BufferedWriter writer = null;
        try {
            if (saveFile != null) {
                File parent = saveFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }
            writer = new BufferedWriter(new FileWriter(saveFile));
            writer.write(content);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
