/*
 * Records the split APKs found in each package's directory under the independent-APK root, stored
 * as parallel arrays of split names and absolute paths. loadSplits scans one package directory and
 * loadAllSplits scans every entry under the root, and both pass through scanSplitDirectory, which
 * takes the package name from the directory name. Entries are added or replaced, a rescan that
 * finds no splits leaves an existing entry in place, and only removeSplitInfo drops one. Only
 * getInstance is synchronized; the map is used without a lock.
 */
package com.welrovex.chaos.host.pm.independ;

import com.welrovex.chaos.os.CEnvironment;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用切片缓存
 */
public class SplitSourceCache {
    static SplitSourceCache instance;

    public static SplitSourceCache getInstance() {
        synchronized (SplitSourceCache.class) {
            if (instance == null) {
                instance = new SplitSourceCache();
            }
            return instance;
        }
    }

    Map<String, SplitInfo> splitInfos = new HashMap<>();

    public void loadSplits(String packageName) {
        scanSplitDirectory(CEnvironment.getIndApkDir(packageName,false));
    }

    public void removeSplitInfo(String packageName) {
        SplitInfo remove = splitInfos.remove(packageName);
    }

    public SplitInfo getSplitInfo(String packageName) {
        return splitInfos.get(packageName);
    }

    public void loadAllSplits() {
        File[] files = CEnvironment.getIndApkRoot(false).listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                scanSplitDirectory(files[i]);
            }
        }
    }

    /**
     * Input that is not a directory is ignored. The filter lowercases the name, so it accepts any
     * .apk file except base.apk, but the loop then checks case-sensitively for a "split_" prefix
     * and an ".apk" suffix. For example, "split_config.xx.apk" gives the name "config.xx" and that
     * file's path, while "split_a.APK" passes the filter but is skipped.
     */
    public void scanSplitDirectory(File indivPkgsDir) {

        if (indivPkgsDir.isDirectory()) {
            String packageName = indivPkgsDir.getName();
            File[] splits = indivPkgsDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isFile()) {
                        String name = file.getName().toLowerCase();
                        return !"base.apk".equals(name) && name.endsWith(".apk");
                    }
                    return false;
                }
            });

            if (splits != null && splits.length > 0) {
                List<String> splitSourceDirs = new ArrayList<>();
                List<String> splitNames = new ArrayList<>();
                for (int j = 0; j < splits.length; j++) {
                    File splitFile = splits[j];
                    String filename = splitFile.getName();
                    if (filename.startsWith("split_")) {
                        String s1 = filename.substring("split_".length());
                        if (s1.endsWith(".apk")) {
                            splitNames.add(s1.substring(0, s1.length() - 4));
                            splitSourceDirs.add(splitFile.getAbsolutePath());
                        }
                    }
                }
                if (!splitSourceDirs.isEmpty()) {
                    SplitInfo splitInfo = new SplitInfo();
                    splitInfo.names = splitNames.toArray(new String[0]);
                    splitInfo.paths = splitSourceDirs.toArray(new String[0]);
                    splitInfos.put(packageName, splitInfo);
                }
            }
        }
    }

    /**
     * Index i in names and index i in paths describe the same split file.
     */
    public class SplitInfo {
        public String[] names;
        public String[] paths;
    }

}
