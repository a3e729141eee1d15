/*
 * Lets the user pick a new icon, either an installed app's own icon or a gallery image cropped to
 * a 256x256 square, and hands the chosen bitmap back to the caller as the "bitmap" extra of a
 * RESULT_OK intent. onCreate fills a vertical list from AppListHelper, and onSelectClick turns a
 * package name into that package's icon bitmap. The album button starts a gallery pick under
 * request 1024. That result launches the system crop action under request 1080, which writes to
 * cropOutputUri. The 1080 result then decodes the cropped image and returns it with "type" 1.
 * cropOutputUri is the state shared by both result branches, so it must be set by the 1024 branch
 * before the crop result arrives.
 */
package com.daldato.cloneapp.activity;

import a.s.a.k;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import c.app.core.listener.AppItemClickListener;
import c.app.core.util.AppListHelper;
import c.c.a.j.p.i;
import c.helper.common.util.image.ActivityStateFixer;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.entity.AppEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseAppIconActivity extends BaseActivity {

  @BindView(value = R.id.recyclerView) public RecyclerView recyclerView;
  /**
   * The adapter reads datas directly, so the list must be changed in place and never reassigned.
   */
  public AppAdapter appAdapter;
  public List<AppEntity> datas = new ArrayList<>();
  public LinearLayoutManager layoutManager;
  /**
   * Before Android Q this is a file Uri in the external cache dir. From Q on it is a FileProvider
   * Uri for the sandbox copy made by uriToFileApiQ.
   */
  public Uri cropOutputUri;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_app_icon);
    appAdapter = new AppAdapter();
    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    layoutManager.p1(1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new k());
    recyclerView.setAdapter(appAdapter);
    // Loads only after the adapter is attached, so notifyDataSetChanged redraws the list that is
    // already shown.
    loadApps();
  }

  @OnClick({ R.id.btnAlbum }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnAlbum:
        openAblum();
        break;
      default:
        break;
    }
  }

  private void loadApps() {
    List<AppEntity> appList = AppListHelper.getAppList(this);
    // Clearing first makes a repeated load replace the rows rather than append duplicates.
    datas.clear();
    datas.addAll(appList);
    appAdapter.notifyDataSetChanged();
  }

  /**
   * An uninstalled package makes getApplicationInfo throw, which is caught here. No result is set
   * in that case, so the caller gets the default RESULT_CANCELED while the activity still
   * finishes.
   */
  public void onSelectClick(String pkg) {
    try {
      Intent data = new Intent();
      PackageManager pm = getPackageManager();
      ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
      Drawable icon = info.loadIcon(pm);
      data.putExtra("bitmap", ActivityStateFixer.drawableToBitmap(icon));
      setResult(RESULT_OK, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    finish();
    // Uses the same slide-out animation as onBackPressed, so both exits look alike.
    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
  }

  public class AppAdapter extends RecyclerView.Adapter {
    /**
     * Never changed here, so every row shares view type 0 and onCreateViewHolder can ignore
     * viewType.
     */
    public int type = 0;

    @Override public int getItemViewType(int position) {
      return type;
    }

    @Override public int getItemCount() {
      return datas.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View normalView = LayoutInflater.from(ChooseAppIconActivity.this)
          .inflate(R.layout.item_choose_app, parent, false);
      return new AppViewHolder(normalView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AppViewHolder viewHolder = (AppViewHolder) holder;
      final AppEntity app = datas.get(position);
      viewHolder.titleView.setText(app.getName());
      c.c.a.b_2.d(getApplicationContext())
          .l(AppListHelper.getAppIcon(ChooseAppIconActivity.this, app.getPackageName()))
          .f(i.c)
          .u(viewHolder.iconView);
      // Here "this" is the AppAdapter, not the activity.
      viewHolder.container.setOnClickListener(new AppItemClickListener(this, app));
    }
  }

  public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public LinearLayout container;
    public TextView titleView;

    public AppViewHolder(View itemView) {
      super(itemView);

      // These ids must exist in item_choose_app, or the fields stay null and binding fails.
      titleView = (TextView) itemView.findViewById(R.id.nameView);
      iconView = (ImageView) itemView.findViewById(R.id.iconView);
      container = (LinearLayout) itemView.findViewById(R.id.container);
    }
  }

  public void openAblum() {
    Intent albumIntent =
        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    // 1024 is the request code that onActivityResult matches to start cropping.
    startActivityForResult(albumIntent, 1024);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Also reached from the crop-result branch after setResult, so the returned bitmap leaves with
    // the slide animation.
    finish();
    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
      if (null == data) {
        return;
      }
      Uri originalUri = null;
      originalUri = data.getData();
      // A pick with no Uri does nothing and leaves the activity open.
      if (originalUri == null) {
      } else {
        // The name is the current time as yyyyMMdd_HHmmss followed by "cut.png", so two picks
        // within the same second map to the same file.
        String fillName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "cut.png";
        File imageFile = new File(getExternalCacheDir(), fillName);
        cropOutputUri = Uri.fromFile(imageFile);
        // From Q on, the picked content Uri is first copied into app storage. The crop then reads
        // and writes that one FileProvider Uri, and a failed copy aborts silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          imageFile = uriToFileApiQ(originalUri, this);
          if (imageFile == null) {
            return;
          }
          // The authority must match the FileProvider declared for packageName plus
          // ".fileprovider", or getUriForFile throws.
          cropOutputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        }
        String imagePath = imageFile.getPath();

        // This crop action is not guaranteed to have a handler. Without one,
        // startActivityForResult throws, the exception is only printed, and nothing further
        // happens.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          intent.setDataAndType(cropOutputUri, "image/*");
        } else {
          intent.setDataAndType(originalUri, "image/*");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // The crop app needs read access to the source and write access to EXTRA_OUTPUT, because
          // it runs in another process.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.putExtra("crop", "true"); // crop 是可以裁剪之意
        intent.putExtra("scale", true); // 允许缩放
        if (Build.MANUFACTURER.equals("HUAWEI")) {
          intent.putExtra("aspectX", 9998); // 裁剪的 x 的比例
          intent.putExtra("aspectY", 9999);
        } else {
          intent.putExtra("aspectX", 1); // 裁剪的 x 的比例
          intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 256); // 裁剪后的宽度
        intent.putExtra("outputY", 256);
        // With return-data false the crop is written to EXTRA_OUTPUT rather than carried in the
        // result intent, which is why the 1080 branch reads from a Uri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        try {
          startActivityForResult(intent, 1080);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (requestCode == 1080 && resultCode == Activity.RESULT_OK && data != null) {
      try {
        Bitmap bitmap;

        // On R and later the image is read from the Uri the crop app returns. Earlier versions
        // read cropOutputUri from the 1024 branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
          }
        } else {
          try (InputStream in = getContentResolver().openInputStream(cropOutputUri)) {
            bitmap = BitmapFactory.decodeStream(in);
          }
        }

        Intent ret = new Intent();
        // "type" 1 marks an album crop; the app-icon path in onSelectClick sends no "type" extra.
        ret.putExtra("type", 1);
        ret.putExtra("bitmap", bitmap);
        setResult(RESULT_OK, ret);
        // setResult must come before finishing, or the caller would not receive this intent.
        onBackPressed();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Encodes as JPEG at quality 20 into memory, then writes all the bytes to file in one call,
   * replacing any existing content.
   */
  public static void qualityCompress(Bitmap bitmap, File file) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
    byte[] byteArray = baos.toByteArray();
    try {
      FileOutputStream fis = new FileOutputStream(file);
      fis.write(byteArray);
      fis.flush();
      fis.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * File Uris map straight to their path, and content Uris are copied into the app's external
   * Pictures dir. Any other scheme, or a null Uri, returns null.
   */
  @TargetApi(Build.VERSION_CODES.Q) public static File uriToFileApiQ(Uri uri,
      Context context) {
    File file = null;
    //android10以上转换
    if (uri == null) {
      return file;
    }
    if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
      file = new File(uri.getPath());
    } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
      //把文件复制到沙盒目录
      ContentResolver contentResolver = context.getContentResolver();
      long currentTimeMillis = System.currentTimeMillis();
      // Math.round(1000*(1+random)) lies between 1000 and 2000 and is added to the millisecond
      // clock. For example, clock 5000000 plus 1473 gives "5001473".
      String random =
          String.valueOf(Math.round(1000 * (1 + Math.random())) + currentTimeMillis);
      String extensionFromMimeType =
          MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
      // An unknown MIME type gives a null extension, and string concatenation turns it into a name
      // ending ".null".
      String name = random + "." + extensionFromMimeType;
      try {
        InputStream is = contentResolver.openInputStream(uri);
        File cache =
            new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                name);
        FileOutputStream fos = new FileOutputStream(cache);
        FileUtils.copy(is, fos);
        // file is set only after the copy finishes, so a failed open or copy returns null.
        file = cache;
        fos.close();
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return file;
  }
}
