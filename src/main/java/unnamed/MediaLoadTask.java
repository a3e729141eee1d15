/*
 * Runs one of three background jobs, chosen by taskType, and shows its result on the main thread.
 * Type 0 adds up the bytes of listed files and of each plugin's package, data and user
 * directories, then writes the formatted total into a TextView. Type 1 downloads an image, saves
 * it in the photo directory, records it in the database, bumps a persisted counter, broadcasts the
 * change and shows a toast. Any other type parses a media duration for a path, copies it into the
 * activity's matching items and shows it on a view holder only while that holder still displays
 * the path.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public final class MediaLoadTask extends AsyncTask {

  /**
   * Fixed at construction, so doInBackground and onPostExecute always take the same branch: 0 for
   * the size sum, 1 for the download, any other value for the duration lookup.
   */
  public final byte taskType;
  /**
   * These untyped fields change meaning per type. For 0, items is a list of path strings, fragment
   * a list of ChaosPlugInfo and argument the TextView. For 1, fragment is a BrowserHomeFragment,
   * argument the image URL and items the source URL. Otherwise fragment is a
   * SelectSystemMediaActivity, argument a SystemMediaViewHolder and items the media path.
   */
  public Object fragment;
  public Object argument;
  public Serializable items;

  /**
   * Every other field stays null, so unless they are assigned, the size sum returns 0 and
   * onPostExecute's setText on a null argument throws inside its try and is only logged.
   */
  public MediaLoadTask() {
    this.taskType = 0;
  }

  public MediaLoadTask(byte taskType, Object fragment, Object argument, String items) {
    this.taskType = taskType;
    this.fragment = fragment;
    this.argument = argument;
    this.items = items;
  }

// SVG 内容里有这些标签就认为是动画 SVG
  public static boolean isAnimatedSvg(byte[] data) {
    // 统一转换为小写，防止出现 <Script> 或 <Animate> 的大小写混淆
    String content = new String(data, StandardCharsets.UTF_8).toLowerCase();
    // The whole body is decoded and lowercased first, so a tag matches at any position and in any
    // case. Malformed UTF-8 is replaced rather than thrown.
    return content.contains("<animate")
            || content.contains("<animatetransform")
            || content.contains("<script");
  }

  public File saveBytesToFile(String extension, byte[] data) throws IOException {
    // The name is the current epoch milliseconds plus the extension, for example 12345 and ".svg"
    // give "12345.svg". Two saves in the same millisecond get the same name.
    String fileName = System.currentTimeMillis() + extension;
    File file = MediaFileHelper.createFile(
            AppUtils2.getPhotoDir(
                    ((BrowserHomeFragment) this.fragment).getActivity()), fileName);
    // try-with-resources closes the stream even when write throws, and the IOException reaches the
    // caller.
    try (FileOutputStream fos = new FileOutputStream(file)) {
      fos.write(data);
      fos.flush();
    }
    return file;
  }

  public File saveStreamToFile(InputStream inputStream, String extension) throws IOException {
    String fileName = System.currentTimeMillis() + extension;
    File file = MediaFileHelper.createFile(
            AppUtils2.getPhotoDir(
                    ((BrowserHomeFragment) this.fragment).getActivity()), fileName);
    try (FileOutputStream fos = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int len;
      // Copies in 8 KB chunks until read returns -1. The input stream is not closed here, so the
      // caller keeps ownership of it.
      while ((len = inputStream.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
      }
      fos.flush();
    }
    return file;
  }

  @Override
  public final Object doInBackground(Object[] voids) {

    long total = 0L;

    Iterator iterator2;
    byte taskType;

    taskType = this.taskType;

    switch (taskType) {
      case 0:
          // 主包和各副包的大小

          ArrayList arrayList2 = (ArrayList<String>) this.items;
          // A null list is skipped, and paths that no longer exist add nothing.
          if (arrayList2 != null) {
              iterator2 = arrayList2.iterator();

              while (iterator2.hasNext()) {
                  String path = (String) iterator2.next();
                  File file = new File(path);
                  if (file.exists()) {
                      total += file.length();
                  }
              }
          }

          ArrayList arrayList3 = (ArrayList<ChaosPlugInfo>) this.fragment;
          if (arrayList3 != null) {
              Iterator iterator3 = arrayList3.iterator();

              while (iterator3.hasNext()) {
                  ChaosPlugInfo chaosPlugInfo = (ChaosPlugInfo) iterator3.next();

                  // A non-independent plugin counts only its single package file, while an
                  // independent one counts its whole package directory. Both then add their data
                  // and user directories.
                  if (!chaosPlugInfo.independent) {
                      String packageName = chaosPlugInfo.packageName;
                      File packageFile = StoragePaths.getPackageFile(packageName, false);
                      if (packageFile.exists()) {
                          total += packageFile.length();
                      }
                  } else {
                      total += FileUtils2.sizeOf(
                              StoragePaths.getPackageDir(chaosPlugInfo.packageName));
                  }
                  // 加上目录大小
                  total += FileUtils2.sizeOf(
                          StoragePaths.getDataDir(
                                  chaosPlugInfo.userId,
                                  chaosPlugInfo.packageName));
                  // 加上 userId 目录大小
                  total += FileUtils2.sizeOf(
                          StoragePaths.getUserDir(
                                  chaosPlugInfo.userId,
                                  chaosPlugInfo.packageName));
              }
          }
          // The long is boxed to a Long, which the case 0 branch of onPostExecute casts back.
          return total;

      case 1:
          HttpResponse response = null;

          try {

              HttpClient client = (HttpClient) MultiRoleHolder.getInstance().payload;
              GetRequestBuilder builder = new GetRequestBuilder();
              builder.url((String) this.argument);
              builder.get();
              VideoDownloadManager.applyHeaders(builder, (String) this.argument, null);
              GetRequest request = builder.build();

              response = new FetchCall(client, request).execute();

              if (response.isSuccessful()) {
                  ResponseBody body = response.body;
                  if (body != null) {

                      // A missing Content-Type becomes "", so only the URL's extension can pick
                      // the format.
                      String contentType = response.header("Content-Type", "").toLowerCase();
                      InputStream is = body.byteStream();

                      File downloadedFile;

                      // The checks run in the order gif, webp, svg, then bitmap. For example, a
                      // "image/webp" response from a URL ending in ".gif" is saved as .gif,
                      // because the gif test matches the URL first.
                      if (contentType.contains("gif") || ((String) this.argument).toLowerCase().endsWith(".gif")) {
                          downloadedFile = saveStreamToFile(is, ".gif");
                      } else if (contentType.contains("webp") || ((String) this.argument).toLowerCase().endsWith(".webp")) {
                          downloadedFile = saveStreamToFile(is, ".webp");
                      } else if (contentType.contains("svg") || ((String) this.argument).toLowerCase().endsWith(".svg")) {

                          // The SVG is buffered whole because isAnimatedSvg needs every byte, and
                          // the drained stream can no longer be saved, so the byte array is
                          // written instead.
                          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                          byte[] buffer = new byte[8192];
                          int bytesRead;
                          while ((bytesRead = is.read(buffer)) != -1) {
                              byteArrayOutputStream.write(buffer, 0, bytesRead);
                          }
                          byte[] svgBytes = byteArrayOutputStream.toByteArray();
                          boolean animated = isAnimatedSvg(svgBytes);

                          // The same bytes are stored either way. Only the extension differs: .gif
                          // when animated, .svg when static.
                          if (animated) {
                              downloadedFile = saveBytesToFile(".gif", svgBytes);
                          } else {
                              downloadedFile = saveBytesToFile(".svg", svgBytes);
                          }
                      } else {
                          // Every other response is decoded. An undecodable one returns FALSE
                          // before any file is created, and a decoded one is re-encoded as JPEG at
                          // quality 100, so a PNG response ends up as something like "12345.jpg".
                          Bitmap bitmap = BitmapFactory.decodeStream(is);
                          if (bitmap == null) {
                              return Boolean.FALSE;
                          }
                          String fileName = System.currentTimeMillis() + ".jpg";
                          downloadedFile = MediaFileHelper.createFile(
                                  AppUtils2.getPhotoDir(
                                          ((BrowserHomeFragment) this.fragment).getActivity()), fileName);
                          try (FileOutputStream fosX = new FileOutputStream(downloadedFile)) {
                              bitmap.compress(
                                      Bitmap.CompressFormat.JPEG,
                                      100,
                                      fosX);
                              fosX.flush();
                          }
                      }


                      // The record is written only after the file exists, so path and fileSize
                      // describe the saved file.
                      LocalMedia mediaItem = new LocalMedia();
                      mediaItem.type = 1;
                      mediaItem.url = (String) this.argument;
                      mediaItem.sourceUrl = (String) this.items;
                      mediaItem.path = downloadedFile.getAbsolutePath();
                      mediaItem.ct = System.currentTimeMillis();
                      mediaItem.fileSize = downloadedFile.length();
                      DatabaseHolder.getInstance().insert(mediaItem);

                      // The counter is raised atomically and stored under SP_NEW_VIDEO_NUM. Then
                      // one broadcast goes out through the application and another through the
                      // fragment's activity.
                      int newCount = DatabaseHolder.getInstance().newVideoCount.incrementAndGet();
                      Prefs.putInt(newCount, "SP_NEW_VIDEO_NUM");

                      Intent intent = new Intent("ACTION_NEW_DOWN_VIDEO_COUNT_UPDATE");
                      BLYApplication.instance.sendBroadcast(intent);

                      ((BrowserHomeFragment) this.fragment)
                              .getActivity()
                              .sendBroadcast(new Intent("ACTION_MEDIA_UPDATE"));

                      return Boolean.TRUE;
                  }
              }

              // Reached when the response is unsuccessful or has no body. No file is written in
              // this case.
              return Boolean.FALSE;

          } catch (Exception e) {
              // Any failure, including an IOException while saving, is logged and reported as
              // FALSE.
              e.printStackTrace();
              return Boolean.FALSE;
          } finally {
              // The finally block runs after every return above, so the response is closed on
              // success, on failure and on exception.
              if (response != null) {
                  response.close();
              }
          }

      // Taken by every taskType other than 0 and 1.
      default:
        Float f;
        String path;

        f = null;
        path = (String) this.items;

        // A null result skips the list update, and onPostExecute then hides the view if its cell
        // still shows path.
        Float parsedDuration = VersionUtils.parseDuration(path);

        if (parsedDuration != null) {

          SelectSystemMediaActivity myActivity = (SelectSystemMediaActivity) this.fragment;
          float duration = parsedDuration.floatValue();

          try {
            // Each item with an equal path gets the duration, not just the first. An exception
            // while iterating is logged, and the parsed value is still returned.
            ArrayList aList = myActivity.mediaItems;
            for (Iterator iterator = aList.iterator(); iterator.hasNext(); ) {
              SystemMediaItem systemMediaItem = (SystemMediaItem) iterator.next();
              boolean samePath = TextUtils.equals(systemMediaItem.path, path);
              if (samePath) {
                systemMediaItem.duration = duration;
              }
            }
          } catch (Exception exception) {
            exception.printStackTrace();
          }

          // Returned whether or not any item matched.
          f = parsedDuration;
        }

        return f;
    }
  }

  @Override
  public final void onPostExecute(Object result) {
    byte taskType = this.taskType;
    Boolean bool;

    switch (taskType) {
      case 0:
        // The cast sits outside the try, but longValue is inside it, so a null result throws there
        // and is logged. The true flag is passed to StringUtils3.formatSize unchanged.
        Long sizeObj = (Long) result;
        try {

          long newCount = sizeObj.longValue();
          boolean isSizeFlags = true;

          String compressedSizeInfo = StringUtils3.formatSize(newCount, isSizeFlags);
          TextView textView = (TextView) this.argument;
          textView.setText(compressedSizeInfo);

        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      case 1:
        bool = (Boolean) result;

        // The download branch returns only Boolean.TRUE or Boolean.FALSE, never null, so this
        // unboxing does not throw.
        boolean saved = bool.booleanValue();
        String toastMsg;
        if (saved) {
          toastMsg = BLYApplication.instance.getString(R.string.save_image_ok);
        } else {
          toastMsg = BLYApplication.instance.getString(R.string.save_image_failed);
        }
        ToastUtil.show(toastMsg);
        break;

      default:
        // 调用视频时长方法
        Float f = (Float) result;

        SystemMediaViewHolder itemViewHolder = (SystemMediaViewHolder) this.argument;

        TextView textView = itemViewHolder.tvDuration;
        // 判断 ViewHolder 是否可用; its cell may have been rebound since, so it must still show this path
        int adapterPosition = itemViewHolder.getAdapterPosition();
        ArrayList mediaItems = ((SelectSystemMediaActivity) this.fragment).mediaItems;
        // The label is left untouched when the holder has no position (-1), when its position is
        // past the end of a shrunken list, or when the item there has another path. For example, a
        // holder rebound to a different video at position 3 fails the last test.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= mediaItems.size()
            || !TextUtils.equals(((SystemMediaItem) mediaItems.get(adapterPosition)).path, (String) this.items)) {
          break;
        }
        // A null duration hides the label. Otherwise the seconds, such as 65.0, go to
        // ViewFinder.formatDuration and the result is shown.
        if (f != null) {
          textView.setVisibility(View.VISIBLE);
          float seconds = f.floatValue();
          String formatted = ViewFinder.formatDuration(seconds);
          textView.setText(formatted);
        } else {
          textView.setVisibility(View.GONE);
        }
        break;
    }
  }

}
