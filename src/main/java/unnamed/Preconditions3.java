/*
 * Collects static helpers for several unrelated jobs, plus two abstract font factories that
 * subclasses supply. The largest part is a length-prefixed binary transfer format.
 * writeTransferItem sends a media file or an installed application (icon, APK or native libraries,
 * external and internal user data) through writeFileWithProgress and writeFilesWithProgress.
 * installApkFromStream reads the same fields in the same order through readFileFromStream and
 * readFilesFromStream, so a change on one side must be mirrored on the other. Every copy loop
 * reports progress into a sub-range of 0 to 100, at most once per 500 ms. The rest covers HTTP
 * cache headers, parcels and bundles, AEAD construction, camera quirks, MP4 sniffing, theme
 * interpolators and argument checks.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.camera.camera2.internal.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk;
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk;
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.parcel.InstallResult;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.os.CRuntime;
import com.google.android.gms.ads.internal.client.zzba;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.TransferException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import javax.crypto.Mac;

/**
 * Abstract only because of the two Typeface factories near the end; every other member shown is
 * static and needs no instance.
 */
public abstract class Preconditions3 implements AeadPrimitive {
    /** Whether WebView.evaluateJavascript works here; null until OpcodeRunnable has tried it. */
    public static Boolean evaluateJavascriptSupported;
    /** Change id of ENFORCE_EDGE_TO_EDGE, read by ProcessHook for CallbackInvocationHandler. */
    public static Long edgeToEdgeFlag;
    /** First SDK level whose apps get edge-to-edge enforced (PhoneWindow.ENFORCE_EDGE_TO_EDGE_SDK_VERSION, Android 15). */
    public static int edgeMarker = 35;

    /** The object's class (what hooks are keyed by). */
    public static Class<?> classOf(Object o) {
        return o.getClass();
    }

    /** Fails with an IllegalStateException carrying message unless condition holds. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The key itself; a null key is refused with a NullPointerException. */
    public static Object requireKey(Object key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return key;
    }
   public static Boolean cachedFlag;
   public static long cachedVersion = -1L;
   public static final int DEFAULT_FLAG = 0;
   public static final int DEFAULT_MODE = 0;
   public static final String[] EMPTY_STRINGS = new String[0];
   // Brands accepted as MP4-compatible when sniffing an ftyp box
   public static final int[] COMPATIBLE_BRANDS = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789,
           1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121,
           862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417,
           1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
   public static final TaggedAction DEFAULT_ACTION = new TaggedAction((byte) 18);
   public static final TaggedHandler DEFAULT_HANDLER = new TaggedHandler((byte) 14);

   public Preconditions3() {
      new ConcurrentHashMap<>();
   }

   /**
    * Writes the file's length as a long followed by its raw bytes, which is exactly what
    * readFileFromStream expects. Progress moves from start toward end in proportion to the bytes
    * sent: with start 10, end 30 and 512 of 1024 bytes sent, it reports 10 + round(0.5 * 20) = 20.
    */
   public static void writeFileWithProgress(DataOutputStream out, File file, int start, int end, int itemId, TransferCallback progressListener) throws IOException {
      // The length is taken before reading, and the receiver reads exactly this many bytes, so the
      // file must not change size while it is being sent.
      long fileSize = file.length();
      out.writeLong(fileSize);
      byte[] buffer = new byte[8192];
      int range = end - start;
      BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
      long totalRead = 0L;
      long lastTime = 0L;
      // Starting at -1 means the first computed value, always non-negative for the ranges used
      // here, counts as a change.
      int lastProgress = -1;

      try {
         int readLen;
         while ((readLen = bis.read(buffer)) != -1) {
            out.write(buffer, 0, readLen);
            totalRead += (long)readLen;
            // An empty file skips the progress calculation, which would otherwise divide by zero.
            if (fileSize > 0L) {
               int progress = start + (int)Math.round((double)totalRead * 1.0 / (double)fileSize * (double)range);
               long currentTime = SystemClock.uptimeMillis();
               // Reports only when the value changed and at least 500 ms have passed since the
               // last report; lastTime starting at 0 lets the first change through at once. The
               // last value can be swallowed by this throttle, so callers report their end value
               // themselves.
               if (progress != lastProgress && currentTime - lastTime >= 500L) {
                  progressListener.onProgress(itemId, progress);
                  lastProgress = progress;
                  lastTime = currentTime;
               }
            }
         }
         out.flush();
      } catch (Throwable exception) {
         try {
            bis.close();
         } catch (Throwable closeException) {
            exception.addSuppressed(closeException);
         }

         throw exception;
      }

      bis.close();
   }

   /**
    * Writes the file count, then for each file its path relative to rootPath, its length and its
    * bytes. Progress advances per finished file, not per byte: with start 45, end 99 and 3 files,
    * after the first file it is 45 + round(1/3 * 54) = 63. An empty list writes only the count 0,
    * and the loop never divides by it.
    */
   public static void writeFilesWithProgress(DataOutputStream out, String rootPath, ArrayList filePaths, int start, int end, int itemId, TransferCallback progressListener) throws IOException {
      int fileCount = filePaths.size();
      out.writeInt(fileCount);
      int range = end - start;
      long lastTime = 0L;
      int lastProgress = -1;

      for(int index = 0; index < fileCount; ++index) {
         String fullPath = (String)filePaths.get(index);
         String relativePath = null;
         // relativePath stays null when either path is null or the file is not below rootPath, and
         // writeUTF cannot write null, so every listed path must lie under rootPath.
         if (rootPath != null && fullPath != null) {
            File rootFile = new File(rootPath);
            File targetFile = new File(fullPath);
            // Both paths are made absolute so that a relative root and an absolute file path can
            // still be compared by prefix.
            String rootAbsolutePath = rootFile.getAbsolutePath();
            String targetAbsolutePath = targetFile.getAbsolutePath();
            if (targetAbsolutePath.startsWith(rootAbsolutePath)) {
               relativePath = targetAbsolutePath.substring(rootAbsolutePath.length());
               // Drops the leading separator so the receiver gets a path such as "files/a.txt"
               // that resolves inside its own root directory.
               if (relativePath.startsWith(File.separator)) {
                  relativePath = relativePath.substring(1);
               }
            }
         }

         File file = new File(fullPath);
         file.length();
         out.writeUTF(relativePath);
         // The length written here must match the bytes that follow; the receiver reads exactly
         // that many before it expects the next path.
         out.writeLong(file.length());

         // Read and write file content
         try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = bis.read(buffer)) != -1) {
               out.write(buffer, 0, bytesRead);
            }
            out.flush();
         }

         file.length();
         file.getAbsolutePath();

         // Progress update
         int progress = start + (int)Math.round((double)(index + 1) * 1.0 / (double)fileCount * (double)range);
         long currentTime = SystemClock.uptimeMillis();
         if (progress != lastProgress && currentTime - lastTime >= 500L) {
            progressListener.onProgress(itemId, progress);
            lastProgress = progress;
            lastTime = currentTime;
         }
      }
   }

   /**
    * Sends one item: the value 2, the item index, then a kind code and that kind's fields.
    * installApkFromStream starts reading at the index, so the leading 2 must already be consumed
    * when it is called. Kind 0 or 1 is a photo or video, kind 2 an application sent with its base
    * APK, kind 3 one sent with package details and its native library files. Any other item type
    * fails with a TransferException.
    */
   public static void writeTransferItem(DataOutputStream out, SendItem item, TransferCallback progressListener) throws IOException, TransferException {
      out.writeInt(2);
      progressListener.onTaskStarted(item.index);
      out.writeInt(item.index);
      progressListener.onProgress(item.index, 1);
      
      if (item.item instanceof ChaosPlugInfo) {
         ChaosPlugInfo plugInfo = (ChaosPlugInfo) item.item;
         progressListener.onProgress(item.index, 2);
         // Independent plugins travel as kind 2 with the APK itself; all others as kind 3.
         out.writeInt(plugInfo.independent ? 2 : 3);
         
         progressListener.onProgress(item.index, 3);
         out.writeUTF(plugInfo.packageName);
         progressListener.onProgress(item.index, 4);
         out.writeUTF(plugInfo.appName);
         
         Drawable icon = AppIconLoader.loadIcon(CRuntime.appContext, plugInfo);
         progressListener.onProgress(item.index, 5);
         
         icon.getIntrinsicWidth();
         icon.getIntrinsicHeight();
         
         // A null bitmap is sent as icon length 0, which the receiver treats as no icon.
         Bitmap bitmap = DrawableConverter.toBitmap(icon);
         if (bitmap == null) {
            out.writeInt(0);
         } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] iconBytes = baos.toByteArray();
            out.writeInt(iconBytes.length);
            out.write(iconBytes);
            out.flush();
         }
         
         // Kind 2 fields: the hasType flag, the type byte, then the base APK as one
         // length-prefixed file occupying progress 10 to 30.
         if (plugInfo.independent) {
            progressListener.onProgress(item.index, 10);
            out.writeBoolean(plugInfo.hasType);
            out.writeByte(plugInfo.type);
            File baseApkFile = CEnvironment.getBaseApkFile(plugInfo.packageName, false);
            baseApkFile.length();
            writeFileWithProgress(out, baseApkFile, 10, 30, item.index, progressListener);
         } else {
            progressListener.onProgress(item.index, 10);
            ServiceHolder serviceHolder = ServiceHolder.getConnector();
            String pluginPkgName = plugInfo.packageName;
            InstalledPackage plugInfoService;
            // Any failure while querying the package service aborts this item with a
            // TransferException naming the package.
            try {
               plugInfoService = ((IChaosManager)serviceHolder.getService()).getUserInfo(pluginPkgName);
            } catch (Exception e) {
               e.printStackTrace();
               throw new TransferException("Unable to read package info: " + pluginPkgName);
            }
            
            out.writeUTF(plugInfoService.versionName);
            out.writeInt(plugInfoService.versionCode);
            // A null abi is sent as an empty string because writeUTF cannot write null.
            out.writeUTF(plugInfoService.abi == null ? "" : plugInfoService.abi);
            out.writeBoolean(plugInfoService.is64Bit);
            out.writeUTF(plugInfoService.packageName);

            File libFile = CEnvironment.getPackageLibDir(plugInfo.packageName);
            ArrayList<String> libFilePaths = FileUtils2.listFilePaths(libFile);
            String libRootPath = libFile.getAbsolutePath();
            // Native libraries go out as a file list relative to the library directory, covering
            // progress 10 to 30.
            writeFilesWithProgress(out, libRootPath, libFilePaths, 10, 30, item.index, progressListener);
         }
         
         // Both application kinds then send the external user package directory (30 to 45) and the
         // internal one (45 to 99) in that order, which the receiver reads back in the same order.
         progressListener.onProgress(item.index, 30);
         File userStorageDir = CEnvironment.getExternalUserPackageDir(plugInfo.userId, plugInfo.packageName);
         ArrayList<String> userStorageFilePaths = FileUtils2.listFilePaths(userStorageDir);
         String userStorageRootPath = userStorageDir.getAbsolutePath();
         writeFilesWithProgress(out, userStorageRootPath, userStorageFilePaths, 30, 45, item.index, progressListener);

         File userAppDataDir = CEnvironment.getUserPackageDir(plugInfo.userId, plugInfo.packageName);
         ArrayList<String> userAppDataFilePaths = FileUtils2.listFilePaths(userAppDataDir);
         String userAppDataRootPath = userAppDataDir.getAbsolutePath();
         writeFilesWithProgress(out, userAppDataRootPath, userAppDataFilePaths, 45, 99, item.index, progressListener);

         // Set explicitly because the throttled loops may not have reported their final value.
         progressListener.onProgress(item.index, 99);
      } else if (item.item instanceof MediaFileItem) {
         MediaFileItem mediaItem = (MediaFileItem) item.item;
         // Write media type: 1 for video, 0 for photo
         out.writeInt(mediaItem.isVideo ? 1 : 0);
         progressListener.onProgress(item.index, 2);
         
         File file = new File(mediaItem.path);
         int itemId = item.index;
         String filePath = file.getAbsolutePath();
         // Only the name after the last "/" is sent; the receiver picks its own directory.
         int lastIndex = filePath.lastIndexOf("/");
         String fileName;
         if (lastIndex != -1) {
            fileName = filePath.substring(lastIndex + 1);
         } else {
            fileName = filePath;
         }
         
         progressListener.onProgress(itemId, 3);
         out.writeUTF(fileName);
         // Media content uses progress 4 to 99, after the steps 1 to 3 reported above.
         writeFileWithProgress(out, file, 4, 99, itemId, progressListener);
         progressListener.onProgress(item.index, 99);
      } else {
         // Reached for any item that is neither a plugin nor a media file.
         throw new TransferException("\u4f20\u8f93\u7684\u7c7b\u578b\u6709\u8bef");
      }
   }

   /**
    * Turns response headers into a cache entry whose softTtl and ttl are absolute
    * epoch-millisecond times. Returns null when there are no headers or when Cache-Control
    * contains no-cache or no-store. Cache-Control, if present, wins over Expires: with max-age=60
    * and stale-while-revalidate=30 at time now, softTtl is now + 60000 and ttl is now + 90000.
    * must-revalidate or proxy-revalidate makes ttl equal softTtl.
    */
   public static CacheEntryHeader parseCacheHeaders(RawResponse response) {
      long now = System.currentTimeMillis();
      Map<String, String> headers = response.headerMap;
      if (headers == null) {
         return null;
      } else {
         long serverDate = 0L;
         long maxAge = 0L;
         long staleWhileRevalidate = 0L;
         long serverExpires = 0L;
         long lastModified = 0L;
         long softExpire;
         long finalExpire;
         boolean hasCacheControl = false;
         boolean mustRevalidate = false;
         String date = headers.get("Date");
         if (date != null) {
            serverDate = parseHttpDate(date);
         }

         String cacheControl = headers.get("Cache-Control");
         if (cacheControl != null) {
            // Tokens are trimmed before comparison, so "public, max-age=60" yields the token
            // "max-age=60".
            String[] tokens = cacheControl.split(",", 0);

            for(int index = 0; index < tokens.length; ++index) {
               String token = tokens[index].trim();
               // Returns as soon as the directive is seen, so no later token can override it.
               if (token.equals("no-cache") || token.equals("no-store")) {
                  return null;
               }

               if (token.startsWith("max-age=")) {
                  try {
                     // 8 is the length of "max-age="; a non-numeric value leaves maxAge at 0.
                     maxAge = Long.parseLong(token.substring(8));
                  } catch (Exception e) {
                     // Unparsable value: keep the default
                  }
               } else if (token.startsWith("stale-while-revalidate=")) {
                  try {
                     // 23 is the length of "stale-while-revalidate=".
                     staleWhileRevalidate = Long.parseLong(token.substring(23));
                  } catch (Exception e) {
                     // Unparsable value: keep the default
                  }
               } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                  mustRevalidate = true;
               }
            }

            // Set even when no token was recognised, so a Cache-Control header holding only
            // unknown directives gives maxAge 0, softTtl equal to now, and Expires is ignored.
            hasCacheControl = true;
         }

         String expiresHeader = headers.get("Expires");
         if (expiresHeader != null) {
            serverExpires = parseHttpDate(expiresHeader);
         }

         String lastModifiedHeader = headers.get("Last-Modified");
         if (lastModifiedHeader != null) {
            lastModified = parseHttpDate(lastModifiedHeader);
         }

         String etag = headers.get("ETag");
         if (hasCacheControl) {
            softExpire = now + maxAge * 1000L;
            if (mustRevalidate) {
               finalExpire = softExpire;
            } else {
               finalExpire = softExpire + staleWhileRevalidate * 1000L;
            }
         } else if (serverDate > 0L && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
         } else {
            // Missing or unusable dates leave both times at 0, so the entry counts as already
            // expired.
            softExpire = 0L;
            finalExpire = 0L;
         }

         CacheEntryHeader entry = new CacheEntryHeader();
         entry.data = response.body;
         entry.etag = etag;
         entry.softTtl = softExpire;
         entry.ttl = finalExpire;
         entry.serverDate = serverDate;
         entry.lastModified = lastModified;
         entry.responseHeaders = headers;
         entry.allResponseHeaders = response.headerList;
         return entry;
      }
   }

   /**
    * A non-null list is wrapped in MappingSourceList; a null one goes to SecondaryMappingSource
    * instead, together with the mapper.
    */
   public static AbstractList wrapList(List list, ListMapper mapper) {
      return list != null ? new MappingSourceList(list, mapper) : new SecondaryMappingSource(list, mapper);
   }

   /**
    * Parses an HTTP date into epoch milliseconds, or 0 on failure. The US locale makes English day
    * and month names parse whatever the device language, and GMT is set explicitly as the base
    * time zone.
    */
   public static long parseHttpDate(String dateStr) {
      try {
         SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
         format.setTimeZone(TimeZone.getTimeZone("GMT"));
         return format.parse(dateStr).getTime();
      } catch (ParseException ex) {
         // The values "0" and "-1" are logged only at verbose level; any other unparsable value is
         // logged as an error. Both fall back to 0.
         if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
            Log.e("Volley", HttpLog.buildMessage("Unable to parse dateStr: %s, falling back to 0", dateStr), ex);
         } else {
            HttpLog.verbose("Unable to parse dateStr: %s, falling back to 0", dateStr);
         }

         return 0L;
      }
   }

   /**
    * Closes each non-null argument in order; a failure is printed and the remaining ones are still
    * closed, so nothing is thrown to the caller.
    */
   public static void closeQuietly(AutoCloseable... closeables) {
      for(AutoCloseable closeable : closeables) {
         if (closeable != null) {
            try {
               CommonUtils.closeResource(closeable);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Writes a presence marker 1 followed by the value, or only 0 for null; readParcelable mirrors
    * this layout.
    */
   public static void writeParcelable(Parcel dest, Parcelable value) {
      if (value != null) {
         dest.writeInt(1);
         value.writeToParcel(dest, 0);
      } else {
         dest.writeInt(0);
      }
   }

   public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
      // Any non-zero marker counts as present, and the creator then reads the value from the
      // current parcel position.
      return in.readInt() != 0 ? creator.createFromParcel(in) : null;
   }

   /**
    * Builds a bundle of named timing values only when the TIMING_EXTRAS flag is on; otherwise the
    * bundle is empty. Only the first two pairs are read, so at least two must be passed, each with
    * a String key and a Long value. A pair with an empty key or a value of 0 or less is left out.
    */
   public static Bundle createBundle(Pair... pairs) {
      Bundle bundle = new Bundle();
      if ((Boolean)zzba.zzc().a(FeatureFlags.TIMING_EXTRAS)) {
         for(int i = 0; i < 2; ++i) {
            Pair pair = pairs[i];
            if (!TextUtils.isEmpty((CharSequence)pair.first) && (Long)pair.second > 0L) {
               bundle.putLong((String)pair.first, (Long)pair.second);
            }
         }
      }

      return bundle;
   }

   /**
    * Drains the iterator into a new list in iteration order; an already exhausted iterator gives
    * an empty list.
    */
   public static ArrayList toList(ElementIterator iterator) {
      ArrayList list = new ArrayList<>();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }

   /**
    * Always builds the fallback AEAD from the key bytes. When the Conscrypt provider exists and
    * offers AES-CMAC, it also builds a Conscrypt-backed primitive and returns both wrapped in
    * DualAead. A missing provider or algorithm raises a GeneralSecurityException, and the fallback
    * is returned alone.
    */
   public static AeadPrimitive createAead(AeadParams aeadParams) {
      KeyMaterial keyMaterial = aeadParams.keyMaterial;
      FallbackAead fallbackPrimitive = new FallbackAead(((KeyBytes) keyMaterial.value).toByteArray());

      try {
         Provider conscrypt = ConscryptProvider.getProvider();
         if (conscrypt == null) {
            throw new GeneralSecurityException("Conscrypt not available");
         }

         // Only probes availability; the Mac is discarded, and a missing algorithm throws
         // NoSuchAlgorithmException, a GeneralSecurityException that lands in the catch.
         Mac.getInstance("AESCMAC", conscrypt);
         Policy conscryptPrimitive = new Policy(((KeyBytes) keyMaterial.value).toByteArray(), conscrypt);
         return new DualAead(fallbackPrimitive, conscryptPrimitive);
      } catch (GeneralSecurityException e) {
         return fallbackPrimitive;
      }
   }

   /**
    * Appends a tag of the form SimpleName{hexIdentityHash, such as "Foo{1b6d3586"; the closing
    * brace is left to the caller. A null object appends "null" with no brace.
    */
   public static void buildShortClassTag(Object object, StringBuilder builder) {
      if (object == null) {
         builder.append("null");
         return;
      }
      String simpleName = object.getClass().getSimpleName();
      // Anonymous classes have an empty simple name, so the binary name is cut after its last dot:
      // "a.b.Outer$1" becomes "Outer$1".
      if (simpleName.length() <= 0) {
         simpleName = object.getClass().getName();
         int lastDot = simpleName.lastIndexOf('.');
         if (lastDot > 0) {
            simpleName = simpleName.substring(lastDot + 1);
         }
      }
      builder.append(simpleName);
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(object)));
   }

   public static void requireCondition(String message, boolean condition) {
      if (!condition) {
         ArgumentChecker.throwIllegalArgument(message);
      }
   }

   public static void requireTrue(boolean condition) {
      if (!condition) {
         StateChecker.throwIllegalArgumentEmpty();
      }
   }

   /**
    * Both bounds are inclusive: with min 0 and max 3, actual 3 passes and 4 fails with "name is
    * out of range of [0, 3] (too high)". The US locale keeps the digits ASCII.
    */
   public static void requireInRange(int actual, int min, int max, String name) {
      if (actual < min) {
         throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max));
      } else if (actual > max) {
         throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max));
      }
   }

   public static void requireNonNull(Object obj, String errorMessage) {
      if (obj == null) {
         ViewBindingError.fail(errorMessage);
      }
   }

   public static void requireConditionWithMessage(String message, boolean condition) {
      if (!condition) {
         ArgumentChecker.throwIllegalState(message);
      }
   }

   /**
    * Picks the font closest to the requested style: bit 1 asks for bold (weight 700, otherwise
    * 400) and bit 2 for italic. The score is twice the weight distance plus 1 for an italic
    * mismatch, so any weight difference outweighs slant. For style 3 with fonts (700, upright) and
    * (600, italic) the scores are 1 and 200, so the upright bold wins. Ties keep the earlier font;
    * an empty array returns null.
    */
   public static FontFileEntry selectBestWeightMatch(int requestedStyle, FontFileEntry[] fonts) {
      int targetWeight = (requestedStyle & 1) == 0 ? 400 : 700;
      boolean isItalic = (requestedStyle & 2) != 0;
      FontFileEntry best = null;
      int bestScore = Integer.MAX_VALUE;

      for(FontFileEntry font : fonts) {
         int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == isItalic ? 0 : 1);
         if (best == null || bestScore > score) {
            best = font;
            bestScore = score;
         }
      }

      return best;
   }

   /**
    * Builds the list of camera2 workarounds for one camera. For each quirk a device test is
    * computed from Build fields and the camera's characteristics and passed to
    * quirkSet.isApplicable, whose answer alone decides whether the quirk is added. When the quirk
    * settings state cannot be read, the error is logged and null is returned. The finished
    * collection is logged with every quirk class name.
    */
   public static QuirkCollection createCameraQuirks(CameraInfoSource cameraInfoSource) {
      QuirkSet quirkSet;
      try {
         Object state = QuirkSettingsStore.DEFAULT.observable.state.get();
         // An ErrorState is wrapped as a future with a null value and flag 1, any other state as a
         // future holding it; a get that throws ends in the catch below.
         quirkSet = (QuirkSet) (state instanceof ErrorState ? new ImmediateFuture(null, (byte) 1) : new ImmediateFuture(state, (byte) 0)).get();
      } catch (ExecutionException | InterruptedException e) {
         LogUtil.error("Unexpected error in QuirkSettings StateObservable", e);
         return null;
      }

      ArrayList quirks = new ArrayList<>();
      Integer hwLevel = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      // Hardware level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY; the instanceof test also makes a
      // missing characteristic count as not legacy.
      boolean isLegacy = hwLevel instanceof Integer && hwLevel == 2;
      if (quirkSet.isApplicable(AeFpsRangeLegacyQuirk.class, isLegacy)) {
         quirks.add(new AeFpsRangeLegacyQuirk(cameraInfoSource));
      }

      hwLevel = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(AspectRatioLegacyApi21Quirk.class, false)) {
         quirks.add(new AspectRatioLegacyApi21Quirk());
      }

      String device = Build.DEVICE;
      // Build.DEVICE is lowercased with the US locale before the lookup, so the set must hold
      // lowercase names.
      if (quirkSet.isApplicable(JpegHalCorruptImageQuirk.class, JpegHalCorruptImageQuirk.a.contains(device.toLowerCase(Locale.US)))) {
         quirks.add(new JpegHalCorruptImageQuirk());
      }

      // Needs both a listed lowercase model and the front lens.
      boolean condition = JpegCaptureDownsizingQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
      if (quirkSet.isApplicable(JpegCaptureDownsizingQuirk.class, condition)) {
         quirks.add(new JpegCaptureDownsizingQuirk());
      }

      Integer supportedHardwareLevel = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(CamcorderProfileResolutionQuirk.class, supportedHardwareLevel instanceof Integer && supportedHardwareLevel == 2)) {
         CamcorderProfileResolutionQuirk profileResolutionQuirk = new CamcorderProfileResolutionQuirk();
         cameraInfoSource.getStreamConfigurationMap();
         quirks.add(profileResolutionQuirk);
      }

      String hardware = Build.HARDWARE;
      // Matches either hardware name, ignoring case, and only for the back lens.
      condition = ("samsungexynos7420".equalsIgnoreCase(hardware) || "universal7420".equalsIgnoreCase(hardware)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
      if (quirkSet.isApplicable(CaptureNoResponseQuirk.class, condition)) {
         quirks.add(new CaptureNoResponseQuirk());
      }

      Integer hwLevelInt = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(LegacyCameraOutputConfigNullPointerQuirk.class, hwLevelInt instanceof Integer && hwLevelInt == 2)) {
         quirks.add(new LegacyCameraOutputConfigNullPointerQuirk());
      }

      isLegacy = false;
      // Tested only below Android 10 (Q); from Q on this quirk's device test is false.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
         hwLevelInt = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
         isLegacy = hwLevelInt instanceof Integer && hwLevelInt == 2;
      }

      if (quirkSet.isApplicable(LegacyCameraSurfaceCleanupQuirk.class, isLegacy)) {
         quirks.add(new LegacyCameraSurfaceCleanupQuirk());
      }

      // The model is uppercased here, unlike the lowercase lookups above, so each set must use the
      // case its own lookup applies.
      condition = ImageCaptureWashedOutImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
      if (quirkSet.isApplicable(ImageCaptureWashedOutImageQuirk.class, condition)) {
         quirks.add(new ImageCaptureWashedOutImageQuirk());
      }

      condition = CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
      if (quirkSet.isApplicable(CameraNoResponseWhenEnablingFlashQuirk.class, condition)) {
         quirks.add(new CameraNoResponseWhenEnablingFlashQuirk());
      }

      // A fixed list of brand and model pairs, each compared ignoring case.
      condition = ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-A920F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J415F".equalsIgnoreCase(Build.MODEL)) || ("xiaomi".equalsIgnoreCase(Build.BRAND) && "Mi A1".equalsIgnoreCase(Build.MODEL));
      if (quirkSet.isApplicable(YuvImageOnePixelShiftQuirk.class, condition)) {
         quirks.add(new YuvImageOnePixelShiftQuirk());
      }

      boolean isTooSlow = false;

      // Prefix match: any model starting with a listed entry counts, back lens only.
      for(Object model : FlashTooSlowQuirk.a) {
         if (Build.MODEL.toUpperCase(Locale.US).startsWith((String) model) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
            isTooSlow = true;
            break;
         }
      }

      if (quirkSet.isApplicable(FlashTooSlowQuirk.class, isTooSlow)) {
         quirks.add(new FlashTooSlowQuirk());
      }

      // Samsung devices below Android 13, front lens only.
      condition = Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
      if (quirkSet.isApplicable(AfRegionFlipHorizontallyQuirk.class, condition)) {
         quirks.add(new AfRegionFlipHorizontallyQuirk());
      }

      Integer hwLevelNullable = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(ConfigureSurfaceToSecondarySessionFailQuirk.class, hwLevelNullable instanceof Integer && hwLevelNullable == 2)) {
         quirks.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
      }

      hwLevelNullable = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(PreviewOrientationIncorrectQuirk.class, hwLevelNullable instanceof Integer && hwLevelNullable == 2)) {
         quirks.add(new PreviewOrientationIncorrectQuirk());
      }

      hwLevelNullable = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(CaptureSessionStuckQuirk.class, hwLevelNullable instanceof Integer && hwLevelNullable == 2)) {
         quirks.add(new CaptureSessionStuckQuirk());
      }

      // Models in set b count only on the front lens; models in set a count on any lens.
      boolean backFlashNotFireDevice = ImageCaptureFlashNotFireQuirk.b.contains(Build.MODEL.toLowerCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
      boolean allFlashNotFireDevice = ImageCaptureFlashNotFireQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US));
      condition = backFlashNotFireDevice || allFlashNotFireDevice;
      if (quirkSet.isApplicable(ImageCaptureFlashNotFireQuirk.class, condition)) {
         quirks.add(new ImageCaptureFlashNotFireQuirk());
      }

      condition = ImageCaptureWithFlashUnderexposureQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
      if (quirkSet.isApplicable(ImageCaptureWithFlashUnderexposureQuirk.class, condition)) {
         quirks.add(new ImageCaptureWithFlashUnderexposureQuirk());
      }

      condition = ImageCaptureFailWithAutoFlashQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US)) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
      if (quirkSet.isApplicable(ImageCaptureFailWithAutoFlashQuirk.class, condition)) {
         quirks.add(new ImageCaptureFailWithAutoFlashQuirk());
      }

      hwLevelNullable = (Integer)cameraInfoSource.getCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      if (quirkSet.isApplicable(IncorrectCaptureStateQuirk.class, hwLevelNullable instanceof Integer && hwLevelNullable == 2)) {
         quirks.add(new IncorrectCaptureStateQuirk());
      }

      isTooSlow = false;

      // Exact match on the uppercased model, front lens only; isTooSlow is reused here as the
      // result flag.
      for(Object model : TorchFlashRequiredFor3aUpdateQuirk.a) {
         if (Build.MODEL.toUpperCase(Locale.US).equals(model) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
            isTooSlow = true;
            break;
         }
      }

      if (quirkSet.isApplicable(TorchFlashRequiredFor3aUpdateQuirk.class, isTooSlow)) {
         quirks.add(new TorchFlashRequiredFor3aUpdateQuirk());
      }

      // Compares Build.MANUFACTURER rather than Build.BRAND, ignoring case.
      condition = ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j320f".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j700f".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j111f".equalsIgnoreCase(Build.MODEL)) || ("OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "A37F".equalsIgnoreCase(Build.MODEL)) || ("Samsung".equalsIgnoreCase(Build.MANUFACTURER) && "sm-j510fn".equalsIgnoreCase(Build.MODEL));
      if (quirkSet.isApplicable(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, condition)) {
         quirks.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
      }

      boolean isHuawei = "Huawei".equalsIgnoreCase(Build.MANUFACTURER);
      if (quirkSet.isApplicable(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, isHuawei)) {
         quirks.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
      }

      // The Pixel 4 XL counts only on Android 10 exactly; the Samsung entries match by device
      // codename rather than model.
      condition = ("blu".equalsIgnoreCase(Build.BRAND) && "studio x10".equalsIgnoreCase(Build.MODEL)) || ("itel".equalsIgnoreCase(Build.BRAND) && "itel w6004".equalsIgnoreCase(Build.MODEL)) || ("vivo".equalsIgnoreCase(Build.BRAND) && "vivo 1805".equalsIgnoreCase(Build.MODEL)) || ("positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL)) || ("pixel 4 xl".equalsIgnoreCase(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) || ("motorola".equalsIgnoreCase(Build.BRAND) && "moto e13".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && ("gta8".equalsIgnoreCase(Build.DEVICE) || "gta8wifi".equalsIgnoreCase(Build.DEVICE)));
      if (quirkSet.isApplicable(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, condition)) {
         quirks.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
      }

      condition = "Pixel 8".equalsIgnoreCase(Build.MODEL) && (Integer) cameraInfoSource.getCharacteristic(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
      if (quirkSet.isApplicable(TemporalNoiseQuirk.class, condition)) {
         quirks.add(new TemporalNoiseQuirk());
      }

      // && binds tighter than ||, so this is five alternatives. SOC_MANUFACTURER is read only on
      // Android 12 (S) and later, where the field exists; short-circuiting skips it below that.
      condition = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(Build.MODEL.toLowerCase(Locale.US)) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && "Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER) || Build.HARDWARE.toLowerCase(Locale.US).startsWith("ums") || "itel".equalsIgnoreCase(Build.BRAND) && Build.HARDWARE.toLowerCase(Locale.US).startsWith("sp") || "HUAWEI".equalsIgnoreCase(Build.BRAND) && "FIG-LX1".equalsIgnoreCase(Build.MODEL);
      if (quirkSet.isApplicable(ImageCaptureFailedForVideoSnapshotQuirk.class, condition)) {
         quirks.add(new ImageCaptureFailedForVideoSnapshotQuirk());
      }

      // Any Samsung model whose lowercased name starts with "sm-m556".
      condition = "samsung".equalsIgnoreCase(Build.BRAND) && Build.MODEL.toLowerCase(Locale.US).startsWith("sm-m556");
      if (quirkSet.isApplicable(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class, condition)) {
         quirks.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
      }

      QuirkCollection cameraQuirks = new QuirkCollection(quirks);
      LevelCheckedLog.debug("CameraQuirks", "camera2 CameraQuirks = ".concat(QuirkCollection.joinClassNames(cameraQuirks)));
      return cameraQuirks;
   }

   /**
    * Unwraps the Java class held by the ClassRefImpl; any other KotlinClassRef implementation
    * fails the cast with ClassCastException.
    */
   public static final Class getJavaClass(KotlinClassRef kClass) {
      return ((ClassRefImpl) kClass).getClassValue();
   }

   /**
    * Like getJavaClass, but maps primitive classes to their boxed forms: int gives Integer.class
    * and void gives Void.class; reference types come back unchanged.
    */
   public static final Class getWrapperClass(KotlinClassRef kClass) {
      Class javaClass = ((ClassRefImpl) kClass).getClassValue();
      Class wrapperClass;

      if (javaClass.isPrimitive()) {
         switch (javaClass.getName()) {
            case "boolean":
               wrapperClass = Boolean.class;
               break;
            case "char":
               wrapperClass = Character.class;
               break;
            case "byte":
               wrapperClass = Byte.class;
               break;
            case "short":
               wrapperClass = Short.class;
               break;
            case "int":
               wrapperClass = Integer.class;
               break;
            case "float":
               wrapperClass = Float.class;
               break;
            case "long":
               wrapperClass = Long.class;
               break;
            case "double":
               wrapperClass = Double.class;
               break;
            case "void":
               wrapperClass = Void.class;
               break;
            default:
               wrapperClass = javaClass;
         }
      } else {
         wrapperClass = javaClass;
      }

      return wrapperClass;
   }

   /**
    * Parses pieces[index] as a control point and enforces 0 to 1 inclusive; a non-numeric piece
    * throws NumberFormatException from parseFloat before the range check.
    */
   public static float parseEasingPoint(int index, String[] pieces) {
      float point = Float.parseFloat(pieces[index]);
      if (point >= 0.0F && point <= 1.0F) {
         return point;
      } else {
         throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + point);
      }
   }

   /**
    * True for any value shaped name(...): "cubic-bezier(0,0,1,1)" matches "cubic-bezier". The
    * arguments themselves are not checked.
    */
   public static boolean isFunctionCall(String attrValueString, String functionName) {
      return attrValueString.startsWith(functionName.concat("(")) && attrValueString.endsWith(")");
   }

   /**
    * Returns the MD5 of the file's contents as 32 lowercase hex characters. A path that is not a
    * regular file, or any exception while hashing, gives "" instead.
    */
   public static String md5Hex(File file) {
      if (file.isFile()) {
         byte[] buffer = new byte[1024];

         MessageDigest digest;
         try {
            digest = MessageDigest.getInstance("MD5");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

            while(true) {
               int len;
               if ((len = bufferedInputStream.read(buffer, 0, buffer.length)) == -1) {
                  if (!TextUtils.isEmpty(null)) {
                     throw null;
                  }

                  bufferedInputStream.close();
                  break;
               }

               digest.update(buffer, 0, len);
            }
         } catch (Exception e) {
            // The exception is passed to an error reporter with fixed arguments, and the empty
            // string tells the caller hashing failed.
            com.bytedance.sdk.openadsdk.fpz.rz.kgy(e, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOUE7Un0pRD204=", "fechkCu5ZdeFWA==", "XOs5swqwbOqkH+BUmBmTKVf6", 858);
            return "";
         }

         byte[] md5Bytes = digest.digest();
         if (md5Bytes != null && md5Bytes.length > 0) {
            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] resultCharArray = new char[md5Bytes.length * 2];
            int k = 0;

            // Each byte becomes two digits, high nibble first. For byte 0xA5 (-91), >>> 4 works on
            // the sign-extended int, but & 15 keeps only nibble 10, giving 'a'; the low nibble
            // gives '5'.
            for(byte byteMD5 : md5Bytes) {
               resultCharArray[k++] = hexDigits[byteMD5 >>> 4 & 15];
               resultCharArray[k++] = hexDigits[byteMD5 & 15];
            }

            return new String(resultCharArray);
         } else {
            return "";
         }
      } else {
         return "";
      }
   }

   /**
    * Reads a long length, then exactly that many bytes into filePath, creating missing parent
    * directories. Each read asks for at most the bytes still due, so no byte of the next field is
    * consumed. An early end of stream raises a TransferException, and on any failure the partial
    * file is deleted before the exception is rethrown.
    */
   public static void readFileFromStream(DataInputStream in, String filePath, int progressStart, int progressEnd, int itemId, TransferCallback progressListener) throws IOException, TransferException {
      long fileSize = in.readLong();

      File targetFile = new File(filePath);
      File parentDir = targetFile.getParentFile();
      if (!parentDir.exists()) {
         parentDir.mkdirs();
      }

      byte[] buffer = new byte[8192];
      try {
         int range = progressEnd - progressStart;
         BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(targetFile));
         int lastProgress = -1;
         long totalRead = 0L;
         long lastTime = 0L;

         try {
            // For length 0 the loop does not run and an empty target file is left.
            while(totalRead < fileSize) {
               int readLen = in.read(buffer, 0, (int)Math.min(8192L, fileSize - totalRead));
               if (readLen == -1) {
                  throw new TransferException("文件未读完");
               }

               fos.write(buffer, 0, readLen);
               totalRead += (long)readLen;
               if (fileSize > 0L) {
                  int progress = progressStart + (int)Math.round((double)totalRead * 1.0 / (double)fileSize * (double)range);
                  long currentTime = SystemClock.uptimeMillis();
                  // Same throttle as on the sending side: one report per changed value, at most
                  // every 500 ms.
                  if (progress != lastProgress && currentTime - lastTime >= 500L) {
                     progressListener.onProgress(itemId, progress);
                     lastProgress = progress;
                     lastTime = currentTime;
                  }
               }
            }

            fos.flush();
         } catch (Throwable exception) {
            try {
               fos.close();
            } catch (Throwable closeException) {
               exception.addSuppressed(closeException);
            }

            throw exception;
         }

         fos.close();
      } catch (Exception e) {
         // A failed delete is only printed, so the original transfer error still reaches the
         // caller.
         if (targetFile.exists()) {
            try {
               targetFile.delete();
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }

         throw e;
      }
   }

   /**
    * Reads a list of files from the stream and writes them below the given root directory.
    * With a null root directory the file contents are read and discarded.
    */
   public static void readFilesFromStream(DataInputStream in, File rootDir, int progressStart, int progressEnd, int itemId, TransferCallback progressListener) throws IOException, TransferException {
      // The count comes first; each record then holds a relative path, a long size and the
      // content, exactly as writeFilesWithProgress writes them. A count of 0 reads nothing
      // further.
      int fileCount = in.readInt();
      String rootPath = rootDir != null ? rootDir.getAbsolutePath() : null;
      int range = progressEnd - progressStart;
      long lastTime = 0;
      int lastProgress = -1;

      for (int i = 0; i < fileCount; i++) {
         String relPath = in.readUTF();
         
         // If rootDir is provided, write file
         if (rootDir != null && rootPath != null) {
            // Resolution and the containment check happen before the size is read, so a rejected
            // path aborts the transfer with that record's content still unread.
            String absPath = resolveInsideRoot(rootDir, relPath).getAbsolutePath();
            
            long fileSize = in.readLong();
            if (fileSize < 0) {
               throw new TransferException(StringHelper.appendLong(fileSize, "Invalid file size: "));
            }

            File targetFile = new File(absPath);
            File parentDir = targetFile.getParentFile();
            if (!parentDir.exists()) {
               parentDir.mkdirs();
            }

            // try-with-resources closes the output file even when reading fails part-way.
            try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(targetFile))) {
               byte[] buffer = new byte[8192];
               long totalRead = 0;

               while (totalRead < fileSize) {
                  long remaining = fileSize - totalRead;
                  // Caps each read at the bytes left, so the next record's path is never consumed
                  // as content.
                  int maxLen = (remaining < buffer.length) ? (int) remaining : buffer.length;

                  int readLen = in.read(buffer, 0, maxLen);
                  if (readLen == -1) {
                     throw new TransferException("Unexpected end of stream while reading file content.");
                  }
                  fos.write(buffer, 0, readLen);
                  totalRead += readLen;
               }
               fos.flush();
            }
         } else {
            // Read but don't write
            long fileSize = in.readLong();
            if (fileSize < 0) {
                throw new TransferException(StringHelper.appendLong(fileSize, "Invalid file size: "));
            }

            // The content is still read to its end so the stream stays aligned on the next record.
            byte[] buffer = new byte[8192];
            long totalRead = 0;
            while (totalRead < fileSize) {
                long remaining = fileSize - totalRead;
                int maxLen = (remaining < buffer.length) ? (int) remaining : buffer.length;

                int readLen = in.read(buffer, 0, maxLen);
                if (readLen == -1) {
                    throw new TransferException("Unexpected end of stream while reading file content.");
                }
                totalRead += readLen;
            }
         }
         
         // With progressStart 10, progressEnd 30 and 4 files, the second file reports 10 +
         // round(2/4 * 20) = 20.
         int progress = progressStart + (int) Math.round((double) (i + 1) * 1d / (double) fileCount * range);
         long currentTime = SystemClock.uptimeMillis();
         if (progress != lastProgress && currentTime - lastTime >= 500) {
            progressListener.onProgress(itemId, progress);
            lastProgress = progress;
            lastTime = currentTime;
         }
      }
   }

   /**
    * Canonicalises both root and target, resolving "..", "." and symbolic links, then requires the
    * target to lie strictly below the root. With root /data/r, "a/b.txt" passes, while "../x"
    * becomes /data/x and fails. The separator appended to the prefix keeps a sibling like /data/r2
    * from passing, and an empty relPath resolves to the root itself and fails as well.
    */
   private static File resolveInsideRoot(File rootDir, String relPath) throws IOException, TransferException {
      File root = rootDir.getCanonicalFile();
      File target = new File(root, relPath).getCanonicalFile();
      String rootCanonicalPath = root.getPath();
      String prefix = rootCanonicalPath.endsWith(File.separator) ? rootCanonicalPath : rootCanonicalPath + File.separator;
      if (!target.getPath().startsWith(prefix)) {
         throw new TransferException("Invalid file path: " + relPath);
      }
      return target;
   }

   /**
    * Receives one transfer item from the stream: a photo or video file, or an application
    * together with its icon, native libraries and user data.
    *
    * @param in The DataInputStream to read the item from.
    * @param listener The activity that shows the item's progress.
    * @return The id of the received item.
    * @throws IOException If an I/O error occurs during transfer.
    * @throws TransferException If a transfer logic error occurs.
    */
   public static int installApkFromStream(DataInputStream in, FileTransferReceiverActivity listener) throws IOException, TransferException {
      // The item index comes first; the value the sender writes ahead of it must already have been
      // read by the caller.
      int itemId = in.readInt();
      
      // Every update here passes 1 as the middle argument except the final one, which passes 2
      // together with 100.
      listener.updateItemState(itemId, 1, 1);
      
      // Kinds 0 and 1 are media, 2 and 3 applications; any other value reads nothing more, and the
      // item is still marked finished at 100.
      int type = in.readInt();
      
      if (type == 0 || type == 1) {
         // Media File (Photo/Video)
         boolean isVideo = type == 1;
         // getName keeps only the last path element of the name the sender wrote.
         String fileName = new File(in.readUTF()).getName();
         
         listener.updateItemState(itemId, 1, 2);
         String targetPath;
         // Videos and photos go to separate destinations picked by DeviceUtils and FileUtils2 from
         // the file name.
         if (isVideo) {
            targetPath = DeviceUtils.uniqueVideoFile(CRuntime.appContext, fileName).getAbsolutePath();
         } else {
            File dir = DeviceUtils.getPhotoDir(CRuntime.appContext);
            targetPath = FileUtils2.uniqueFile(dir, fileName).getAbsolutePath();
         }
         // Media content fills progress 2 to 100.
         readFileFromStream(in, targetPath, 2, 100, itemId, listener);
         
      } else if (type == 2 || type == 3) {
         // Application (2: sent with its APK, 3: sent with its install record)
         listener.updateItemState(itemId, 1, 2);
         String packageName = in.readUTF();
         listener.updateItemState(itemId, 1, 3);
         String appName = in.readUTF();
         listener.updateItemState(itemId, 1, 4);
         
         // Read icon bytes if present
         int iconLen = in.readInt();
         Bitmap icon = null;
         // Length 0 means the sender had no icon; only lengths from 1 byte to 10 MiB are read and
         // decoded. decodeByteArray returns null for data it cannot decode, which leaves icon
         // null.
         if (iconLen > 0 && iconLen <= 10 * 1024 * 1024) {
             byte[] iconBytes = new byte[iconLen];
             in.readFully(iconBytes);
             icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconLen);
         }
         
         if (icon != null) {
             icon.getWidth();
         }
         if (icon != null) {
             icon.getHeight();
         }

         listener.updateItemState(itemId, 1, 10);

         // Working directory for the received APK
         File tempDir = new File(CRuntime.appContext.getCacheDir(), "transfer");
         if (!tempDir.exists()) {
             tempDir.mkdirs();
         } else {
             FileUtils2.deleteContents(tempDir);
         }

         InstallResult result = null;

         if (type == 2) {
            // These two fields are the sender's hasType flag and type byte, passed straight on to
            // installPackage.
            boolean sInd = in.readBoolean();
            byte sType = in.readByte();
            
            File tempApk = new File(tempDir, "temp.apk");
            // The APK is stored in the temp directory with progress 10 to 30 before installation
            // begins.
            readFileFromStream(in, tempApk.getAbsolutePath(), 10, 30, itemId, listener);
            
            // A failed remote call comes back as result code -1.
            result = CPluginManager.getInstance().installPackage(packageName, appName, true, tempApk.getAbsolutePath(), sInd, sType);
            
         } else if (type == 3) {
            // Read in the order the sender writes them after kind 3: version name, version code, a
            // string, a boolean and a second string.
            String versionName = in.readUTF();
            int versionCode = in.readInt();
            String signature = in.readUTF();
            boolean hasLibraries = in.readBoolean();
            String extra = in.readUTF();
            
            result = CPluginManager.getInstance().installPackageFromFile(packageName, appName, versionName, versionCode, signature, hasLibraries, extra);
            
            // Library files are read only after a successful install record: into the package's
            // library directory when the result message is "1", otherwise read and discarded so
            // the stream stays in step.
            if (result.code == 0) {
                if ("1".equals(result.msg)) {
                    readFilesFromStream(in, CEnvironment.getPackageLibDir(packageName), 10, 30, itemId, listener);
                } else {
                    readFilesFromStream(in, null, 10, 30, itemId, listener);
                }
            }
         }

         int status = result.code;
         int userId = result.userId;

         // Any non-zero code aborts the item; for kind 3 the library list has then not been read
         // from the stream.
         if (status != 0) {
             throw new TransferException("InstallApk Error");
         }

         // The icon location depends on the userId returned by the installer, so it can only be
         // computed after the status check.
         File iconFile = CEnvironment.getPackageIconFile(userId, packageName, true);
         if (icon != null) {
            icon.getWidth();
            icon.getHeight();
            VersionUtils.saveBitmap(icon, iconFile);
         } else if (type == 2) {
            try {
               Drawable drawable = ConfigManager.getInstance().getApplicationInfo(CRuntime.userId, 0, packageName).loadIcon(CRuntime.appContext.getPackageManager());
               drawable.getIntrinsicWidth();
               drawable.getIntrinsicHeight();
               try {
                 // A failed conversion or save is printed and does not stop the restore.
                 Bitmap bm = VersionUtils.toBitmap(drawable);
                 VersionUtils.saveBitmap(bm, iconFile);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } catch (Exception e) {
               // Ignore icon saving failure
            }
         }

         listener.updateItemState(itemId, 1, 30);

         // External then internal user data, matching the sender's order and its progress ranges
         // 30 to 45 and 45 to 99.
         readFilesFromStream(in, CEnvironment.getExternalUserPackageDir(userId, packageName), 30, 45, itemId, listener);
         readFilesFromStream(in, CEnvironment.getUserPackageDir(userId, packageName), 45, 99, itemId, listener);
         
         // Clean up
         FileUtils2.deleteContents(tempDir);
         
         // Sent only after the application's files and data have been fully written.
         CRuntime.appContext.sendBroadcast(new Intent("MAIN_REINIT"));
      }

      // Reached for media, applications and unknown kinds alike.
      listener.updateItemState(itemId, 2, 100);
      return itemId;
   }

   /**
    * Reads a count, then for each entry an int length and that many bytes of a marshalled Parcel,
    * each wrapped in a ParcelHolder. A negative length throws NegativeArraySizeException, and a
    * short stream makes readFully throw EOFException.
    */
   public static ArrayList readParcelables(DataInputStream is) throws IOException {
      ArrayList parcels = new ArrayList<>();
      int count = is.readInt();
      for (int i = 0; i < count; i++) {
         int len = is.readInt();
         byte[] buf = new byte[len];
         is.readFully(buf);
         Parcel parcel = Parcel.obtain();
         parcel.unmarshall(buf, 0, len);
         // unmarshall leaves the position at the end of the data, so it is rewound for readers to
         // start at the first value.
         parcel.setDataPosition(0);
         parcels.add(new ParcelHolder(parcel));
      }
      return parcels;
   }

   /**
    * Resolves a motion easing theme attribute into an interpolator. An unset attribute returns the
    * default. A string value is an interpolator resource, loaded by its resourceId, or one of the
    * cubic-bezier(...) and path(...) forms; other value types go to ArgumentChecker.
    */
   public static TimeInterpolator resolveThemeInterpolator(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
      TypedValue value = new TypedValue();
      if (!context.getTheme().resolveAttribute(attrResId, value, true)) {
         return defaultInterpolator;
      }
      // With resolveRefs true, a reference to an interpolator resource resolves to its file path
      // as a string with resourceId set, which is why resources also take this branch.
      if (value.type == TypedValue.TYPE_STRING) {
         String valueString = String.valueOf(value.string);
         if (!isFunctionCall(valueString, "cubic-bezier") && !isFunctionCall(valueString, "path")) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
         }
         if (isFunctionCall(valueString, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier("; the trailing ")" is cut as well, so
            // "cubic-bezier(0.4,0,0.2,1)" yields four pieces. parseFloat tolerates the spaces left
            // after commas.
            String[] pieces = valueString.substring(13, valueString.length() - 1).split(",");
            // Exactly four control points are needed: x1, y1, x2 and y2.
            if (pieces.length == 4) {
               return EasingInterpolators.cubicBezier(parseEasingPoint(0, pieces), parseEasingPoint(1, pieces),
                       parseEasingPoint(2, pieces), parseEasingPoint(3, pieces));
            }
            ArgumentChecker.throwWithCount(pieces.length,
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ");
            return null;
         }
         if (isFunctionCall(valueString, "path")) {
            String pathData = CommonUtils.innerSubstring(1, 5, valueString);
            Path path = new Path();
            PathSegment[] segments = PathDataParser.parse(pathData);
            try {
               // A malformed path is reported and gives null instead of an interpolator.
               PathDataParser.applyTo(segments, path);
            } catch (RuntimeException e) {
               LogUtil.report("Error in parsing ".concat(pathData), e);
               return null;
            }
            return EasingInterpolators.fromPath(path);
         }
         ArgumentChecker.throwIllegalArgument("Invalid motion easing type: ".concat(valueString));
         return null;
      }
      ArgumentChecker.throwIllegalArgument("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
      return null;
   }

   /**
    * Stores the text around the cursor and the selection bounds in EditorInfo extras under the
    * EditorInfoCompat keys, creating the extras bundle when absent. The text is copied into a
    * SpannableStringBuilder; null text is stored as null.
    */
   public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
      if (editorInfo.extras == null) {
         editorInfo.extras = new Bundle();
      }
      SpannableStringBuilder surroundingText = text != null ? new SpannableStringBuilder(text) : null;
      editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
      editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
      editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
   }

   /**
    * Checks whether the input looks like an MP4 file. Returns null on success, otherwise the reason of the failure.
    */
   public static FormatSniffFailure sniffMp4(PeekableInput input, boolean fragmented) {
      // Walks box headers by peeking rather than consuming input. Container boxes moov, trak, mdia
      // and minf are entered by reading their first child next; other boxes are skipped whole when
      // they end within the search budget. The walk stops at the end of input, at a box that runs
      // past the budget, or at moof or mvex, which mark the stream fragmented.
      long inputLength = input.getLength();
      // The budget is 4096 bytes, or the input length when known and smaller: a known length of
      // 1000 gives 1000, an unknown one (-1) gives 4096.
      int bytesToSearch = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
      ParsableBytes buffer = new ParsableBytes(64);
      int bytesSearched = 0;
      boolean foundGoodFileType = false;
      boolean isFragmented;
      while (true) {
         if (bytesSearched < bytesToSearch) {
            buffer.reset(8);
            if (input.peekFully(buffer.data, 0, 8, true)) {
               long atomSize = buffer.readUnsignedInt();
               int atomType = buffer.readInt();
               int headerSize;
               // Size 1 means the real size follows as a 64-bit value, making the header 16 bytes.
               if (atomSize == 1L) {
                  // 64-bit box size
                  input.peekFully(buffer.data, 8, 8);
                  headerSize = 16;
                  buffer.setLimit(16);
                  atomSize = buffer.readUnsignedLong();
               } else {
                  if (atomSize == 0L) {
                     // Box extends to the end of the input
                     long length = input.getLength();
                     if (length != -1L) {
                        // The 8-byte header has already been peeked, so it is added back: for a
                        // 1000-byte input with the peek position at 8, the box size is 1000 - 8 +
                        // 8 = 1000.
                        atomSize = length - input.getPeekPosition() + 8L;
                     }
                  }
                  headerSize = 8;
               }
               long headerLength = headerSize;
               // A size below the header length is allowed only for a free box with an 8-byte
               // header, which is then treated as header-only.
               if (atomSize < headerLength) {
                  // "free"
                  if (atomType != 1718773093 || headerSize != 8) {
                     return new BoxSizeFailure(atomType, atomSize, headerSize, (byte) 0);
                  }
                  atomSize = headerLength;
               }
               bytesSearched += headerSize;
               // "moov" or "udta"
               if (atomType == 1836019574 || atomType == 1970628964) {
                  // The budget grows by the whole box size, capped at the input length when that
                  // is known.
                  bytesToSearch += (int) atomSize;
                  if (inputLength != -1L && bytesToSearch > inputLength) {
                     bytesToSearch = (int) inputLength;
                  }
                  if (atomType == 1836019574) {
                     // moov is entered; udta falls through and is then skipped as a whole if it
                     // fits.
                     continue;
                  }
               }
               // "trak", "mdia" or "minf"
               if (atomType == 1953653099 || atomType == 1835297121 || atomType == 1835626086) {
                  continue;
               }
               // "moof" or "mvex"
               if (atomType == 1836019558 || atomType == 1836475768) {
                  isFragmented = true;
                  break;
               }
               // "mdat"
               if (atomType == 1835295092) {
                  // Media data counts as a good file type even without an ftyp box.
                  foundGoodFileType = true;
               }
               // "stbl"
               if ((atomType != 1937007212 || atomSize <= 1000000L) && bytesSearched + atomSize - headerLength < bytesToSearch) {
                  int atomDataSize = (int) (atomSize - headerLength);
                  bytesSearched += atomDataSize;
                  // "ftyp"
                  if (atomType == 1718909296) {
                     if (atomDataSize < 8) {
                        return new BoxSizeFailure(atomType, atomDataSize, 8, (byte) 0);
                     }
                     buffer.reset(atomDataSize);
                     input.peekFully(buffer.data, 0, atomDataSize);
                     int majorBrand = buffer.readInt();
                     // 3gp brands or one of the listed compatible brands
                     boolean majorBrandMatches = majorBrand >>> 8 == 3368816;
                     for (int index = 0; !majorBrandMatches && index < 29; index++) {
                        if (COMPATIBLE_BRANDS[index] == majorBrand) {
                           majorBrandMatches = true;
                        }
                     }
                     if (majorBrandMatches) {
                        foundGoodFileType = true;
                     }
                     // Skips the 4-byte minor version; the rest of the box is the compatible brand
                     // list, 4 bytes per brand.
                     buffer.skipBytes(4);
                     int brandCount = buffer.bytesLeft() / 4;
                     int[] compatibleBrands;
                     // Brands are collected only when the major brand did not match; they go into
                     // the failure result returned below.
                     if (!foundGoodFileType && brandCount > 0) {
                        compatibleBrands = new int[brandCount];
                        for (int brandIndex = 0; brandIndex < brandCount; brandIndex++) {
                           int brand = buffer.readInt();
                           compatibleBrands[brandIndex] = brand;
                           boolean brandMatches = brand >>> 8 == 3368816;
                           for (int index = 0; !brandMatches && index < 29; index++) {
                              if (COMPATIBLE_BRANDS[index] == brand) {
                                 brandMatches = true;
                              }
                           }
                           if (brandMatches) {
                              foundGoodFileType = true;
                              break;
                           }
                        }
                     } else {
                        compatibleBrands = null;
                     }
                     if (!foundGoodFileType) {
                        return new ScanBuffer(majorBrand, compatibleBrands, (byte) 8);
                     }
                     continue;
                  }
                  if (atomDataSize != 0) {
                     input.advancePeekPosition(atomDataSize);
                  }
                  continue;
               }
            }
         }
         isFragmented = false;
         break;
      }
      // Without a matching brand or an mdat box the input is rejected.
      if (!foundGoodFileType) {
         return NoBrandFailure.INSTANCE;
      }
      // The caller states whether it expects a fragmented file; a mismatch returns which way it
      // differs, and null means success.
      if (fragmented != isFragmented) {
         if (isFragmented) {
            return FragmentationFailure.FRAGMENTED;
         }
         return FragmentationFailure.NOT_FRAGMENTED;
      }
      return null;
   }

   /**
    * Copies the font resource to a temporary file, builds the Typeface from it and deletes the
    * file in every case, including success. A missing temp file, a failed copy or a
    * RuntimeException during creation yields null.
    */
   public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
      File tempFile = FontFileUtils.getTempFile(context);
      if (tempFile == null) {
         return null;
      }
      try {
         if (!FontFileUtils.copyToFile(tempFile, resources, id)) {
            return null;
         }
         return Typeface.createFromFile(tempFile.getPath());
      } catch (RuntimeException e) {
         return null;
      } finally {
         tempFile.delete();
      }
   }

   public abstract Typeface createFromFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style);

   public abstract Typeface createFromFontEntries(Context context, FontFileEntry[] fonts, int style);

   /** Fails when a completion that must take effect (set, cancel) did not. */
   public static void checkResult(Object message, boolean done) {
      if (!done) {
         // A null message falls back to a default text; any other value is converted with
         // String.valueOf.
         throw new IllegalStateException(message == null ? "Future was expected to be done" : String.valueOf(message));
      }
   }

   /** The class a per-class cache is keyed by. */
   public static Class safeKey(TargetRef target) {
      return target.type;
   }

   /**
    * Returns the value unchanged so the check can sit inline in an expression; null throws with
    * the given message.
    */
   public static Object checkNotNull(Object value, String message) {
      if (value == null) {
         throw new NullPointerException(message);
      }
      return value;
   }

   public static void checkArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }
}
