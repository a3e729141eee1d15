/*
 * Works out what must be fetched to bring one content type's local files up to date with a remote
 * catalog, behind a lazily created process-wide instance. loadCatalog reads config.json to learn
 * the catalog version and an optional directory, then fetches catalog.json and reads its file
 * entries by scanning the text. For type 0 it matches each entry against files scanned from the
 * assetpacks directory and gives it an action: keep (0), full download (1), or patch from a remote
 * descriptor (3); on-disk files absent from the catalog get action 2. For type 1 it compares one
 * OBB file entry by entry with a remote descriptor. When nothing needs updating it records the
 * result through storage.applyCatalog; runOnMain posts work to the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheManager {

    /**
     * Created on the first getInstance call and shared afterwards; volatile so other threads see
     * the published reference.
     */
    public static volatile CacheManager instance;
    public volatile String token;
    public final DownloadStore storage;
    public volatile CatalogListener listener;
    /**
     * Bound to the main looper, so every Runnable given to runOnMain runs on the UI thread.
     */
    public final Handler mainHandler;
    public final AtomicBoolean initialized;

    /**
     * Builds the store from the application context rather than the given one, so the long-lived
     * instance does not hold on to a shorter-lived context.
     */
    public CacheManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.storage = new DownloadStore(appContext);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = new AtomicBoolean(false);
    }

    /**
     * Class-level lock makes creation happen once; only the first caller's context is used and
     * contexts passed later are ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    // --- Catalog loading ---

    public final AssetPackSpec loadCatalog(String contentType) throws IOException {
        // Returns null with no network access when there is no base URL and no directory override
        // for this type; a null contentType with an empty base URL also ends here.
        if (AssetConfig.baseUrl.length() == 0
                && (contentType == null || !AssetConfig.dirOverrides.containsKey(contentType))) {
            Logger2.logWarning("res server not configured");
            return null;
        }
        // Phase 1: discover catalog version from config
        String overrideDir2 = AssetConfig.dirOverrides.get(contentType);
        // A directory override wins over the base URL; the millisecond timestamp makes each
        // request URL differ, so a cached config is not reused.
        String configJson = MediaUtils.httpGetText(overrideDir2 != null ? overrideDir2 + "/config.json?t=" + System.currentTimeMillis() : AssetConfig.baseUrl.length() == 0 ? null : AssetConfig.baseUrl + "/api/" + contentType + "/config.json?t=" + System.currentTimeMillis());
        if (configJson == null) {
            Logger2.logWarning("no resource");
            return null;
        }
        // A negative version aborts the load with null rather than an exception.
        long catalogVersion = MediaUtils.extractJsonLong(configJson, "v");
        if (catalogVersion < 0) {
            Logger2.logWarning(Formats.concat("config no version for ", contentType));
            return null;
        }
        // A non-empty "dir" becomes the override for this type, so buildPath below and later loads
        // use that directory.
        String discoveredDir = MediaUtils.extractJsonString(configJson, "dir");
        if (discoveredDir != null && discoveredDir.length() > 0) {
            AssetConfig.setDirOverride(contentType, discoveredDir);
        }

        // Phase 2: fetch catalog.json
        String catalogUrl = AssetConfig.buildPath(contentType, String.valueOf(catalogVersion), "catalog.json");
        // The catalog URL is built after the override is stored, so it points into the discovered
        // directory when there is one.
        byte[] catalogBytes = MediaUtils.httpGetBytes(catalogUrl);
        String json = new String(catalogBytes, "UTF-8");

        // Resolve OBB path from existing download state
        String existingObbPath = null;
        // The stored download record for this type supplies the OBB path used earlier; its "path"
        // value may still hold JSON escapes.
        String existingDlRaw = storage.value.readFileText(contentType);
        if (existingDlRaw != null) {
            String pathVal = MediaUtils.extractJsonString(existingDlRaw, "path");
            if (pathVal != null) {
                // Unescaping runs only when a backslash is present; otherwise the value is used as
                // read.
                if (pathVal.indexOf('\\') >= 0) {
                    StringBuilder unescBuf = new StringBuilder(pathVal.length());
                    int pLen = pathVal.length();
                    for (int i = 0; i < pLen; i++) {
                        char ch = pathVal.charAt(i);
                        // A backslash in the last position has no following character and is
                        // copied as is by the else branch.
                        if (ch == '\\' && i + 1 < pLen) {
                            char ch2 = pathVal.charAt(++i);
                            switch (ch2) {
                                case '"':  unescBuf.append('"');  break;
                                case '\\': unescBuf.append('\\'); break;
                                case '/':  unescBuf.append('/');  break;
                                case 'n':  unescBuf.append('\n'); break;
                                case 'r':  unescBuf.append('\r'); break;
                                case 't':  unescBuf.append('\t'); break;
                                case 'u':
                                    if (i + 4 < pLen) {
                                        try {
                                            int code = Integer.parseInt(pathVal.substring(i + 1, i + 5), 16);
                                            unescBuf.append((char) code);
                                            i += 4;
                                        } catch (NumberFormatException nfe) {
                                            unescBuf.append("\\u");
                                        }
                                    } else {
                                        unescBuf.append("\\u");
                                    }
                                    break;
                                default:
                                    // Unknown escapes keep their backslash, so "\x" stays "\x".
                                    unescBuf.append('\\').append(ch2);
                            }
                        } else {
                            unescBuf.append(ch);
                        }
                    }
                    pathVal = unescBuf.toString();
                }
                existingObbPath = pathVal;
            }
        }

        File installDir = StoragePaths.getAssetPackDir(contentType);
        new File(installDir, "assetpacks").getAbsolutePath();
        File resolvedDir = StoragePaths.getAssetPackDir(contentType);
        File obbDir = DoubleBits.getObbDir(contentType);
        // Null when no download record or no path existed; the type 1 branch then searches the OBB
        // directory.
        File obbFile = (existingObbPath != null)
                ? new File(existingObbPath) : null;

        // Parse catalog
        File assetPacksDir = new File(resolvedDir, "assetpacks");
        AssetPackSpec spec = new AssetPackSpec();
        // Both values are narrowed to int; the check below rejects a negative version and any type
        // other than 0 or 1.
        spec.version = (int) MediaUtils.extractJsonLong(json, "ver");
        spec.type = (int) MediaUtils.extractJsonLong(json, "type");

        ArrayList files = new ArrayList();
        // Entries are found by text search rather than JSON parsing: each occurrence of "p":
        // starts one catalog entry.
        String fileKey = "\"p\":";
        int searchPos = 0;
        while (true) {
            int foundAt = json.indexOf(fileKey, searchPos);
            if (foundAt < 0) {
                break;
            }
            searchPos = foundAt + fileKey.length();
            String pathStr = MediaUtils.extractQuotedValueAt(searchPos, json);
            // Parsing stops at the first "p": not followed by a quoted value, keeping only the
            // entries found so far.
            if (pathStr == null) {
                break;
            }

            long fileSize = -1L;
            // Size and hash are the first "s": and "m": found at or after this entry's "p":, so
            // they must follow the path in the text.
            int szCursor = json.indexOf("\"s\":", foundAt);
            if (szCursor >= 0) {
                fileSize = MediaUtils.parseNumberAfterColon(szCursor, json);
            }

            String hash = null;
            int hsCursor = json.indexOf("\"m\":", foundAt);
            if (hsCursor >= 0) {
                // 4 is the length of "m":, placing the cursor just after the colon.
                int hStart = hsCursor + 4;
                hash = MediaUtils.extractQuotedValueAt(hStart, json);
            }

            // Action 0 here is a placeholder; the type 0 branch builds new items with their real
            // actions.
            files.add(new AssetFileSpec(fileSize, pathStr, hash, 0));
        }

        // Any failed check throws with the parsed values and catalog length, instead of returning
        // null as the earlier failures do.
        if (spec.version < 0 || (spec.type != 0 && spec.type != 1) || files.isEmpty()) {
            throw new IOException(
                    "bad catalog: ver=" + spec.version + " type=" + spec.type + " files=" + files.size() + " len=" + json.length());
        }

        if (spec.type == 0) {
            // Asset packs: compare the catalog with the files already on disk
            assetPacksDir.getAbsolutePath();
            assetPacksDir.exists();
            files.size();

            // Filled by scanPackFiles with the files under assetpacks, keyed by the strings later
            // compared with catalog paths; it stays empty when the directory is missing.
            HashMap oldFiles = new HashMap();
            if (!assetPacksDir.exists()) {
                assetPacksDir.getAbsolutePath();
            } else {
                System.currentTimeMillis();
                DoubleBits.scanPackFiles(assetPacksDir, assetPacksDir, oldFiles);
                Iterator scanIt = oldFiles.values().iterator();
                while (scanIt.hasNext()) {
                    TimestampedKey tf = (TimestampedKey) scanIt.next();
                    long scannedSize = tf.size;
                }
                assetPacksDir.getAbsolutePath();
                oldFiles.size();
                System.currentTimeMillis();
            }

            // Fallback lookup by normalized key; the entry with the lowest parsed version wins
            HashMap oldFilesLowerCase = new HashMap();
            Iterator keyIt = oldFiles.entrySet().iterator();
            while (keyIt.hasNext()) {
                Map.Entry ofEntry = (Map.Entry) keyIt.next();
                String lcKey = FormatUtil.normalizeKey((String) ofEntry.getKey());
                TimestampedKey oldTmp = (TimestampedKey) oldFilesLowerCase.get(lcKey);
                // Only a strictly lower version replaces an entry, so on a tie the one seen first
                // in HashMap order stays.
                if (oldTmp == null || FormatUtil.parseVersion(((TimestampedKey) ofEntry.getValue()).name) < FormatUtil.parseVersion(oldTmp.name)) {
                    oldFilesLowerCase.put(lcKey, ofEntry.getValue());
                }
            }

            Iterator ofKeyIt = oldFiles.keySet().iterator();
            ofKeyIt.hasNext();

            // dlCount and patchDlCount feed needsUpdate and fullDownload; the other counters only
            // cap how many diagnostic lines are prepared.
            ArrayList finalItems = new ArrayList();
            int dlCount = 0;
            int patchDlCount = 0;
            long dlTotalSize = 0L;
            String displayVer = String.valueOf(spec.version);
            int patchDiagCount = 0;
            int missingCount = 0;
            int mismatchCount = 0;

            Iterator catIt = files.iterator();
            while (catIt.hasNext()) {
                AssetFileSpec catEntry = (AssetFileSpec) catIt.next();
                String catPath = catEntry.path;
                long catSize = catEntry.size;
                String catMd5 = catEntry.hash;

                // Exact path match first, then the normalized-key fallback, so a file whose name
                // differs only in a way normalizeKey removes is still matched.
                TimestampedKey oldFile = (TimestampedKey) oldFiles.get(catPath);
                if (oldFile == null) {
                    String lcUrl = FormatUtil.normalizeKey(catPath);
                    oldFile = (TimestampedKey) oldFilesLowerCase.get(lcUrl);
                    if (oldFile != null) {
                        if (patchDiagCount < 5) {
                            oldFile.hash.substring(0, Math.min(8, oldFile.hash.length()));
                        }
                        patchDiagCount++;
                    }
                }

                if (oldFile == null) {
                    if (missingCount < 3) {
                        FormatUtil.normalizeKey(catPath);
                    }
                    missingCount++;
                }
                // Hashes are compared ignoring case; an entry without a hash is never kept and
                // goes to patch or full download.
                if (oldFile != null && catMd5 != null && !catMd5.equalsIgnoreCase(oldFile.hash)) {
                    if (mismatchCount < 3) {
                        catMd5.substring(0, Math.min(8, catMd5.length()));
                        oldFile.hash.substring(0, Math.min(8, oldFile.hash.length()));
                    }
                    mismatchCount++;
                }

                if (oldFile != null && catMd5 != null && catMd5.equalsIgnoreCase(oldFile.hash)) {
                    // Kept as action 0; localPath is set only when the match was under a different
                    // on-disk name, pointing to where the content really is.
                    AssetFileSpec keepItem = new AssetFileSpec(catSize, catPath, catMd5, 0);
                    if (!oldFile.name.equals(catPath)) {
                        keepItem.localPath = new File(assetPacksDir, oldFile.name).getAbsolutePath();
                    }
                    finalItems.add(keepItem);
                } else if (oldFile != null && (catPath.toLowerCase().endsWith(".utoc") || catPath.toLowerCase().endsWith(".ucas") || catPath.toLowerCase().endsWith(".ab") || catPath.toLowerCase().endsWith(".bundle"))) {
                    // Try to patch the local file using the remote descriptor
                    AssetFileSpec patchItem = null;
                    // Patching is tried only for .utoc, .ucas, .ab and .bundle files that have a
                    // local counterpart; the descriptor is named by the catalog hash under this
                    // catalog version.
                    try {
                        System.currentTimeMillis();
                        byte[] descBytes = MediaUtils.httpGetBytes(AssetConfig.buildPath(contentType, displayVer, "desc/" + catMd5 + ".bin"));
                        ArrayList reuseRanges = new ArrayList();
                        ArrayList fetchRanges = new ArrayList();
                        ArrayList extraEntries = new ArrayList();
                        byte[][] patchData = new byte[1][];
                        File localFile = new File(assetPacksDir, oldFile.name);
                        // Fills the three lists and patchData[0]; the one-element array lets the
                        // call hand back a byte array alongside the lists.
                        FormatUtil.buildPatchPlan(localFile, descBytes, catEntry.size, reuseRanges, fetchRanges, extraEntries, patchData);
                        // With no reusable range, patchItem stays null and the file falls back to
                        // a full download.
                        if (reuseRanges.isEmpty()) {
                            reuseRanges.size();
                            fetchRanges.size();
                        } else {
                            long reusedBytes = 0L;
                            Iterator reuseRangeIt = reuseRanges.iterator();
                            while (reuseRangeIt.hasNext()) {
                                // A reuse range holds its length at index 2; a fetch range holds
                                // start at 0 and length at 1.
                                reusedBytes += ((long[]) reuseRangeIt.next())[2];
                            }
                            ArrayList fetchLocations = new ArrayList();
                            long fetchBytes = 0L;
                            Iterator fetchRangeIt = fetchRanges.iterator();
                            while (fetchRangeIt.hasNext()) {
                                long[] range = (long[]) fetchRangeIt.next();
                                long rangeStart = range[0];
                                // Start doubles as target offset, so fetched bytes land at the
                                // same position in the rebuilt file.
                                fetchLocations.add(new EntryLocation(rangeStart, (int) range[1], rangeStart));
                                fetchBytes += range[1];
                            }
                            ArrayList mergedRanges = MediaUtils.mergeAdjacentRanges(fetchLocations);
                            long mergedBytes = 0L;
                            Iterator mergedIt = mergedRanges.iterator();
                            while (mergedIt.hasNext()) {
                                // Merged ranges keep the length at index 1, so their sum is what
                                // the patch actually downloads.
                                mergedBytes += ((long[]) mergedIt.next())[1];
                            }
                            // Not worth patching when 90% or more would be fetched anyway
                            if (fetchBytes * 100L >= 90L * catSize) {
                                // The threshold uses unmerged fetch bytes: with catSize 1000,
                                // fetchBytes 900 gives 90000 >= 90000, so no patch and a full
                                // download follows.
                                System.currentTimeMillis();
                            } else {
                                oldFile.hash.substring(0, Math.min(8, oldFile.hash.length()));
                                reuseRanges.size();
                                fetchRanges.size();
                                mergedRanges.size();
                                extraEntries.size();
                                // Max(1, ...) prevents division by zero; 900 reused and 100 merged
                                // bytes give 90.
                                long reusePercent = 100L * reusedBytes / Math.max(1L, reusedBytes + mergedBytes);
                                System.currentTimeMillis();
                                // Action 3 carries the merged fetch ranges, the reuse ranges,
                                // extra entries, patch data and the local file the reused bytes
                                // come from.
                                patchItem = new AssetFileSpec(catEntry.size, catEntry.path, catEntry.hash, 3);
                                patchItem.reuseRanges = reuseRanges;
                                patchItem.fetchRanges = mergedRanges;
                                patchItem.extraEntries = extraEntries;
                                patchItem.patchData = patchData[0];
                                patchItem.localPath = localFile.getAbsolutePath();
                            }
                        }
                    } catch (Exception patchErr) {
                        // Any failure while downloading or planning leaves patchItem null, so the
                        // file is fully downloaded instead of failing the load.
                        patchErr.toString();
                    }
                    if (patchItem != null) {
                        finalItems.add(patchItem);
                        // A patch adds only its own download size to the total, not the file size.
                        dlTotalSize += patchItem.getDownloadSize();
                        patchItem.getDownloadSize();
                        patchDlCount++;
                    } else {
                        // Full download (action 1) counts the catalog size, which is -1 when the
                        // entry had no "s": value.
                        finalItems.add(new AssetFileSpec(catSize, catPath, catMd5, 1));
                        dlTotalSize += catSize;
                        dlCount++;
                    }
                } else {
                    finalItems.add(new AssetFileSpec(catSize, catPath, catMd5, 1));
                    dlTotalSize += catSize;
                    dlCount++;
                }
            }

            // Set of exact catalog paths; files matched only through the normalized key are not in
            // it.
            HashSet cpItr = new HashSet();
            Iterator usedPaths = files.iterator();
            while (usedPaths.hasNext()) {
                AssetFileSpec usedSpec = (AssetFileSpec) usedPaths.next();
                cpItr.add(usedSpec.path);
            }
            Iterator reuseIt = oldFiles.entrySet().iterator();
            while (reuseIt.hasNext()) {
                Map.Entry entry = (Map.Entry) reuseIt.next();
                if (!cpItr.contains(entry.getKey())) {
                    String oldName = (String) entry.getKey();
                    long oldSize = ((TimestampedKey) entry.getValue()).size;
                    // Every on-disk key not in the set becomes an action 2 item with its scanned
                    // size and no hash, including files also used above through the normalized-key
                    // fallback.
                    finalItems.add(new AssetFileSpec(oldSize, oldName, null, 2));
                }
            }

            spec.items = finalItems;
            spec.downloadSize = dlTotalSize;
            // Each catalog file adds exactly one item, so a longer list means action 2 items exist
            // and also count as an update.
            spec.needsUpdate = (dlCount > 0 || patchDlCount > 0 || finalItems.size() > files.size());
            // A full download means nothing was found on disk and at least one file must be
            // fetched whole.
            spec.fullDownload = oldFiles.isEmpty() && dlCount > 0;

            Iterator cycle = finalItems.iterator();
            while (cycle.hasNext()) {
                AssetFileSpec cyc = (AssetFileSpec) cycle.next();
                byte cycType = cyc.action;
            }
            oldFiles.size();
            files.size();
        } else {
            // Single OBB file: compare with the local OBB entry by entry
            AssetFileSpec firstFile = (AssetFileSpec) files.get(0);
            spec.obbName = firstFile.path;
            spec.obbHash = firstFile.hash;
            spec.obbSize = firstFile.size;

            // When the recorded path is missing or gone, the newest .obb in the OBB directory by
            // modification time is used instead.
            if (obbFile == null || !obbFile.exists()) {
                if (obbDir != null && obbDir.exists()) {
                    File[] obbFiles = obbDir.listFiles();
                    obbFile = null;
                    if (obbFiles != null) {
                        int ofLength = obbFiles.length;
                        for (int obbOf = 0; obbOf < ofLength; obbOf++) {
                            File obb = obbFiles[obbOf];
                            if (obb.isFile() && obb.getName().toLowerCase().endsWith(".obb")
                                    && (obbFile == null || obb.lastModified() > obbFile.lastModified())) {
                                obbFile = obb;
                            }
                        }
                    }
                } else {
                    obbFile = null;
                }
            }

            // No local OBB at all means downloading the whole file at its catalog size.
            if (obbFile == null) {
                spec.needsUpdate = true;
                spec.fullDownload = true;
                spec.downloadSize = spec.obbSize;
            } else {
                String cachedHash = DoubleBits.computeFileHash(obbFile);
                // A matching whole-file hash means no update; the path is kept so it can be
                // recorded below.
                if (firstFile.hash != null && firstFile.hash.equalsIgnoreCase(cachedHash)) {
                    spec.needsUpdate = false;
                    spec.downloadSize = 0L;
                    spec.obbPath = obbFile.getAbsolutePath();
                } else {
                    String verStr = String.valueOf(spec.version);
                    byte[] obbDown;
                    ArrayList remotePackEntries;
                    ArrayList remoteEntries;
                    int remoteCount;
                    HashMap oldPackEntries;
                    Iterator reuseItOBB;
                    String remoteName;
                    long remoteLen;
                    int remoteLocalHeaderSize;
                    PackEntry lpe;
                    try {
                        // Descriptor and local entry reading share one handler: any failure
                        // returns a full-download spec at once, with obbPath set and applyCatalog
                        // skipped.
                        String descUrl = AssetConfig.buildPath(contentType, verStr, "desc/" + firstFile.hash + ".bin");
                        obbDown = MediaUtils.httpGetBytes(descUrl);
                        remotePackEntries = FormatUtil.parseDescriptor(obbDown);
                        remoteEntries = FormatUtil.readPackEntries(obbFile);
                    } catch (Exception descErr) {
                        spec.needsUpdate = true;
                        spec.fullDownload = true;
                        spec.downloadSize = spec.obbSize;
                        spec.obbPath = obbFile.getAbsolutePath();
                        return spec;
                    }

                    PackEntry rpe;
                    remoteCount = remotePackEntries.size();
                    oldPackEntries = new HashMap();
                    reuseItOBB = remoteEntries.iterator();
                    while (reuseItOBB.hasNext()) {
                        lpe = (PackEntry) reuseItOBB.next();
                        // Local entries are indexed by name; with duplicate names the last one
                        // read wins.
                        oldPackEntries.put(lpe.name, lpe);
                    }

                    ArrayList finalEntries = new ArrayList(remoteCount);
                    ArrayList obbReuseRanges = new ArrayList();
                    long obbPackOffset = 0L;
                    Iterator itObbEntry = remotePackEntries.iterator();
                    while (itObbEntry.hasNext()) {
                        rpe = (PackEntry) itObbEntry.next();
                        remoteName = rpe.name;
                        remoteLen = rpe.dataLength;
                        remoteLocalHeaderSize = rpe.headerSize;
                        lpe = (PackEntry) oldPackEntries.get(remoteName);
                        // An entry is reused only when compressed size, uncompressed size and CRC
                        // all match; then just its header is fetched and the data is read from the
                        // local file after the local header.
                        if (lpe != null && lpe.compressedSize == rpe.compressedSize && lpe.uncompressedSize == rpe.uncompressedSize && lpe.crc == rpe.crc) {
                            rpe.needsDownload = false;
                            rpe.localDataOffset = lpe.offset + lpe.headerSize;
                            rpe.localDataLength = lpe.dataLength;
                            obbReuseRanges.add(new EntryLocation(rpe.offset, rpe.headerSize, obbPackOffset));
                        } else {
                            rpe.needsDownload = true;
                            // A changed entry fetches header plus data; the third value is its
                            // offset in the new file, which advances by header plus data for every
                            // entry, whether reused or not.
                            obbReuseRanges.add(new EntryLocation(rpe.offset, remoteLocalHeaderSize + (int) remoteLen, obbPackOffset));
                        }
                        finalEntries.add(rpe);
                        // E.g. reused A (header 30, data 100) then changed B (header 30, data 50)
                        // gives ranges of 30 and 80 at new offsets 0 and 130, 110 bytes if they
                        // are not merged.
                        obbPackOffset += remoteLocalHeaderSize + remoteLen;
                    }

                    ArrayList mergedRangesOBB = MediaUtils.mergeAdjacentRanges(obbReuseRanges);
                    long totalDownloadSize = 0L;
                    Iterator mergedOBB = mergedRangesOBB.iterator();
                    while (mergedOBB.hasNext()) {
                        long[] rangeOBB = (long[]) mergedOBB.next();
                        totalDownloadSize += rangeOBB[1];
                    }
                    spec.packEntries = finalEntries;
                    spec.downloadSize = totalDownloadSize;
                    // Always an update here, even if every entry matched, because the whole-file
                    // hash already differed.
                    spec.needsUpdate = true;
                    spec.fullDownload = false;
                    spec.obbPath = obbFile.getAbsolutePath();
                }
            }
        }

        // Only an up-to-date result is recorded; for type 0 the OBB path passed is null.
        if (!spec.needsUpdate) {
            DownloadStore dlStore = storage;
            String dlContentType = contentType;
            int dlType = spec.type;
            String dlPackVersion = spec.obbHash;
            String dlObbPath = (dlType == 1) ? spec.obbPath : null;
            dlStore.applyCatalog(dlType, spec.version, dlContentType, dlPackVersion, dlObbPath);
        }
        return spec;
    }

    /**
     * Queues the runnable on the main thread and returns without waiting for it to run.
     */
    public final void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
