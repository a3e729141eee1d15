/*
 * Bundles many unrelated roles into one class: the byte kind chosen at construction decides what
 * payload and extra hold, and each method casts them to the types its role needs. A method
 * therefore works only on an instance built with the matching constructor or kind. Roles include a
 * per-id download state map, camera capture and session events, a ZXing bit-matrix line scanner,
 * HLS video-plus-audio downloads merged with FFmpeg, SQLite schema upgrades and queries, memoized
 * lookups, EditText enable and input-connection wrapping, and Google Mobile Ads callbacks. Two
 * lazily created static instances, one default and one backed by a Context, are shared
 * process-wide. Callback methods such as zza, zzb, handleSuccess and onFailure3 switch on kind to
 * pick their behaviour.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.welrovex.chaos.os.CRuntime;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.daldato.cloneapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements many callback interfaces at once, but an instance serves only the ones whose casts
 * match the payload and extra its kind installed; calling any other may throw ClassCastException.
 */
public class SharedState implements ResultCallback8, WorkerCallback, ExceptionResultCallback, ContentCallback, FileSource, MediationAdLoadCallback, FutureListener, NativeAd.OnNativeAdLoadedListener {
   /**
    * Shared event objects; IN_PROGRESS is dispatched by the SharedState(byte) constructor for kind
    * 1.
    */
   public static final ExactDouble EXACT_DOUBLE = new ExactDouble();
   public static final InProgressMarker IN_PROGRESS = new InProgressMarker();
   /**
    * Set on the first getContextInstance call to a kind-3 instance whose extra is the Context
    * passed in.
    */
   public static SharedState contextInstance;
   /**
    * Set on the first getInstance call to a kind-0 instance whose payload is an empty HashMap.
    */
   public static SharedState instance;
   /**
    * Selects the role and is final, so an instance never changes role; constructors without a kind
    * argument fix it themselves, e.g. 7 for the BitMatrix form and 9 for gradients.
    */
   public final byte kind;
   /**
    * Primary object of the role, such as a Handler, database, BitMatrix, capture session or map;
    * its type depends entirely on kind and constructor.
    */
   public Object payload;
   /**
    * Secondary object paired with payload, e.g. capture options, a DAO holder, a rectangle
    * detector or a Context for the cache database.
    */
   public Object extra;
   /** Kind 19: the SurfaceCallback (also in extra) whose view gets the posted player events. */
   public Object listener;

   /**
    * Kind 1 gets a camera session with an event sink; every other kind gets an empty HashMap,
    * which startDownload uses as its map from download id to DownloadState.
    */
   public SharedState(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 1:
            this.payload = new CameraSession();
            this.extra = new StateEventSink();
            // Runs only after both fields are set, because dispatchEvent records into payload and
            // reads the sink from extra.
            this.dispatchEvent(IN_PROGRESS);
            break;
         default:
            this.payload = new HashMap();
      }

   }

   /**
    * Leaves payload and extra null for the caller to fill, as getContextInstance does; flag is
    * ignored.
    */
   public SharedState(byte kind, boolean flag) {
      this.kind = kind;
   }

   public SharedState(Object payload, Object extra, byte kind) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
   }

   /**
    * Same as the three-argument form but with extra first; flag is ignored.
    */
   public SharedState(Object extra, Object payload, boolean flag, byte kind) {
      this.kind = kind;
      this.extra = extra;
      this.payload = payload;
   }

   /**
    * Kind 7: the grid read by countColorChanges and isInBounds; the declared NotFoundException can
    * only come from the detector's constructor.
    */
   public SharedState(BitMatrix grid) throws NotFoundException {
      this.kind = 7;
      this.payload = grid;
      this.extra = new WhiteRectangleDetector(grid);
   }

   /**
    * Any kind but 20 gets a StorageHelper and the set of plugin package names; kind 20 keeps only
    * the context, which the cache-database methods read from extra.
    */
   public SharedState(Context context, byte kind) {
      this.kind = kind;
      if (kind != 20) {
         this.payload = new StorageHelper(context);
         HashSet packageNames = new HashSet();

         // Any exception while loading ends collection silently, so extra may hold only the names
         // gathered so far, possibly none.
         try {
            for (Object entry : ConfigManager.getInstance().loadPackages(true)) {
               ChaosPlugInfo info = (ChaosPlugInfo) entry;
               // Null entries and entries without a package name are skipped; the set drops
               // duplicate names.
               if (info != null && info.packageName != null) {
                  packageNames.add(info.packageName);
               }
            }

            packageNames.size();
         } catch (Exception e) {
         }

         this.extra = packageNames;
      } else {
         this.extra = context;
         this.payload = null;
      }

   }

   /**
    * Kind 4: the session and options used by captureBurst and setRepeatingRequest; a null session
    * throws at once.
    */
   public SharedState(CameraCaptureSession session, CaptureOptions options) {
      this.kind = 4;
      Objects.requireNonNull(session);
      this.payload = session;
      this.extra = options;
   }

   /**
    * Kind 12: keeps FrozenLists.copyOf(params) together with the values array exactly as passed.
    */
   public SharedState(ProductParamsList params, int[] values) {
      this.kind = 12;
      this.payload = FrozenLists.copyOf(params);
      this.extra = values;
   }

   /**
    * Kind 2: the EditText plus an AdHolder whose helper is read by setEnabled and
    * wrapInputConnection.
    */
   public SharedState(EditText editText) {
      this.kind = 2;
      this.payload = editText;
      this.extra = new AdHolder(editText);
   }

   /**
    * Kind 19: a handler is required only when a callback is given; with no callback the handler is
    * dropped to null, so postEvent discards every event.
    */
   public SharedState(Handler handler, SurfaceCallback callback) {
      this.kind = 19;
      if (callback != null) {
         Objects.requireNonNull(handler);
      } else {
         handler = null;
      }

      this.payload = handler;
      this.extra = callback;
      this.listener = callback;
   }

   /**
    * Kind 5: the node that computes values, and a cache that lookup uses to memoize them per
    * target and argument list.
    */
   public SharedState(ListenerNode node) {
      this.kind = 5;
      this.payload = node;
      this.extra = new ClassScopedCache();
   }

   /**
    * Kind 6: starts with a Pattern of zero encrypted and zero skipped blocks.
    */
   public SharedState(MediaCodec.CryptoInfo cryptoInfo) {
      this.kind = 6;
      this.payload = cryptoInfo;
      this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   public SharedState(ResourceHolder holder) {
      this.kind = 29;
      this.extra = holder;
   }

   /**
    * Kind 18 pairs the database with a DaoHolder of variant 3, every other kind with variant 1;
    * insertInTransaction and getLongPreference cast payload to this database.
    */
   public SharedState(WorkDatabase_Impl database, byte kind) {
      this.kind = kind;
      switch (kind) {
         case 18:
            this.payload = database;
            this.extra = new DaoHolder(database, (byte)3);
            break;
         default:
            this.payload = database;
            this.extra = new DaoHolder(database, (byte)1);
      }

   }

   /**
    * Kind 9 gradient: colors and positions become parallel int and float arrays of colors.size();
    * positions needs at least that many entries, and a null element fails on unboxing.
    */
   public SharedState(ArrayList colors, ArrayList positions) {
      this.kind = 9;
      int size = colors.size();
      this.payload = new int[size];
      this.extra = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.payload)[i] = (Integer)colors.get(i);
         ((float[])this.extra)[i] = (Float)positions.get(i);
      }

   }

   /**
    * Two colors spread over the whole range: positions 0 and 1.
    */
   public SharedState(int startColor, int endColor) {
      this.kind = 9;
      this.payload = new int[]{startColor, endColor};
      this.extra = new float[]{0.0F, 1.0F};
   }

   /**
    * Three colors with the center at the midpoint: positions 0, 0.5 and 1.
    */
   public SharedState(int startColor, int centerColor, int endColor) {
      this.kind = 9;
      this.payload = new int[]{startColor, centerColor, endColor};
      this.extra = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * Returns the first of divisions + 1 equal steps from from toward to; e.g. (0,0) to (10,20)
    * with divisions 4 steps by (2,4) and returns (2,4). With divisions -1 the float division by
    * zero gives infinite or NaN coordinates rather than an exception.
    */
   public static FloatPoint interpolatePoint(FloatPoint from, FloatPoint to, int divisions) {
      float stepX = (to.x - from.x) / (float)(divisions + 1);
      float stepY = (to.y - from.y) / (float)(divisions + 1);
      return new FloatPoint(from.x + stepX, from.y + stepY);
   }

   /**
    * Column and type are concatenated into the statement, so they must be valid SQL identifiers
    * and type names; upgradeTables passes only literals.
    */
   public static void addColumn(SQLiteDatabase database, String column, String type) {
      database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN " + column + " " + type);
   }

   /**
    * Returns false on any error; the finally block still closes the cursor when the catch returns.
    */
   public static boolean hasColumn(SQLiteDatabase database, String column) {
      boolean found = false;
      Cursor cursor = null;
      try {
         // LIMIT 0 fetches no rows, but the cursor still reports the table's column names, which
         // getColumnIndex searches.
         cursor = database.rawQuery("SELECT * FROM DownloadInfo LIMIT 0", null);
         if (cursor != null && cursor.getColumnIndex(column) != -1) {
            found = true;
         }
      } catch (Exception e) {
         return false;
      } finally {
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

      }

      return found;
   }

   /**
    * Synchronized, so concurrent first calls create only one kind-0 instance.
    */
   public static synchronized SharedState getInstance() {
      SharedState state;
      if ((state = instance) == null) {
         state = new SharedState((byte)0);
         instance = state;
      }

      return state;
   }

   /** Runs a statement on the app's cache database (LocalCache ...); a failure is only logged. */
   public final void execSqlQuietly(String sql, Object[] args) {
      // extra must be a Context, as in kind-20 instances and the getContextInstance one.
      try {
         com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) this.extra).execSql(sql, args);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /** Runs a query on the app's cache database; null on any failure. The caller closes the cursor. */
   public final Cursor rawQueryQuietly(String sql, String[] args) {
      try {
         return com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) this.extra).query(sql, args);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Creates the instance only on the first call, so the first Context passed is kept and later
    * arguments are ignored; payload stays null, which sends insertRow down its cache-database
    * path.
    */
   public static SharedState getContextInstance(Context context) {
      SharedState state;
      if ((state = contextInstance) == null) {
         state = new SharedState((byte)3, false);
         state.payload = null;
         state.extra = context;
         contextInstance = state;
      }

      return state;
   }

   // Looks recursively for any file, skipping "_tmp" folders.
   public static boolean containsFile(File directory) {
      // A null or non-directory argument, or a listing that fails so listFiles returns null,
      // yields false; the first regular file found ends the search.
      if (directory != null && directory.isDirectory()) {
         File[] files = directory.listFiles();
         if (files == null) {
            return false;
         }

         for (File child : files) {
            if (child.isFile()) {
               return true;
            }

            if (child.isDirectory() && !"_tmp".equals(child.getName()) && containsFile(child)) {
               return true;
            }
         }
      }

      return false;
   }

   public static boolean tableExists(SQLiteDatabase database, String table) {
      Cursor cursor = null;
      try {
         // Uses a bound parameter; a matching sqlite_master row means the table exists, so
         // moveToFirst gives the answer. Errors are logged and reported as false.
         cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
         return cursor.moveToFirst();
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   /**
    * Each table is handled in its own try block, so a failure on one is swallowed and the rest are
    * still attempted. Missing tables are created with their indexes; only DownloadInfo and
    * BrowserHistory change when already present.
    */
   public static void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
      try {
         if (tableExists(database, "DownloadInfo")) {
            // Columns are added only when missing, so an interrupted or repeated upgrade does not
            // fail on a duplicate column.
            if (oldVersion < 4) {
               if (!hasColumn(database, "audioUrl")) {
                  addColumn(database, "audioUrl", "TEXT");
               }

               if (!hasColumn(database, "thumbUrl")) {
                  addColumn(database, "thumbUrl", "TEXT");
               }

               if (!hasColumn(database, "requestHeaders")) {
                  addColumn(database, "requestHeaders", "BLOB");
               }
            }
         } else {
            // A fresh table already has audioUrl, thumbUrl and requestHeaders, so no column step
            // is needed.
            database.execSQL("CREATE TABLE IF NOT EXISTS DownloadInfo(id TEXT PRIMARY KEY,url TEXT,sourceUrl TEXT,mimeType TEXT,fileName TEXT,savePath TEXT,duration REAL,fileSize BIGINT,downSize BIGINT,lastFinishSeq INTEGER,lastSeqFinishSize BIGINT,thumbnail BLOB,audioUrl TEXT,thumbUrl TEXT,requestHeaders BLOB,ct INTEGER,ft INTEGER,status INTEGER)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_di_ct ON DownloadInfo (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_di_ft ON DownloadInfo (ft)");
         }
      } catch (Exception e) {
      }

      try {
         if (tableExists(database, "BrowserHistory")) {
            // The url index is added only when the upgrade crosses version 4, e.g. 3 to 4 or 2 to
            // 5, but not 4 to 5.
            if (oldVersion < 4 && newVersion >= 4) {
               database.execSQL("CREATE INDEX IF NOT EXISTS idx_BrowserHistory_url ON BrowserHistory(url)");
            }
         } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS BrowserHistory(url TEXT PRIMARY KEY,title TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_bh_ct ON BrowserHistory (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_BrowserHistory_url ON BrowserHistory(url)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "DomainIco")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS DomainIco(domain TEXT PRIMARY KEY,width INTEGER,height INTEGER,size INTEGER,time BIGINT)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "BrowserTabInfo")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS BrowserTabInfo(id INTEGER PRIMARY KEY,lastTitle TEXT,lastUrl TEXT,createTime BIGINT,lastUpdateTime BIGINT,screenshot BLOB)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "LocalVideo")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalVideo(filePath TEXT PRIMARY KEY,lastModify BIGINT,duration FLOAT)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "LocalCache")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalCache(cacheKey TEXT PRIMARY KEY,data TEXT,time BIGINT)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "LocalMedia")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS LocalMedia(path TEXT PRIMARY KEY,type INTEGER,url TEXT,sourceUrl TEXT,duration REAL,thumbnail BLOB,fileSize BIGINT,ct BIGINT)");
            // The index runs without IF NOT EXISTS, but only in the same branch that has just
            // created its table.
            database.execSQL("CREATE INDEX idx_LocalMedia_ct ON LocalMedia (ct)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "SearchKeyword")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchKeyword(keyword TEXT PRIMARY KEY,engine INTEGER,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchKeyword_ct ON SearchKeyword (ct)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "SearchUrl")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchUrl(domain TEXT PRIMARY KEY,url TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchUrl_ct ON SearchUrl (ct)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "DownloadSite")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS DownloadSite(domain TEXT PRIMARY KEY,title TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_DownloadSite_ct ON DownloadSite (ct)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "SearchHistory")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory(url TEXT PRIMARY KEY,type INTEGER,searchKey TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX idx_SearchHistory_ct ON SearchHistory (ct)");
            database.execSQL("CREATE INDEX idx_SearchHistory_type ON SearchHistory (type)");
            database.execSQL("CREATE INDEX idx_SearchHistory_searchKey ON SearchHistory (searchKey)");
         }
      } catch (Exception e) {
      }

      try {
         if (!tableExists(database, "Favourite")) {
            database.execSQL("CREATE TABLE IF NOT EXISTS Favourite(id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,title TEXT,ct BIGINT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_Favourite_ct ON Favourite (ct)");
            database.execSQL("CREATE INDEX IF NOT EXISTS idx_Favourite_url ON Favourite(url)");
         }
      } catch (Exception e) {
      }

   }

   // Walks the line between both points (Bresenham) and counts black/white transitions.
   public int countColorChanges(FloatPoint from, FloatPoint to) {
      int fromX = (int)from.x;
      int fromY = (int)from.y;
      int toX = (int)to.x;
      BitMatrix grid = (BitMatrix)this.payload;
      int step = 1;
      // Only the end y is clamped to the last row; all four coordinates are truncated toward zero
      // by the int casts.
      int toY = Math.min(grid.getHeight() - 1, (int)to.y);
      int transitions = 0;
      boolean steep;
      // For steep lines x and y are swapped, so the loop always walks the longer axis one pixel
      // per step; each grid read swaps them back.
      if (Math.abs(toY - fromY) > Math.abs(toX - fromX)) {
         steep = true;
      } else {
         steep = false;
      }

      if (steep) {
         int swap = fromX;
         fromX = fromY;
         fromY = swap;
         swap = toX;
         toX = toY;
         toY = swap;
      }

      int dx = Math.abs(toX - fromX);
      int dy = Math.abs(toY - fromY);
      // Bresenham error term: it grows by dy each step, and when it passes zero the minor axis
      // moves one pixel and dx is subtracted. E.g. (0,0) to (4,2): dx 4, dy 2, error starts at -2,
      // and the pixels sampled are (0,0), (1,0), (2,1), (3,1).
      int error = -dx / 2;
      int yStep = fromY < toY ? 1 : -1;
      if (fromX >= toX) {
         step = -1;
      }

      // The first pixel sets the starting color; each later pixel that differs from the current
      // color counts one transition.
      boolean inBlack = grid.get(steep ? fromY : fromX, steep ? fromX : fromY);

      // The end point itself is never sampled, and equal start and end x returns 0.
      for(; fromX != toX; fromX += step) {
         boolean isBlack = grid.get(steep ? fromY : fromX, steep ? fromX : fromY);
         if (isBlack != inBlack) {
            transitions++;
            inBlack = isBlack;
         }

         error += dy;
         if (error > 0) {
            // Stops early once the minor axis has already reached its end value, returning the
            // count so far.
            if (fromY == toY) {
               return transitions;
            }

            fromY += yStep;
            error -= dx;
         }
      }

      return transitions;
   }

   /**
    * Moves the point one unit away from (x, y) on each axis; an equal coordinate counts as not
    * less, so it moves up. E.g. point (5,5) with reference (10,2) gives (4,6).
    */
   public static FloatPoint offsetPoint(FloatPoint point, float x, float y) {
      float newX = point.x < x ? point.x - 1.0F : point.x + 1.0F;
      float newY = point.y < y ? point.y - 1.0F : point.y + 1.0F;
      return new FloatPoint(newX, newY);
   }

   public void startDownload(Context context, DownloadInfo info, boolean autoStart) {
      int id = info.id;
      HashMap states = (HashMap)this.payload;
      DownloadState state = (DownloadState)states.get(id);
      // A new download starts only when the id has no state or its previous state is done; an
      // unfinished download for the same id is left untouched.
      if (state == null || state.done) {
         if (state != null && state.done) {
            states.remove(Integer.valueOf(info.id));
         }

         DownloadState newState = new DownloadState();
         newState.status = 0;
         newState.paused = false;
         newState.autoStart = autoStart;
         newState.updateTime = System.currentTimeMillis();
         newState.info = info;
         states.put(info.id, newState);
         // extra is null on the getInstance instance, so the initial zero-progress report only
         // happens when a MatcherHolder with a fragment and a download listener is present.
         MatcherHolder holder = (MatcherHolder)this.extra;
         if (holder != null) {
            int downloadId = info.id;
            context.getString(R.string.game_connecting);
            GameCenterFragment controller = (GameCenterFragment)holder.fragment;
            if (controller != null) {
               TaggedCallback listener = controller.downloadListener;
               if (listener != null) {
                  listener.onProgress(downloadId, 0);
               }
            }
         }

         // A one-element array gives ProviderPair a mutable int cell that starts at 0.
         int[] attempts = new int[]{0};
         ProviderPair pair = new ProviderPair(this, attempts, info, context);
         // Work runs on a new thread; the handler is bound to the main looper, so anything
         // MainTask posts through it runs on the UI thread.
         Handler handler = new Handler(Looper.getMainLooper());
         (new Thread(new MainTask((byte)1, info, context, handler, pair, false))).start();
      }

   }

   /**
    * Kind 19: each event is posted to the handler as an EventTask tagged 25; with a null handler,
    * meaning no callback was given, the event is dropped.
    */
   public void postEvent(HandlerEvent event) {
      Handler handler = (Handler)this.payload;
      if (handler != null) {
         handler.post(new EventTask(this, event, (byte)25));
      }
   }

   /**
    * Kind 4: the caller's callback is wrapped with its CaptureHandler, and the burst reports on
    * the options' handler; returns the session's sequence id.
    */
   public int captureBurst(ArrayList requests, CaptureHandler captureHandler, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      CaptureCallbackWrapper wrapper = new CaptureCallbackWrapper(captureHandler, callback);
      CaptureOptions options = (CaptureOptions)this.extra;
      return ((CameraCaptureSession)this.payload).captureBurst(requests, wrapper, options.handler);
   }

   /**
    * Acts only if the holder in payload is still the state's active request, so results for a
    * superseded request are ignored. A non-null result whose data key the scope mode accepts is
    * stored, and the dispatcher is re-run in state 2 on the secondary or primary executor.
    * Otherwise the result, possibly null, is delivered directly with the request key.
    */
   @Override
   public void onResult(Object result) {
      RequestState state = (RequestState)this.extra;
      RequestHolder holder = (RequestHolder)this.payload;
      if (state.active != null && state.active == holder) {
         state = (RequestState)this.extra;
         holder = (RequestHolder)this.payload;
         ScopeMode scopeMode = state.config.scopeMode;
         if (result != null && scopeMode.accepts(holder.fetcher.getDataKey())) {
            state.result = result;
            Dispatcher2 dispatcher = state.dispatcher;
            dispatcher.state = 2;
            ExecutorHolder executors = dispatcher.executors;
            (executors.useSecondary ? executors.secondaryExecutor : executors.primaryExecutor).execute(dispatcher);
         } else {
            Dispatcher2 dispatcher = state.dispatcher;
            RequestSource source = holder.source;
            ResourceFetcher fetcher = holder.fetcher;
            dispatcher.deliver(source, result, fetcher, fetcher.getDataKey(), state.key);
         }

      }
   }

   /**
    * Uses the same staleness check as onResult; the failure is forwarded with the request key and
    * the fetcher's data key.
    */
   @Override
   public void onFailure2(Exception error) {
      RequestState state = (RequestState)this.extra;
      RequestHolder holder = (RequestHolder)this.payload;
      if (state.active != null && state.active == holder) {
         state = (RequestState)this.extra;
         holder = (RequestHolder)this.payload;
         Dispatcher2 dispatcher = state.dispatcher;
         RequestKey key = state.key;
         ResourceFetcher fetcher = holder.fetcher;
         dispatcher.fail(key, error, fetcher, fetcher.getDataKey());
      }

   }

   /**
    * Kind 11 releases the Surface before its SurfaceTexture; any other kind completes the
    * FutureCompleter in payload with null and passes the outcome to Preconditions3.checkResult.
    */
   @Override
   public void handleSuccess(Object result) {
      switch(this.kind) {
         case 11:
            ((Surface)this.payload).release();
            ((SurfaceTexture)this.extra).release();
            break;
         default:
            Preconditions3.checkResult(null, ((FutureCompleter)this.payload).complete(null));
      }

   }

   /**
    * Kind 11 treats any failure as impossible and throws IllegalStateException wrapping it. Other
    * kinds call cancel(false) on the FutureWrapper in extra for a CancelledException, and
    * otherwise complete with null as on success.
    */
   @Override
   public void onFailure3(Throwable error) {
      switch(this.kind) {
         case 11:
            throw new IllegalStateException("Future should never fail. Did it get completed by GC?", error);
         default:
            if (error instanceof CancelledException) {
               Preconditions3.checkResult(null, ((FutureWrapper)this.extra).cancel(false));
            } else {
               Preconditions3.checkResult(null, ((FutureCompleter)this.payload).complete(null));
            }
      }

   }

   /**
    * Two-level memo: the cache in extra maps the target's safe key to an entry whose results map
    * goes from the argument list to a ValueBox. Thrown errors are stored as Failure values, so a
    * failing call is cached too and returned as the value instead of being rethrown.
    */
   @Override
   public Object lookup(TargetRef target, ArrayList args) {
      ConcurrentHashMap results = ((CacheEntry)((ClassScopedCache)this.extra).get(Preconditions3.safeKey(target))).results;
      Object cached = results.get(args);
      if (cached == null) {
         Object value;
         try {
            value = (ArgumentTransform)((ListenerNode)this.payload).invoke(target, args);
         } catch (Throwable e) {
            value = new Failure(e);
         }

         ValueBox box = new ValueBox(value);
         // Concurrent callers may both compute, but putIfAbsent keeps the first box and every
         // caller returns that one, so all see the same value.
         cached = results.putIfAbsent(args, box);
         if (cached == null) {
            cached = box;
         }
      }

      return ((ValueBox)cached).value;
   }

   /**
    * Needs a VideoDownloadManager in payload and an ExecutorService in extra. Items without an
    * audio URL go straight to downloadSegments with mode 2. Others download their video and audio
    * HLS segments in parallel into temp folders, then FFmpeg merges them into item.filePath. In
    * Wi-Fi-only mode without Wi-Fi, the item is parked in status 4 on the pending network queue.
    */
   public void processDownloadTask(DownloadItem item) throws Exception {
      Handler mainHandler = CRuntime.mainHandler;
      if (AppUtils2.isDownloadOnlyWifi()) {
         VideoDownloadManager waitingManager = (VideoDownloadManager)this.payload;
         if (!waitingManager.wifiConnected) {
            VideoDownloadManager current = VideoDownloadManager.instance;
            item.status = 4;
            // The queue is guarded by its own monitor, as in the re-check inside the wait loop
            // below.
            synchronized(waitingManager.pendingNetworkQueue) {
               ((VideoDownloadManager)this.payload).pendingNetworkQueue.offer(item);
            }

            ((VideoDownloadManager)this.payload).notifyStatus(item);
            return;
         }
      }

      // A null or empty audioUrl means a single stream, handled entirely by downloadSegments.
      boolean noAudio = TextUtils.isEmpty(item.audioUrl);
      VideoDownloadManager manager = (VideoDownloadManager)this.payload;
      ExecutorService executor = (ExecutorService)this.extra;
      if (!noAudio) {
         VideoDownloadManager current = VideoDownloadManager.instance;
         MediaItem video = VideoDownloadManager.fetchPlaylist(item.url, item);
         // If either playlist cannot be fetched, the task ends with an error.
         if (video == null) {
            manager.notifyError(item);
            return;
         }

         MediaItem audio = VideoDownloadManager.fetchPlaylist(item.audioUrl, item);
         if (audio == null) {
            manager.notifyError(item);
            return;
         }

         // Temp folders sit next to the target, filePath plus "_ts.tmp" for video and plus
         // "_audio_ts.tmp" for audio; a failed mkdirs is not treated as fatal here.
         File videoDir = new File(StrUtil.concat(new StringBuilder(), item.filePath, "_ts.tmp"));
         if (!videoDir.exists() && !videoDir.mkdirs()) {
            videoDir.getAbsolutePath();
         }

         File audioDir = new File(StrUtil.concat(new StringBuilder(), item.filePath, "_audio_ts.tmp"));
         if (!audioDir.exists() && !audioDir.mkdirs()) {
            audioDir.getAbsolutePath();
         }

         // Only when the item has no thumbnail yet: one taken from the middle video segment is
         // stored and announced if it is non-null and not recycled.
         if (item.thumbnail == null) {
            ThumbnailCache.getInstance();
            Bitmap thumbnail = ThumbnailCache.getSegmentThumbnail(video.key, video.middleThumbnail(), item.thumbnailKey, item.headers);
            if (thumbnail != null && !thumbnail.isRecycled()) {
               item.thumbnail = thumbnail;
               manager.notifyThumbnail(item);
               manager.notifyThumbnailChanged(item);
            }
         }

         // Indexes of segments already on disk let a resumed download skip them, and the bytes
         // already in both folders seed the progress.
         ArrayList videoDone = VideoDownloadManager.listSegmentIndexes(videoDir);
         videoDone.size();
         video.items.size();
         ArrayList audioDone = VideoDownloadManager.listSegmentIndexes(audioDir);
         audioDone.size();
         audio.items.size();
         long videoBytes = VideoDownloadManager.getDirSize(videoDir);
         item.setDownloadedBytes(VideoDownloadManager.getDirSize(audioDir) + videoBytes);
         manager.notifyProgress(item);
         // A zero size is replaced by the estimated video plus audio lengths, each taken from the
         // first element of its estimate pair.
         if (item.fileSize == 0L) {
            long videoLength = (Long)HlsPlaylistParser.estimateLength(video, item.headers).first;
            item.fileSize = (Long)HlsPlaylistParser.estimateLength(audio, item.headers).first + videoLength;
            manager.notifyFileSize(item);
         }

         ArrayList groups = new ArrayList();
         groups.add(new FileGroup(video, videoDir, videoDone));
         groups.add(new FileGroup(audio, audioDir, audioDone));
         ArrayList futures = new ArrayList();

         for (Object groupEntry : groups) {
            FileGroup group = (FileGroup)groupEntry;
            MediaItem media = group.config;
            File dir = group.file;
            ArrayList done = group.files;
            ArrayList groupFutures = new ArrayList();
            ArrayList segments = media.items;

            for(int index = 0; index < segments.size(); ++index) {
               HlsSegment segment = (HlsSegment)segments.get(index);
               // Only missing indexes get a task, each writing a temp file named from its index,
               // "seg_" and ".ts.tmp" in its stream's folder. E.g. 10 video and 8 audio segments
               // with 12 already on disk submit 6 tasks.
               if (!done.contains(index)) {
                  File segmentFile = new File(dir, Formats.format(index, "seg_", ".ts.tmp"));
                  groupFutures.add(executor.submit(new SegmentTask(manager, index, segments.size(), item, segmentFile, segment, dir)));
               }
            }

            futures.addAll(groupFutures);
         }

         AtomicInteger succeeded = new AtomicInteger(0);
         AtomicInteger failed = new AtomicInteger(0);
         int videoSegments = video.items.size();
         int totalSegments = audio.items.size() + videoSegments;

         // Futures are awaited in submission order, video before audio; before each wait the Wi-Fi
         // rule and the item status are checked again.
         for (Object futureEntry : futures) {
            Future future = (Future)futureEntry;
            Handler handler = CRuntime.mainHandler;
            // Losing Wi-Fi in Wi-Fi-only mode requeues the item as status 4 and calls shutdownNow
            // on the executor in extra, which then accepts no new work and tries to interrupt
            // running segment tasks.
            if (AppUtils2.isDownloadOnlyWifi() && !manager.wifiConnected) {
               item.status = 4;
               synchronized(manager.pendingNetworkQueue) {
                  manager.pendingNetworkQueue.offer(item);
               }

               manager.notifyStatus(item);
               executor.shutdownNow();
               return;
            }

            // Any status other than 1 ends the wait, and the merge below runs only while the
            // status is still 1.
            if (item.status != 1) {
               break;
            }

            try {
               // A segment counts as done when the first element of its Pair is true; an
               // interrupted or failed task counts as a failure.
               if ((Boolean)((Pair)future.get()).first) {
                  succeeded.incrementAndGet();
                  manager.notifyProgress(item);
               } else {
                  failed.incrementAndGet();
               }
            } catch (InterruptedException | ExecutionException e) {
               failed.incrementAndGet();
            }

            if (totalSegments > 0) {
               succeeded.get();
            }

            succeeded.get();
            failed.get();
            manager.notifyStatus(item);
         }

         if (item.status == 1) {
            // Success needs no failures and one success per submitted task; the count is compared
            // with the tasks submitted in this run, not with the total number of segments.
            if (failed.get() > 0) {
               failed.get();
               manager.notifyError(item);
            } else if (succeeded.get() != futures.size()) {
               succeeded.get();
               manager.notifyError(item);
            } else {
               // Status 5 is announced before merging starts.
               item.status = 5;
               manager.notifyStatus(item);
               // Joins each stream's segments into one file per folder; on a null path
               // ExceptionHelper.throwRuntime is called with a message and the method returns.
               String videoPath = VideoDownloadManager.concatTsFiles(videoDir, "video_merged");
               if (videoPath == null) {
                  ExceptionHelper.throwRuntime("\u5408\u5e76\u89c6\u9891\u5206\u7247\u5931\u8d25");
                  return;
               }

               String audioPath = VideoDownloadManager.concatTsFiles(audioDir, "audio_merged");
               if (audioPath == null) {
                  ExceptionHelper.throwRuntime("\u5408\u5e76\u97f3\u9891\u5206\u7247\u5931\u8d25");
                  return;
               }

               File videoFile = new File(videoPath);
               File audioFile = new File(audioPath);
               if (!videoFile.exists() || !audioFile.exists()) {
                  Http2Errors.log("File Not Found");
                  return;
               }

               File mergeDir = new File(videoDir, "merge_.tmp");
               if (!mergeDir.exists()) {
                  mergeDir.mkdirs();
               }

               File mergedFile = new File(mergeDir, "merged_temp.mp4");
               String videoAbsolute = videoFile.getAbsolutePath();
               String audioAbsolute = audioFile.getAbsolutePath();
               String mergedAbsolute = mergedFile.getAbsolutePath();
               // Paths are quoted; both streams are copied without re-encoding, the aac_adtstoasc
               // bitstream filter converts ADTS audio for the MP4 container, output ends at the
               // shorter stream, and -y overwrites an existing temp file.
               String command = Formats.builder("-i \"", videoAbsolute, "\" -i \"", audioAbsolute,
                       "\" -c:v copy -c:a copy -bsf:a aac_adtstoasc -shortest -y \"").append(mergedAbsolute)
                       .append("\"").toString();
               videoFile.getAbsolutePath();
               audioFile.getAbsolutePath();
               mergedFile.getAbsolutePath();
               FfmpegResult result = FfmpegResult.execute(command);
               // Blocks until FFmpeg finishes; a missing return code or any non-zero value is
               // reported and returns with the temp folders left in place.
               result.await();
               com.arthenica.ffmpegkit.ReturnCode returnCode = result.returnCode;
               if (returnCode == null || returnCode.value != 0) {
                  ErrorReporter.report("FFmpeg\u5408\u5e76\u5931\u8d25");
                  return;
               }

               // The parent folder is created if needed; parentFile is used without a null check,
               // so filePath needs a directory part.
               File target = new File(item.filePath);
               int storageValue = MediaFileHelper.value;
               File parentFile = target.getParentFile();
               if (!parentFile.exists()) {
                  parentFile.mkdirs();
               }

               // The merged file is copied rather than renamed, in 8 KB chunks; try-with-resources
               // closes both streams even on error, and a read of 0 or -1 ends the copy.
               try (InputStream input = new FileInputStream(mergedFile); OutputStream output = new FileOutputStream(target)) {
                  byte[] buffer = new byte[8192];
                  while(true) {
                     int read = input.read(buffer);
                     if (read <= 0) {
                        break;
                     }

                     output.write(buffer, 0, read);
                  }
               }

               // If the merged temp file cannot be deleted, ExceptionHelper.throwIoWithMessage is
               // called and cleanup and the success notice are skipped.
               if (!mergedFile.delete()) {
                  ExceptionHelper.throwIoWithMessage(mergedFile.getAbsolutePath(), "Failed to delete original file: ");
                  return;
               }

               // Temp folders and the merged stream files are removed first; then the copied
               // file's length becomes both the file size and the downloaded bytes.
               MediaFileHelper.deleteRecursively(videoDir);
               MediaFileHelper.deleteRecursively(audioDir);
               videoFile.delete();
               audioFile.delete();
               MediaFileHelper.deleteRecursively(mergeDir);
               item.fileSize = target.length();
               item.setDownloadedBytes(target.length());
               manager.notifyMerged(item);
               manager.onDownloadSuccess(item);
            }
         }

         return;
      }

      VideoDownloadManager.downloadSegments(manager, executor, item, 2);
   }

   /**
    * Failure callback. Kind 25 only logs, and only when the omid native display flag is on. Kind
    * 27 runs under the context's lock: the failed request is completed in the queue and the next
    * one popped; if the request is marked finished every queued request is dispatched, otherwise
    * at most one. Other kinds post an ItemFailedStep tagged 28 through the views' dispatcher.
    */
   @Override
   public void zza(Throwable error) {
      switch(this.kind) {
         case 25:
            AdFlag flag = AdFlags.omidNativeDisplayExp;
            if ((Boolean)zzba.zzc().a(flag)) {
               zzt.zzh().e("omid native display exp", error);
            }
            break;
         case 27:
            BaseContext context = (BaseContext)this.extra;
            synchronized(context) {
               PendingQueue queue = (PendingQueue)context.queue;
               ServerAdConfig request = (ServerAdConfig)this.payload;
               queue.complete(request);
               ServerAdConfig next = ((PendingQueue)context.queue).pop();
               if (request.finished) {
                  for (; next != null; next = ((PendingQueue)context.queue).pop()) {
                     context.dispatch(next);
                  }
               } else if (next != null) {
                  context.dispatch(next);
               }
            }
            break;
         default:
            TaskPoster dispatcher = ((ViewRegistry)((CompressFileViews)this.extra).viewsHolder).dispatcher;
            ItemHolder holder = (ItemHolder)this.payload;
            dispatcher.post(new ItemFailedStep(holder, error, (byte)28));
      }

   }

   /**
    * Success callback. Kind 25 applies the result to the view in payload. Kind 27 stores the
    * response for its request under the context's lock and dispatches the next queued request, if
    * any. Other kinds post an EventHolder tagged 20.
    */
   @Override
   public void zzb(Object result) {
      switch(this.kind) {
         case 25:
            ((Constants)this.extra).applyPair((View)this.payload, (AdDisplayInfo)result);
            break;
         case 27:
            BaseContext context = (BaseContext)this.extra;
            AdResponse response = (AdResponse)result;
            synchronized(context) {
               ((PendingQueue)context.queue).pushWith(response, (ServerAdConfig)this.payload);
               ServerAdConfig next = ((PendingQueue)context.queue).pop();
               if (next != null) {
                  context.dispatch(next);
               }
            }
            break;
         default:
            TaskPoster dispatcher = ((ViewRegistry)((CompressFileViews)this.extra).viewsHolder).dispatcher;
            ItemHolder holder = (ItemHolder)this.payload;
            dispatcher.post(new EventHolder(holder, (byte)20));
      }

   }

    /**
     * Needs a SQLiteDatabase in payload; SQL errors are logged and swallowed, so the caller cannot
     * tell success from failure.
     */
    public void execSafely(String sql, Object[] args) {
        try {
            ((SQLiteDatabase) this.payload).execSQL(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number key listeners and already wrapped listeners come back unchanged and null stays null;
     * any other listener gets one KeyListenerWrapper, so wrapping twice never stacks.
     */
    public KeyListener wrapKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            if (listener instanceof KeyListenerWrapper) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (listener instanceof NumberKeyListener) {
                return listener;
            }
            return new KeyListenerWrapper(listener);
        }
        return listener;
    }

    /**
     * Queries the database in payload with one bound key and returns long_value from the first
     * row, or null when no row matches or the column is null.
     */
    public Long getLongPreference(String key) {
        BaseDatabase database = (WorkDatabase_Impl) this.payload;
        PooledQuery query = PooledQuery.acquire(1,
                "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        database.assertNotSuspendingTransaction();
        Long missing = null;
        Cursor cursor = database.query(query, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : missing;
        } finally {
            // The cursor is closed before the pooled query is released, so the statement goes back
            // to its pool only after it is no longer read.
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores the loaded rewarded ad in the holder in extra before notifying the callback; a
     * RemoteException from the callback is logged, and the wrapper is still returned.
     */
    @Override
    public Object onSuccess(Object result) {
      AdapterCallbackBridge callback = (AdapterCallbackBridge)this.payload;
      MediationRewardedAd rewardedAd = (MediationRewardedAd)result;

      try {
         if (false) {
            throw (RemoteException) null;
         }
         ((AdLoaderHolder)this.extra).rewardedAd = rewardedAd;
         callback.zzj();
      } catch (RemoteException e) {
         zzo.zzg("", e);
      }

      return new RewardedAdWrapper(callback);
   }

   @Override
   public void onFailure(AdError error) {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         String adapterName = ((AdLoaderHolder)this.extra).adapter.getClass().getCanonicalName();
         int code = error.getCode();
         String message = error.getMessage();
         String domain = error.getDomain();
         // Presizes the builder: 41, 17 and 16 are the lengths of the fixed fragments "failed to
         // load mediation ad: ErrorCode = ", ". ErrorMessage = " and ". ErrorDomain = ", added to
         // the lengths of the four values.
         int capacity = String.valueOf(adapterName).length() + 41 + String.valueOf(code).length() + 17
                 + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
         zzo.zzd(new StringBuilder(capacity).append(adapterName).append("failed to load mediation ad: ErrorCode = ")
                 .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                 .toString());
         // The error is reported to the callback three ways, in order; a RemoteException in any of
         // them skips the rest and is logged.
         AdapterCallbackBridge callback = (AdapterCallbackBridge)this.payload;
         callback.reportAdapterError(error.zza());
         callback.reportError(error.getCode(), error.getMessage());
         callback.reportErrorCode(error.getCode());
      } catch (RemoteException e) {
         zzo.zzg("", e);
      }

   }

   /**
    * Forwards the ad, together with the String held in extra, to the sink in payload.
    */
   @Override
   public void onNativeAdLoaded(NativeAd nativeAd) {
      ((NativeAdSink)this.payload).bindNativeAd(nativeAd, (String)this.extra);
   }

   /**
    * An instance without a database but with a Context in extra, such as the getContextInstance
    * one, inserts through the browser database manager; otherwise payload must be a
    * SQLiteDatabase. The returned row id, -1 on error, is discarded.
    */
   public void insertRow(String table, ContentValues values) {
      if (!(this.payload instanceof SQLiteDatabase) && this.extra instanceof Context) {
         // The context instance writes to the app's cache database.
         com.daldato.cloneapp.privacyspace.browser.db.CBrowserDBManager.getInstance((Context) this.extra).insert(table, null, values);
         return;
      }
      ((SQLiteDatabase)this.payload).insert(table, null, values);
   }

   /**
    * Runs the DAO insert inside a transaction; if an exception skips setTransactionSuccessful,
    * endTransaction in finally rolls the insert back, so no partial write remains.
    */
   public void insertInTransaction(EntityRecord record) {
      BaseDatabase database = (WorkDatabase_Impl)this.payload;
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         ((DaoHolder)this.extra).insert(record);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Kind 7: x must lie from 0 to width - 1 inclusive, and y above 0 up to height - 1; e.g. on a
    * 10x10 grid (0,5) passes and (5,0) does not.
    */
   public boolean isInBounds(FloatPoint point) {
      float x = point.x;
      if (x >= 0.0F) {
         BitMatrix grid = (BitMatrix)this.payload;
         if (x <= grid.getWidth() - 1) {
            float y = point.y;
            if (y > 0.0F && y <= grid.getHeight() - 1) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Kind 2: reads the attribute at index 14 of the edit-text styleable, defaulting to true when
    * absent; the array is recycled in finally before setEnabled applies the value.
    */
   public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
      TypedArray array = ((EditText)this.payload).getContext().obtainStyledAttributes(attrs, StyleableAttrs.editTextStyle, defStyleAttr, 0);
      boolean enabled;
      try {
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         array.recycle();
      }

      this.setEnabled(enabled);
   }

   /**
    * Kind 2: a null connection stays null, an already wrapped connection is returned as is, and
    * any other is wrapped once for the helper's EditText.
    */
   public WrappedInputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
      AdHolder holder = (AdHolder)this.extra;
      InputConnection wrapped;
      if (connection == null) {
         wrapped = null;
      } else {
         EditTextHelper helper = (EditTextHelper)holder.helper;
         wrapped = !(connection instanceof WrappedInputConnection) ? new WrappedInputConnection(info, connection, helper.editText) : connection;
      }

      return (WrappedInputConnection)wrapped;
   }

   /**
    * Returns null instead of throwing when the query fails, so callers check for null and close
    * the cursor themselves.
    */
   public Cursor querySafely(String sql, String[] args) {
      try {
         return ((SQLiteDatabase)this.payload).rawQuery(sql, args);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Kind 2: does nothing when the watcher already has this state. Otherwise any init callback it
    * registered is removed from the shared registry under the registry's write lock before the
    * flag changes, and enabling refreshes the text with the registry's current load state.
    */
   public void setEnabled(boolean enabled) {
      EnabledTextWatcher watcher = ((EditTextHelper)((AdHolder)this.extra).helper).watcher;
      if (watcher.enabled != enabled) {
         if (watcher.initCallback != null) {
            InitRegistry registry = InitRegistry.get();
            InitCallback callback = watcher.initCallback;
            Preconditions3.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock lock = registry.lock;
            ((ReadWriteLock)lock).writeLock().lock();
            try {
               registry.initCallbacks.remove(callback);
            } finally {
               ((ReadWriteLock)lock).writeLock().unlock();
            }
         }

         watcher.enabled = enabled;
         if (enabled) {
            EnabledTextWatcher.refresh(watcher.editText, InitRegistry.get().loadState());
         }
      }
   }

   /**
    * Wraps the callback the same way as captureBurst; returns the session's sequence id for the
    * repeating request.
    */
   public int setRepeatingRequest(CaptureRequest request, CaptureHandler captureHandler, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      CaptureCallbackWrapper wrapper = new CaptureCallbackWrapper(captureHandler, callback);
      CaptureOptions options = (CaptureOptions)this.extra;
      return ((CameraCaptureSession)this.payload).setRepeatingRequest(request, wrapper, options.handler);
   }

   /**
    * Every event is recorded in the camera session first; the sink is then notified only for
    * ExactDouble events or ValueEvent values, and other events are only recorded.
    */
   public void dispatchEvent(StateEvent event) {
      StateEventSink sink = (StateEventSink)this.extra;
      ((CameraSession)this.payload).record(event);
      if (event instanceof ExactDouble) {
         sink.onExact((ExactDouble)event);
         return;
      }

      if (event instanceof ValueEvent) {
         sink.onValue(((ValueEvent)event).value);
      }
   }

   @Override
   public File getFile() {
      return this.zza();
   }

   /**
    * Returns payload when set; otherwise extra must be a Context, and a "volley" folder under its
    * cache dir becomes payload so later calls reuse it. The folder itself is not created here.
    */
   @Override
   public File zza() {
      File cacheDir = (File)this.payload;
      if (cacheDir == null) {
         Context context = (Context)this.extra;
         File file = new File(context.getCacheDir(), "volley");
         this.payload = file;
         return file;
      }

      return cacheDir;
   }

}
