package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.welrovex.chaos.os.CRuntime;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbp;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseStore implements KeyedFileCache, ResultCallback, LogEventModifier, ThrowingTask, ObjectProvider {
    public static ResponseStore instance;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    public ResponseStore(Context context, VersionConfig versionConfig) {
        tertiary = context.getSharedPreferences("pcvmspf", Context.MODE_PRIVATE);
        File docDir = context.getDir("pccache", Context.MODE_PRIVATE);
        if (!docDir.exists()) {
            docDir.mkdirs();
        }
        this.primary = docDir;

        docDir = context.getDir("tmppccache", Context.MODE_PRIVATE);
        if (docDir.exists() && !docDir.isDirectory()) {
            docDir.delete();
        }
        if (!docDir.exists()) {
            docDir.mkdirs();
        }
        this.secondary = docDir;
        this.extra = versionConfig;
    }

    public ResponseStore(List inputs, DatabaseHelper keyHelper, Recorder recorder, ResultListener listener) {
        CacheLogger list;
        if (inputs != null) {
            list = CacheLoggers.wrap(inputs);
        } else {
            SeqIterator factory = ImmutableSeq.emptyIterator;
            list = CacheLogger.EMPTY;
        }
        this.primary = list;
        this.secondary = keyHelper;
        this.tertiary = recorder;
        this.extra = listener;
    }

    public ResponseStore(Object first, Object second, Object third, Object fourth) {
        primary = first;
        secondary = second;
        tertiary = third;
        extra = fourth;
    }

    public ResponseStore() {
        primary = null;
        secondary = null;
        tertiary = null;
        extra = Variant.DEFAULT;
    }

    public ResponseStore(int unused) {}

    public static ResponseStore getInstance() {
        ResponseStore store;
        synchronized (ResponseStore.class) {
            store = ResponseStore.instance;
            if (store == null) {
                store = new ResponseStore(0);
                store.primary = new HashMap<>();
                store.extra = CRuntime.appContext.getContentResolver();
                ResponseStore.instance = store;
            }
        }
        return store;
    }

    public ResponseStore(JsonReader reader, Bundle bundle) throws IOException, JSONException {
        boolean hasBundle = bundle != null;
        this.extra = bundle;
        if ((Boolean) zzba.zzc().getFlagValue(AdConfigKeys.SERVER_RESPONSE_PARSE_TIMING) && hasBundle) {
            bundle.putLong("server-response-parse-start", System.currentTimeMillis());
        }
        List configs = Collections.EMPTY_LIST;
        ArrayList actions = new ArrayList();
        AdDelegate adDelegate = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("responses".equals(name)) {
                reader.beginArray();
                reader.beginObject();
                while (reader.hasNext()) {
                    String responseName = reader.nextName();
                    if ("ad_configs".equals(responseName)) {
                        configs = new ArrayList();

                        reader.beginArray();
                        while (reader.hasNext()) {
                            configs.add(new ServerAdConfig(reader));
                        }
                        reader.endArray();
                    } else if (responseName.equals("common")) {
                        adDelegate = new AdDelegate(reader);
                        if ((Boolean) zzba.zzc().getFlagValue(AdConfigKeys.NORMALIZE_RESPONSE_TIMING) && hasBundle) {
                            bundle.putLong("normalize-ad-response-start", adDelegate.normalizeStart);
                            bundle.putLong("normalize-ad-response-end", adDelegate.normalizeEnd);
                        }
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();
                reader.endArray();
            } else if (name.equals("actions")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    String actionName = null;
                    JSONObject info = null;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        if ("name".equals(key)) {
                            actionName = reader.nextString();
                        } else if ("info".equals(key)) {
                            info = zzbp.zzd(reader);
                        } else {
                            reader.skipValue();
                        }
                    }
                    if (actionName != null) {
                        actions.add(new ServerAction(actionName, info));
                    }
                    reader.endObject();
                }
                reader.endArray();
            }
        }
        this.tertiary = actions;
        this.primary = configs;
        if (adDelegate == null) {
            adDelegate = new AdDelegate(new JsonReader(new StringReader("{}")));
        }
        this.secondary = adDelegate;
    }

    public static ResponseStore parse(Reader reader, Bundle bundle) throws ResponseParseException {
        try {
            return new ResponseStore(new JsonReader(reader), bundle);
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new ResponseParseException("unable to parse ServerResponse", e);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    @Override
    public void applyTo(ProtoBuilder builder) {
        ProtoBuilder headerBuilder = ((EventMessage) builder.instance).getHeader().toBuilder();
        HeaderType headerType = (HeaderType) this.primary;
        headerBuilder.copyOnWrite();
        ((EventHeader) headerBuilder.instance).setType(headerType);
        builder.copyOnWrite();
        ((EventMessage) builder.instance).setHeader((EventHeader) headerBuilder.build());
        ProtoBuilder detailBuilder = ((EventMessage) builder.instance).getDetail().toBuilder();
        String value = (String) this.secondary;
        detailBuilder.copyOnWrite();
        ((EventDetail) detailBuilder.instance).setValue(value);
        DetailType detailType = (DetailType) this.tertiary;
        detailBuilder.copyOnWrite();
        ((EventDetail) detailBuilder.instance).setType(detailType);
        builder.copyOnWrite();
        ((EventMessage) builder.instance).setDetail((EventDetail) detailBuilder.build());
        String label = (String) this.extra;
        builder.copyOnWrite();
        ((EventMessage) builder.instance).setLabel(label);
    }

    public void setTagSizeDefault() {
        this.tertiary = 16;
    }

    public void setIvSize(int size) throws GeneralSecurityException {
        if (size != 12 && size != 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    Integer.valueOf(size)));
        }
        this.secondary = size;
    }

    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 24 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    Integer.valueOf(size)));
        }
        this.primary = size;
    }

    public CipherParameters buildCipherParams() {
        if ((Integer) this.primary == null) {
            Logger4.raise("Key size is not set");
            return null;
        }
        if ((Integer) this.secondary == null) {
            Logger4.raise("IV size is not set");
            return null;
        }
        if ((Integer) this.tertiary == null) {
            Logger4.raise("Tag size is not set");
            return null;
        }
        int keySize = (Integer) this.primary;
        int ivSize = (Integer) this.secondary;
        return new CipherParameters(keySize, ivSize, (Variant) this.extra);
    }

    public void startSaveThread() {
        synchronized (ResponseStore.class) {
            if ((HandlerThread) this.secondary == null) {
                Thread thread = new HandlerThread("SettingsProvider_Save");
                this.secondary = thread;
                thread.start();
                this.tertiary = new BadgeHandler(this, ((HandlerThread) this.secondary).getLooper(), (byte) 8);
            }

            ((BadgeHandler) this.tertiary).removeMessages(1);
            Handler handler = (BadgeHandler) this.tertiary;
            handler.sendMessageDelayed(handler.obtainMessage(1, Integer.valueOf(0)), 3000L);
        }
    }

    public synchronized SingleFileDiskCache getDiskCache() throws IOException {
        SingleFileDiskCache diskcache = (SingleFileDiskCache) this.extra;
        if (diskcache == null) {
            diskcache = SingleFileDiskCache.open((File) this.secondary);
            this.extra = diskcache;
        }

        return diskcache;
    }

    @Override
    public File getCacheFile(CacheKey key) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.primary;
        String safeKey = databaseHelper.safeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: " + safeKey + " for for Key: " + key);
        }

        File file = null;

        try {
            CharacteristicsReader entry = this.getDiskCache().get(safeKey);
            if (entry != null) {
                file = ((File[]) entry.files)[0];
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
            }
        }

        return file;
    }

    @Override
    public void writeTo(CacheKey key, EncodedWriter writer) {
        String safeKey = ((DatabaseHelper) this.primary).safeKey(key);
        DatabaseHolder holder = (DatabaseHolder) this.tertiary;
        LockedCounter counter;
        synchronized (holder) {
            counter = (LockedCounter) ((HashMap) holder.locks).get(safeKey);
            if (counter == null) {
                RetryReason pool = (RetryReason) holder.pool;
                synchronized ((ArrayDeque) pool.queue) {
                    counter = (LockedCounter) ((ArrayDeque) pool.queue).poll();
                }
                if (counter == null) {
                    counter = new LockedCounter();
                }
                ((HashMap) holder.locks).put(safeKey, counter);
            }
            counter.count++;
        }

        counter.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: " + safeKey + " for for Key: " + key);
            }
            ActivityRouter editor;
            try {
                SingleFileDiskCache diskCache = this.getDiskCache();
                if (diskCache.get(safeKey) != null) {
                    return;
                }
                editor = diskCache.edit(safeKey);
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = editor.getDirectory();
                    if (((StreamFileEncoder) writer.encoder).writeStreamToFile(writer.data, file, (EncodeOptions) writer.options)) {
                        ((SingleFileDiskCache) editor.extra).completeEdit(editor, true);
                        editor.enabled = true;
                    }
                } catch (Throwable e) {
                    if (!editor.enabled) {
                        try {
                            editor.commit();
                        } catch (IOException ignored) {
                        }
                    }
                    throw e;
                }
                if (editor.enabled) {
                    return;
                }
            } catch (IOException e) {
                if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e);
                }
                return;
            }
            try {
                editor.commit();
            } catch (IOException ignored) {
            }
        } finally {
            ((DatabaseHolder) this.tertiary).release(safeKey);
        }
    }

    public boolean installVersion(ProtoMessage3 update, ByteTag tag) {
        String versionId = update.getNested().getVersionId();
        byte[] jarBytes = update.getEmptyUnknownFields().toByteArray();
        byte[] codeBytes = update.getUnknownFields().toByteArray();
        boolean empty = TextUtils.isEmpty(versionId);
        int i = 0;
        if (!empty && codeBytes.length != 0) {
            // Files are first written to the staging directory.
            File stagingDir = (File) this.secondary;
            VersionUtils.deleteRecursively(stagingDir);
            stagingDir.mkdirs();
            VersionUtils.childDir(stagingDir, versionId).mkdirs();
            File jarFile = VersionUtils.versionFile(versionId, "pcam.jar", stagingDir);
            if ((jarBytes.length <= 0 || VersionUtils.writeBytes(jarFile, jarBytes))
                    && VersionUtils.writeBytes(VersionUtils.versionFile(versionId, "pcbc", stagingDir), codeBytes)) {
                File stagedJar = VersionUtils.versionFile(update.getNested().getVersionId(), "pcam.jar", stagingDir);
                if (stagedJar.exists() && tag != null) {
                    boolean verified = false;
                    try {
                        verified = SignatureVerifier.verify(stagedJar);
                    } catch (GeneralSecurityException ignored) {
                    }
                    if (!verified) {
                        return false;
                    }
                }

                String id = update.getNested().getVersionId();
                boolean installed;
                if (!TextUtils.isEmpty(id)) {
                    File stagedJarFile = VersionUtils.versionFile(id, "pcam.jar", stagingDir);
                    File stagedCodeFile = VersionUtils.versionFile(id, "pcbc", stagingDir);
                    File targetJarFile = VersionUtils.versionFile(id, "pcam.jar", this.getVersionDir());
                    File targetCodeFile = VersionUtils.versionFile(id, "pcbc", this.getVersionDir());
                    if ((!stagedJarFile.exists() || stagedJarFile.renameTo(targetJarFile))
                            && stagedCodeFile.exists() && stagedCodeFile.renameTo(targetCodeFile)) {
                        ProtoBuilder builder = InstalledVersion.newBuilder();
                        String newId = update.getNested().getVersionId();
                        builder.copyOnWrite();
                        ((InstalledVersion) builder.instance).setVersionId(newId);
                        String versionName = update.getNested().getVersionName();
                        builder.copyOnWrite();
                        ((InstalledVersion) builder.instance).setVersionName(versionName);
                        long minHostVersion = update.getNested().getMinHostVersion();
                        builder.copyOnWrite();
                        ((InstalledVersion) builder.instance).setMinHostVersion(minHostVersion);
                        long maxHostVersion = update.getNested().getMaxHostVersion();
                        builder.copyOnWrite();
                        ((InstalledVersion) builder.instance).setMaxHostVersion(maxHostVersion);
                        long timestamp = update.getNested().getTimestamp();
                        builder.copyOnWrite();
                        ((InstalledVersion) builder.instance).setTimestamp(timestamp);
                        InstalledVersion latest = (InstalledVersion) builder.build();
                        InstalledVersion previous = this.loadSavedKey(1);
                        SharedPreferences.Editor editor = ((SharedPreferences) this.tertiary).edit();
                        // The replaced version is kept as fallback.
                        if (previous != null && !latest.getVersionId().equals(previous.getVersionId())) {
                            editor.putString(this.getFbKey(), StringUtils.encode(previous.serialize()));
                        }

                        editor.putString(this.getLatKey(), StringUtils.encode(latest.serialize()));
                        if (editor.commit()) {
                            installed = true;
                        } else {
                            installed = false;
                        }
                    } else {
                        installed = false;
                    }
                } else {
                    installed = false;
                }

                // Remove every version directory except the latest and the fallback one.
                HashSet keep = new HashSet();
                InstalledVersion latestSaved = this.loadSavedKey(1);
                if (latestSaved != null) {
                    keep.add(latestSaved.getVersionId());
                }

                InstalledVersion fallbackSaved = this.loadSavedKey(2);
                if (fallbackSaved != null) {
                    keep.add(fallbackSaved.getVersionId());
                }

                File[] files = this.getVersionDir().listFiles();
                int length = files.length;

                for (; i < length; i++) {
                    String name = files[i].getName();
                    if (!keep.contains(name)) {
                        VersionUtils.deleteRecursively(VersionUtils.childDir(this.getVersionDir(), name));
                    }
                }

                return installed;
            }
        }
        return false;
    }

    public File getVersionDir() {
        String version = Integer.toString(((VersionConfig) this.extra).version);
        File file = new File((File) this.primary, version);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public String getFbKey() {
        short version = ((VersionConfig) this.extra).version;
        int length = String.valueOf(version).length();
        return CommonUtils.appendStringAndInt("FBAMTD", version, new StringBuilder(length + 6));
    }

    public String getLatKey() {
        short version = ((VersionConfig) this.extra).version;
        int length = String.valueOf(version).length();
        return CommonUtils.appendStringAndInt("LATMTD", version, new StringBuilder(length + 6));
    }

    public InstalledVersion loadSavedKey(int slot) {
        SharedPreferences prefs = (SharedPreferences) this.tertiary;
        String encoded;
        if (slot == 1) {
            encoded = prefs.getString(this.getLatKey(), null);
        } else {
            encoded = prefs.getString(this.getFbKey(), null);
        }

        if (!TextUtils.isEmpty(encoded)) {
            try {
                byte[] bytes = StringUtils.decode(encoded);
                InstalledVersion version = InstalledVersion.parseFrom(ByteString.copyFrom(0, bytes.length, bytes));
                String versionId = version.getVersionId();
                File jarFile = VersionUtils.versionFile(versionId, "pcam.jar", this.getVersionDir());
                File archiveFile = !jarFile.exists() ? VersionUtils.versionFile(versionId, "pcam", this.getVersionDir()) : jarFile;
                File codeFile = VersionUtils.versionFile(versionId, "pcbc", this.getVersionDir());
                if (archiveFile.exists() && codeFile.exists()) {
                    return version;
                }
            } catch (ProtocolBufferException ignored) {
            }
        }

        return null;
    }

    @Override
    public void onFailure(Throwable e) {
        FailureReport report = new FailureReport(this, e, (RequestTracker) this.primary, (String) this.secondary, (zzv) this.tertiary, (byte) 4, false);
        ((TaskExecutor) ((AdLoader) this.extra).executor).execute(report);
    }

    @Override
    public Object get() {
        SourceComponent source = (SourceComponent) ((ObjectProvider) this.primary).get();
        ServiceConfig config = (ServiceConfig) ((ConfigProvider) this.secondary).get();
        SignalComponent signals = (SignalComponent) ((ObjectProvider) this.tertiary).get();
        ExecutorComponent executor = (ExecutorComponent) ((ObjectProvider) this.extra).get();
        return new ComponentBundle(source, config, signals, executor);
    }

    @Override
    public void execute() throws RenderException {
        AdRenderer renderer = (AdRenderer) this.primary;
        AdRequest request = (AdRequest) this.secondary;
        ServerAdConfig config = (ServerAdConfig) this.tertiary;
        RenderListener listener = (RenderListener) this.extra;
        ((RenderDelegate) renderer.delegate).render(request, config, listener);
    }

    @Override
    public void onSuccess(Object result) {
        RequestTracker tracker = (RequestTracker) this.primary;
        String value = (String) result;
        SuccessReport report = new SuccessReport((byte) 26, tracker, value, (zzv) this.tertiary, false);
        ((TaskExecutor) ((AdLoader) this.extra).executor).execute(report);
    }
}
