/*
 * Keeps a JSON list of installed game records in the app's files directory so the list can be read
 * without the network. A lazily created singleton owns the file. upsertGame and updateGame reload
 * the list from disk, change it and hand the whole list to writeJsonList, which writes a temp file
 * and renames it over the target. getGames puts a two-second in-memory cache, keyed by file path,
 * in front of loadGames, and both writers drop that entry first. A missing or unreadable file
 * reads as an empty list rather than an error.
 */
package com.py.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.DownloadInfo;
import unnamed.LanguageUtils;

/**
 * mini 安装完成后写本地缓存，读取时免网路
 */
public final class GameInstallCache {

    /**
     * Shared Gson instance; MyGamesFragment also uses it to parse game_meta.json files.
     */
    public static final Gson gson = new Gson();
    /**
     * Captures the generic ArrayList<DownloadInfo> type so Gson builds DownloadInfo elements
     * instead of plain maps; the same type is used for reading and writing.
     */
    public static final Type listType = new TypeToken<ArrayList<DownloadInfo>>() {
    }.getType();
    /**
     * Both maps are keyed by the installed file's absolute path: listCache holds the parsed list
     * and listCacheTime the millisecond time it was stored. Every access to either map locks on
     * listCache.
     */
    public static final HashMap listCache = new HashMap();
    public static final HashMap listCacheTime = new HashMap();
    /**
     * Age limit in milliseconds for a cached list; an entry younger than this is returned without
     * touching the disk.
     */
    private static final long LIST_CACHE_TTL = 2000;


    /**
     * Volatile so the double-checked locking in getInstance lets other threads see a fully
     * constructed instance.
     */
    public static volatile GameInstallCache instance;

    public final Context context;
    public final File installedFile;

    public GameInstallCache(Context context) {
        // Holds the application context, so the singleton does not keep an Activity alive; the
        // game_cache folder under the files directory is created here, and the result of mkdirs is
        // not checked.
        this.context = context.getApplicationContext();
        File cacheDir = new File(this.context.getFilesDir(), "game_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.installedFile = new File(cacheDir, "installed_games.json");
    }

    /**
     * Only the context passed on the first call is used; later calls return the existing instance
     * and ignore their argument.
     */
    public static GameInstallCache getInstance(Context context) {
        if (instance == null) {
            synchronized (GameInstallCache.class) {
                if (instance == null) {
                    instance = new GameInstallCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * 缓存一个，更新 installTime 和 firstOpened
     */
    public final synchronized void upsertGame(DownloadInfo nr) {
        if (nr == null) return;
        // Drops the cached list first, so the next getGames reads the file this call writes.
        clearCache();
        List list = loadGames();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            DownloadInfo nr2 = (DownloadInfo) iterator.next();
            // Every stored record with the same id is removed, not just the first. The new record
            // keeps its own installTime unless that is 0, and always takes firstOpened from the
            // stored one. For example, stored installTime 1000 and incoming 0 give 1000, while
            // incoming 5000 stays 5000.
            if (nr2.id == nr.id) {
                if (nr.installTime == 0) {
                    nr.installTime = nr2.installTime;
                }
                nr.firstOpened = nr2.firstOpened;
                iterator.remove();
            }
        }

        // 记录安装时的语言
        if (nr.cachedLanguage == null || nr.cachedLanguage.isEmpty()) {
            nr.cachedLanguage = LanguageUtils.getAppLanguage(context);
        }

        // The record is appended at the end, so the file keeps upsert order; sorting for display
        // happens in MyGamesFragment.buildGameList.
        list.add(nr);
        writeJsonList(installedFile, list);
    }

    /**
     * 更新已缓存的字段
     */
    public final synchronized void updateGame(int id, String name, String shareText, String shortDesc, String cachedLanguage) {
        // A null argument leaves that field unchanged. Only the first record with a matching id is
        // edited, and the file is rewritten only when such a record exists; with no match nothing
        // is written, though the cache entry is still dropped.
        clearCache();
        List list = loadGames();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            DownloadInfo nr = (DownloadInfo) iterator.next();
            if (nr.id != id) continue;
            if (name != null) nr.name = name;
            if (shareText != null) nr.shareText = shareText;
            if (shortDesc != null) nr.shortDesc = shortDesc;
            if (cachedLanguage != null) nr.cachedLanguage = cachedLanguage;
            writeJsonList(installedFile, list);
            break;
        }
    }

    /**
     * 读全量列表
     */
    public final synchronized List getGames() {
        // Within the time limit, every caller gets the same list object, so a caller that sorts or
        // edits it changes what the others see.
        String absolutePath = installedFile.getAbsolutePath();
        synchronized (listCache) {
            Long l = (Long) listCacheTime.get(absolutePath);
            // Example: a list stored at 10000 ms is served at 11500 ms (1500 < 2000), but a call
            // at 12000 ms reads the file again.
            if (l != null && System.currentTimeMillis() - l < LIST_CACHE_TTL) {
                List cached = (List) listCache.get(absolutePath);
                if (cached != null) {
                    return cached;
                }
            }
        }
        // The file is read outside the listCache lock. getGames and the writers are serialized on
        // this instance, so only one load runs at a time.
        List list = loadGames();
        // The fresh list and its timestamp are stored together under the same lock, so the two
        // maps stay in step.
        synchronized (listCache) {
            listCache.put(absolutePath, list);
            listCacheTime.put(absolutePath, System.currentTimeMillis());
        }
        return list;
    }

    /**
     * 直接读檔
     */
    public final List loadGames() {
        // Not synchronized itself; each call parses a new mutable list, or returns a new empty
        // list when the file is absent.
        if (!installedFile.exists()) {
            return new ArrayList<>();
        }
        List list = null;
        if (installedFile.exists()) {
            try {
                byte[] data = readBytes(installedFile);
                String json = new String(data, "UTF-8");
                // Any read or parse failure is swallowed, and a null result falls back to an empty
                // list, so the next upsertGame rewrites the file starting from that empty list.
                list = (List) gson.fromJson(json, listType);
            } catch (Exception e) {
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public final void clearCache() {
        synchronized (listCache) {
            listCache.remove(installedFile.getAbsolutePath());
            listCacheTime.remove(installedFile.getAbsolutePath());
        }
    }

    /**
     * 直接读檔
     */
    public static byte[] readBytes(File file) throws IOException {
        // Copies the file in 4096-byte chunks until read returns -1. The stream is closed in
        // finally even when reading fails, and IOExceptions reach the caller.
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (true) {
                int read = fileInputStream.read(buf);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buf, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * 写 JSON
     */
    public static void writeJsonList(File target, List list) {
        // The whole list is serialized and the file is replaced as a unit on every write; nothing
        // is appended.
        String json = gson.toJson(list, listType);
        // 先写临时文件，rename 保证原子性
        File tmpFile = new File(target.getParentFile(), target.getName() + ".tmp");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tmpFile);
            fileOutputStream.write(json.getBytes("UTF-8"));
            fileOutputStream.flush();
            // Forces the bytes to disk before the rename, so the renamed file does not point at
            // data still held only in buffers.
            fileOutputStream.getFD().sync();
            closeQuietly(fileOutputStream);
            // Cleared after closing, so the catch and finally blocks do not close the stream a
            // second time.
            fileOutputStream = null;

            // rename 为正式文件
            if (!tmpFile.renameTo(target)) {
                // 极端情况，rename 失败，删旧的再 rename
                target.delete();
                // Second attempt after deleting the old target. If this also fails, the temp file
                // is deleted, and since the target was already removed, no list file remains and
                // the next read yields an empty list.
                if (!tmpFile.renameTo(target)) {
                    // 仍失败则删除临时文件
                    tmpFile.delete();
                }
            }
        } catch (IOException ignored) {
            // On a write error the temp file is removed and the existing target is left untouched;
            // callers are never told that the write failed.
            closeQuietly(fileOutputStream);
            tmpFile.delete();
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * A null argument is ignored and errors from close are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
