/*
 * Drives the home screen of an app-cloning tool: a four-column grid of cloned apps kept in
 * appList, with search, drag reordering, a long-press menu per item, and a tools panel. New clones
 * arrive through onActivityResult or onNewIntent and go to addPluginFromApk. That method adds
 * placeholder items with negative ids through addPendingInstall and starts worker threads, which
 * call installPlugin against the plugin service and report back through runOnUiThread tasks.
 * appList, removedCount and pendingInstalls are shared by the UI and those tasks, and
 * refreshAppList does not reload while any install batch is pending. initViews wires up the views,
 * the upload queue, a broadcast receiver and several delayed startup tasks, and onDestroy tears
 * them down.
 */
package com.daldato.cloneapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.utils.CWebPlug;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.hide.HideAppGuideActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.GuideActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.daldato.cloneapp.widget.PYImageView;
import com.py.game.GameActivity;

import eightbitlab.com.blurview.BlurView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import unnamed.ActionRunnable2;
import unnamed.ActivityHandler;
import unnamed.ActivityRouter;
import unnamed.AddPluginTask;
import unnamed.AppConfig;
import unnamed.StoragePaths;
import unnamed.AppIconLoader;
import unnamed.AppCloneInfo;
import unnamed.AppMenuClickListener;
import unnamed.AppUtils;
import unnamed.AssetConfig;
import unnamed.CacheManager;
import unnamed.BackgroundTask;
import unnamed.BannerAdLoader;
import unnamed.BannerHolder2;
import unnamed.BlurDecorHelper;
import unnamed.BlurEngine;
import unnamed.ChaosPlugInfo;
import unnamed.CloneAddedTask;
import unnamed.CloneConfig;
import unnamed.CloneLogCallback;
import unnamed.CompatUtils;
import unnamed.CompatUtils2;
import unnamed.ConfigHolder;
import unnamed.ConfigResponseHandler;
import unnamed.ConfirmCallback;
import unnamed.DatabaseHolder;
import unnamed.UploadQueueListener;
import unnamed.DismissAction;
import unnamed.DispatchReceiver;
import unnamed.DownloadInfo;
import unnamed.DownloadProgressListener;
import unnamed.DragItemCallback;
import unnamed.EmojiCompatCallback;
import unnamed.EnvCheck;
import unnamed.ErrorReporter;
import unnamed.EventBus;
import unnamed.FailureCallback;
import unnamed.FeedbackCallback;
import unnamed.FetchCall;
import unnamed.GameCenterFragment;
import unnamed.HttpClient;
import unnamed.HttpClientHolder;
import unnamed.HttpRequest;
import unnamed.GetRequest;
import unnamed.HttpResponse;
import unnamed.IChaosManager;
import unnamed.InstallTask;
import unnamed.InstantAppChecker;
import unnamed.ItemEmptyTask;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.JsonUtils;
import unnamed.KeyTextWatcher;
import unnamed.KeyboardUtils;
import unnamed.LanguageUtils;
import unnamed.LauncherHelper;
import unnamed.MainActivityClickListener;
import unnamed.MainActivityTask;
import unnamed.MessageFormatter;
import unnamed.MessageBuilder3;
import unnamed.MultiInstallTask;
import unnamed.MultiListAdapter;
import unnamed.MultiPurposeAdapter;
import unnamed.NavigationTask;
import unnamed.OpenPluginTask;
import unnamed.ConfigManager;
import unnamed.PackageEntry;
import unnamed.PlaybackTask;
import unnamed.PopularSitesManager;
import unnamed.Preconditions2;
import unnamed.Prefs;
import unnamed.TableAccess;
import unnamed.ReleaseInfo;
import unnamed.GetRequestBuilder;
import unnamed.ApkUploadQueue;
import unnamed.ReportActionListener;
import unnamed.ResUpdateCallback;
import unnamed.ResUpdateUtil;
import unnamed.ResourceHolder2;
import unnamed.ResUpdateEntryInfo;
import unnamed.ResponseBody;
import unnamed.ResultData;
import unnamed.ResultRunnable;
import unnamed.ResultUtils;
import unnamed.ScreenUtil;
import unnamed.SearchAppItem;
import unnamed.ServiceHolder;
import unnamed.PluginManagerClient;
import unnamed.ShellDetector;
import unnamed.SortComparator;
import unnamed.StatsReporter;
import unnamed.StringAppender;
import unnamed.StringUtils;
import unnamed.StyledDialog;
import unnamed.SystemFloatWindow;
import unnamed.ToastUtil;
import unnamed.TaskRunnable;
import unnamed.MultiTypeHolder;
import unnamed.ToastUtil2;
import unnamed.UpdateCheckCallback;
import unnamed.ThemeBackgroundStore;
import unnamed.VersionUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ViewHelper;
import unnamed.VipFeature;
import unnamed.VipGuide;
import unnamed.WebViewSaveTask;

/**
 * Generic over BannerHolder2, the binding that inflateBinding returns and that the code reads
 * through the inherited binding field.
 */
public class MainActivity extends BaseActivity<BannerHolder2> implements View.OnClickListener {
    /** Per-screen state the clone grid reads while binding (kept across rebinds). */
    public static final java.util.HashMap stateMap = new java.util.HashMap();


    public static final HashMap pendingCacheUnused = new HashMap<>();
    /**
     * Remembers the server's fba_exist answer for each key of the form "pkg_versionCode"; for
     * example "com.a.b_120" maps to TRUE when the server already has that build. Being static, the
     * entries outlive this activity instance for the life of the process. Only status-0 replies
     * are stored, so a failed lookup is asked again the next time.
     */
    public static final HashMap fbaExistCache = new HashMap<>();
    public StyledDialog pluginDialog;
    public StyledDialog loadingDialog;
    public EditText feedbackInput;
    public ImageView radioImageOne;
    public ImageView radioImageThree;
    public ImageView radioImageTwo;
    public TextView uploadCountView;
    public StyledDialog cleanDialog;
    public BannerAdLoader blurAd;
    public FrameLayout nativeAdContainer;
    public AnimationDrawable cleaningAnimation;
    public DispatchReceiver networkReceiver;
    /**
     * Adapter behind the main four-column grid. It is created in initViews and must exist before
     * refreshAppList, removeAppFromList or updateBadges run, because they notify it by index in
     * appList.
     */
    public MultiListAdapter appAdapter;
    /**
     * Records which source packages have been cloned. onActivityResult calls markUsed with either
     * the host package or the package mapped from a web plugin id.
     */
    public ViewHelper shortcutHelper;
    public PackageManager packageManager;
    /**
     * Drag-and-drop state attached to the grid through ItemTouchHelper. Its editMode flag, set by
     * setLocationEditMode, decides whether items can be dragged.
     */
    public DragItemCallback dragState;
    /**
     * Mirrors dragState.editMode for the back-press handling in isTransparentStatusBar, which
     * leaves edit mode before doing anything else.
     */
    public boolean locationEditMode;
    /**
     * Opened in initViews on this activity. openPlugin reads and writes its TipUpdate table to
     * remember which clone versions have already shown the update prompt.
     */
    public MultiPurposeAdapter tipDatabase;
    public SearchAppItem searchAdapter;
    public KeyTextWatcher searchWatcher;
    public StyledDialog cloneDialog;
    public StyledDialog appMenuDialog;
    public StyledDialog confirmDialog;
    public StyledDialog pluginUpdateDialog;
    /** The "leave a review" dialog (MainActivityTask); one at a time. */
    public StyledDialog currentDialog;
    /** The dialog that MainActivityClickListener kind 18 closes. */
    public StyledDialog dialogD;
    /**
     * Set true in onResume and false in onPause, so it tracks whether the screen is in the
     * foreground.
     */
    public boolean resumed = false;
    /**
     * Backing list of the grid, holding ChaosPlugInfo items in display order. This includes
     * placeholders with a negative userId during installs and the special "#PY#TOOLS#" entry,
     * which search and ordering skip. Adapter positions equal indexes in this list, so every
     * structural change must be followed by the matching notify call.
     */
    public ArrayList appList = new ArrayList<>();
    /**
     * A change counter rather than a plain removal count: removeAppFromList and addPendingInstall
     * both increase it. refreshAppList hands its current value to the background loader as a
     * snapshot.
     */
    public int removedCount = 0;
    public StyledDialog toolsDialog = null;
    /**
     * Next placeholder id, counting down. The first addPendingInstall call uses -1, the next -2,
     * and so on, so each pending item in a session gets a distinct negative userId.
     */
    public int pendingTaskId = -1;
    /**
     * Number of install batches started and not yet finished; a multi-copy batch counts once.
     * refreshAppList does nothing while it is above zero, and decrementPendingInstalls clamps it
     * back to zero if it would go negative.
     */
    public final AtomicInteger pendingInstalls = new AtomicInteger(0);
    public boolean searchActive = false;
    public StyledDialog feedbackDialog = null;
    public StyledDialog errorTypeDialog = null;
    public StyledDialog uploadDialog = null;
    /**
     * Chosen problem category for feedback: 0 is a crash on start, 2 account, 3 login, 4 payment,
     * and any other value means an error during use. A value of -1 stops submitFeedback from
     * sending.
     */
    public byte errorType = 0;
    /**
     * Set when a feedback request is enqueued, so a second tap cannot send a duplicate; this class
     * never clears it.
     */
    public boolean feedbackSubmitting = false;
    /**
     * Makes sure the server check in onResume is sent at most once per activity instance, however
     * many times the screen resumes.
     */
    public boolean serverCheckDone = false;

    // upload attachment state
    public final ArrayList selectedPaths = new ArrayList<>();
    public boolean uploadingFlag = false;
    /**
     * Comma-joined storage keys of the uploaded attachments. uploadAttachment sets it just before
     * it submits the feedback.
     */
    public String uploadedAttachments = null;

    // update tip
    public StyledDialog updateTipDialog = null;

    /**
     * Back-press state. The first press sets exitPressed, shows a toast and sends message 9898 to
     * mainHandler two seconds later; exitConfirmed makes the go-home step run only once.
     */
    public boolean exitPressed = false;
    public boolean exitConfirmed = false;

    /**
     * Both handlers run on the main looper and differ only in their kind byte. onDestroy clears
     * all their messages and callbacks so that delayed startup tasks cannot run on a destroyed
     * activity.
     */
    public final ActivityHandler mainHandler = new ActivityHandler(this, Looper.getMainLooper(), (byte) 0);
    /**
     * Set while the cleaning dialog is showing. showCleanDialog sets it after removing any queued
     * message 110 from secondHandler.
     */
    public boolean cleanShowing = false;
    public final ActivityHandler secondHandler = new ActivityHandler(this, Looper.getMainLooper(), (byte) 1);

    /**
     * Builds the grouping key for the clones of one package under one clone user. makeKey((byte)
     * 3, "com.a", true) gives "com.a_3", and with hasUser false the key is the bare package name.
     * The byte is widened to int, so a negative id prints with a minus sign, as in "com.a_-1".
     */
    public static String makeKey(byte userId, String pkg, boolean hasUser) {
        if (hasUser)
            return pkg + "_" + (int) userId;
        return pkg;
    }

    /**
     * Deletes the temporary APK that info.apkPath points to, if there is one. An empty path
     * returns at once, and a missing file or a failed delete is ignored.
     */
    public static void deleteApkFile(AppCloneInfo info) {
        if (StringUtils.isEmpty(info.apkPath))
            return;
        try {
            File f = new File(info.apkPath);
            if (f.exists())
                f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pins a launcher shortcut that reopens a game in GameActivity. Icon loading uses Glide's
     * blocking submit().get(), which waits for the bitmap, so this must not run on the main
     * thread. If the remote icon fails, the bundled placeholder is used instead, and if both fail
     * no shortcut is made. Every other failure is swallowed.
     */
    public static void addGameShortcut(DownloadInfo game, Activity ctx) {
        Bitmap icon = null;
        try {
            if (game.iconUrl != null && !game.iconUrl.isEmpty()) {
                icon = Glide.with(ctx.getApplicationContext())
                        .asBitmap().load(game.iconUrl).submit(256, 256).get();
            }
        } catch (Exception ignored) {
        }
        // Reached only when the icon URL was empty or the remote load threw.
        if (icon == null) {
            try {
                icon = Glide.with(ctx.getApplicationContext())
                        .asBitmap().load(R.drawable.icon_game_placehold).submit(256, 256).get();
            } catch (Exception ignored) {
            }
        }
        if (icon == null)
            return;

        try {
            Intent launch = GameActivity.createIntent(ctx, ResultUtils.getGameUrl(ctx, String.valueOf(game.id)),
                    game.id, game.name, game.iconUrl, game.shareText);
            // Marks the launch as coming from the home screen. NEW_TASK is needed because the
            // shortcut starts the activity from outside any existing task.
            launch.putExtra("from_desktop", true);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Android 8.0 and later pin the shortcut through ShortcutManager. Older versions send
            // the launcher INSTALL_SHORTCUT broadcast with the same intent, name and bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LauncherHelper.init();
                // The id is derived from the game id, so pinning the same game again reuses the
                // same shortcut id.
                String shortcutId = "game_" + game.id;
                ShortcutInfo shortcut = new ShortcutInfo.Builder(ctx, shortcutId)
                        .setShortLabel(game.name)
                        .setLongLabel(game.name)
                        .setIcon(Icon.createWithBitmap(icon))
                        .setIntent(launch)
                        .build();

                ShortcutManager sm = ctx.getSystemService(ShortcutManager.class);
                if (sm != null) {
                    InstantAppChecker.requestPinShortcut(sm, shortcut);
                }
            } else {
                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, game.name);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                ctx.sendBroadcast(addIntent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reinserts view directly after topView in parent. The view is first detached from its current
     * parent, because a view that already has a parent cannot be added again. If topView is not a
     * child of parent, indexOfChild returns -1 and the view is left detached.
     */
    public static void moveViewAfter(View view, ViewGroup parent, View topView) {
        if (view.getParent() != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            vp.removeView(view);
        }
        int idx = parent.indexOfChild(topView);
        if (idx >= 0) {
            parent.addView(view, idx + 1);
        }
    }

    /**
     * Posts a log_gp request with the clone's package and name, plus idp=1 for independent clones,
     * and routes the answer to CloneLogCallback together with the shared FailureCallback.
     */
    public static void reportCloneLog(AppCloneInfo info, FailureCallback callback) {
        try {
            String pkg = info.packageName;
            String name = info.appName;
            // Web plugin clones share one host package, so the package and title sent here are
            // those of the wrapped site, looked up through CWebPlug by info.userId. When no
            // mapping or info exists, the plugin's own values are sent.
            if ("com.py.cweb".equals(pkg)) {
                CWebPlug.getInstance();
                pkg = CWebPlug.getInstance().getWebPluginPackage(info.userId);
                String realPkg = CWebPlug.getInstance().getPackageByWebId(info.userId);
                if (realPkg != null) {
                    CWebPlug.CWebInfo entry = CWebPlug.getInstance().getInfo(realPkg);
                    if (entry != null) {
                        name = entry.title;
                    }
                }
            }
            HttpRequest request = AppConfig.INSTANCE.newRequest("https://api.example/Server?fn=log_gp");
            Map params = request.params;
            params.put("ap", pkg);
            params.put("aon", name);
            if (info.independent) {
                params.put("idp", "1");
            }
            // Errors while building or enqueuing the request are printed and dropped; in that case
            // the callback never runs.
            request.enqueue(new CloneLogCallback(info, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the plugin service about a finished clone, or queues it, while holding the callback's
     * lock so that callers sharing one FailureCallback see a consistent state. State 1 calls
     * onCloneInstalled directly for this user id. State -1 queues the id, and only the first
     * queued id sends reportCloneLog, so a batch of three copies makes a single request. Any other
     * state drops the call.
     */
    public static void notifyInstalled(AppCloneInfo info, int userId, FailureCallback callback) {
        synchronized (callback) {
            int state = callback.state.get();
            if (state == 1) {
                ServiceHolder holder = PluginManagerClient.get();
                String pkg = info.packageName;
                try {
                    ((IChaosManager) holder.getService()).onCloneInstalled(userId, pkg);
                } catch (Exception e) {
                }
            } else if (state == -1) {
                callback.pendingIds.add(Integer.valueOf(userId));
                if (callback.pendingIds.size() == 1) {
                    reportCloneLog(info, callback);
                }
            }
        }
    }

    /**
     * Sizes the item's iv_logo to the launcher icon size from AppUtils. A missing view, a size of
     * 0 or less, or missing layout params leave the logo alone. The layout params are reassigned
     * only when a dimension differs, which avoids a needless relayout.
     */
    public final void updateLogoSize(View root) {
        if (root == null) return;
        View logo = root.findViewById(R.id.iv_logo);
        if (logo == null) return;
        int size = AppUtils.getLauncherIconSize(this);
        if (size <= 0) return;
        ViewGroup.LayoutParams lp = logo.getLayoutParams();
        if (lp == null) return;
        if (lp.width != size || lp.height != size) {
            lp.width = size;
            lp.height = size;
            logo.setLayoutParams(lp);
        }
    }

    /**
     * Recomputes the multiple badge for one group of clones, given parallel lists of adapter
     * positions and items. The item with the smallest installTime gets 0 and all others get 1; a
     * tie keeps the earlier index because the comparison is strict. For install times [300, 100,
     * 200] the middle item wins, giving badges [1, 0, 1]. Only items whose value changes are
     * rebound. A single remaining item is reset to 0, and an empty list does nothing.
     */
    public final void updateBadges(ArrayList positions, ArrayList infos) {
        if (infos.size() > 1) {
            long earliest = ((ChaosPlugInfo) infos.get(0)).installTime;
            int earliestIdx = 0;
            for (int i = 1; i < infos.size(); i++) {
                if (((ChaosPlugInfo) infos.get(i)).installTime < earliest) {
                    earliest = ((ChaosPlugInfo) infos.get(i)).installTime;
                    earliestIdx = i;
                }
            }
            for (int i = 0; i < infos.size(); i++) {
                ChaosPlugInfo info = (ChaosPlugInfo) infos.get(i);
                int newBadge = (i == earliestIdx) ? 0 : 1;
                if (info.multiple != newBadge) {
                    info.multiple = newBadge;
                    appAdapter.notifyItemChanged(((Integer) positions.get(i)).intValue());
                }
            }
        } else if (infos.size() == 1) {
            ChaosPlugInfo info = (ChaosPlugInfo) infos.get(0);
            if (info.multiple != 0) {
                info.multiple = 0;
                appAdapter.notifyItemChanged(((Integer) positions.get(0)).intValue());
            }
        }
    }

    /**
     * Swaps both the background and the text colour so the button looks enabled or disabled. It
     * does not change whether the button can be clicked.
     */
    public final void setActionButtonState(TextView btn, boolean enabled) {
        btn.setBackgroundResource(enabled ? R.drawable.bg_app_info_action_blue : R.drawable.bg_dialog_btn_submit_disabled);
        btn.setTextColor(getResources().getColor(enabled ? R.color.white : R.color.gray));
    }

    /**
     * Uses the saved custom background only when the store's current release has version 1 and
     * AppConfig.INSTANCE.isNewUser is true. Every other case, and every failure, ends with the
     * bundled main_bg.
     */
    public final void applyBackground() {
        int ver;
        ThemeBackgroundStore store = ThemeBackgroundStore.getInstance();
        // refresh and current are read under the store's lock, so the version comes from one
        // consistent state.
        synchronized (store) {
            store.refresh();
            ReleaseInfo current = store.current();
            ver = current != null ? current.version : 0;
        }
        if (ver == 1 && AppConfig.INSTANCE.isNewUser) {
            String savedPath = ThemeBackgroundStore.getInstance().path();
            if (!savedPath.isEmpty() && new File(savedPath).exists()) {
                int vw = binding.rootLayout.getWidth();
                int vh = binding.rootLayout.getHeight();
                // Before the first layout the root has no size yet. In that case the method posts
                // ConfirmCallback kind 1 to the root view and returns, leaving the current
                // background in place.
                if (vw <= 0 || vh <= 0) {
                    if (!isFinishing() && !isDestroyed()) {
                        binding.rootLayout.post(new ConfirmCallback(this, (byte) 1));
                    }
                    return;
                }

                // scale the saved image to cover the view, then crop its center
                Bitmap src = null;
                Bitmap scaled = null;
                Bitmap cropped = null;
                try {
                    src = BitmapFactory.decodeFile(savedPath);
                    if (src == null) {
                        binding.rootLayout.setBackgroundResource(R.drawable.main_bg);
                        return;
                    }
                    // Centre-crop: the image is scaled by the larger ratio so it covers the whole
                    // view, then the middle is cut out. For a 1080x1920 view and a 1000x1000
                    // image, the scale is max(1.08, 1.92) = 1.92, giving 1920x1920, and the crop
                    // starts at x = (1920 - 1080) / 2 = 420, y = 0. Math.max(1, ...) keeps a tiny
                    // image from rounding to a zero size.
                    float scale = Math.max((float) vw / src.getWidth(), (float) vh / src.getHeight());
                    int scaledW = Math.max(1, Math.round(src.getWidth() * scale));
                    int scaledH = Math.max(1, Math.round(src.getHeight() * scale));
                    scaled = Bitmap.createScaledBitmap(src, scaledW, scaledH, true);

                    int x = Math.max(0, (scaledW - vw) / 2);
                    int y = Math.max(0, (scaledH - vh) / 2);
                    cropped = Bitmap.createBitmap(scaled, x, y, vw, vh);
                    binding.rootLayout.setBackground(new BitmapDrawable(getResources(), cropped));
                    // The scaling and cropping calls can return their input bitmap unchanged, so a
                    // bitmap is recycled only when it is not the one now shown as the background.
                    if (src != cropped) src.recycle();
                    if (scaled != null && scaled != cropped) scaled.recycle();
                    return;
                } catch (Throwable e) {
                    if (src != null && src != cropped) src.recycle();
                    if (scaled != null && scaled != cropped) scaled.recycle();
                }
            }
        }
        binding.rootLayout.setBackgroundResource(R.drawable.main_bg);
    }

    /**
     * Clears all three radio images. The try stops a call made before the dialog views exist, when
     * the fields are still null, from crashing.
     */
    public final void resetRadioButtons() {
        try {
            radioImageOne.setImageResource(R.drawable.radio_unselect);
            radioImageTwo.setImageResource(R.drawable.radio_unselect);
            radioImageThree.setImageResource(R.drawable.radio_unselect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns drag reordering of the grid on or off. Entering edit mode hides the action tip and the
     * normal top bar, and shows the exit button with a toast. Leaving restores the top bar and
     * refreshes the activity dot, unless the activity is finishing.
     */
    public final void setLocationEditMode(boolean enabled) {
        dragState.editMode = enabled;
        if (enabled) {
            binding.flActionTip.setVisibility(View.GONE);
            ToastUtil.showLong(getString(R.string.location_editor_toast));
            binding.llNormalTop.setVisibility(View.GONE);
            binding.tvLocationEditExit.setVisibility(View.VISIBLE);
            locationEditMode = true;
        } else {
            binding.llNormalTop.setVisibility(View.VISIBLE);
            binding.tvLocationEditExit.setVisibility(View.GONE);
            locationEditMode = false;
            if (!isFinishing()) {
                updateActiveTip();
            }
        }
    }

    /**
     * Decides whether a package version still needs an upload. It returns false when a local
     * apk_upload_tasks row for this package and version has a status other than 3. Next it
     * consults fbaExistCache, and then it asks the server. The request is synchronous, so this
     * must be called off the main thread. The result is true only when the server answers status 0
     * with value false. HTTP errors, other statuses and exceptions return false and are not
     * cached.
     */
    public final boolean checkFbaExists(long versionCode, String pkg) {
        SQLiteDatabase db = ((SQLiteDatabase) ApkUploadQueue.getInstance(this).dbHelper.database);
        Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM apk_upload_tasks WHERE pkgName=? AND vc=? AND status!=?",
                new String[]{pkg, String.valueOf(versionCode), String.valueOf(3)});
        boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        // A queued or active local task already covers this build, so no further upload is wanted.
        if (exists) return false;

        String cacheKey = pkg + "_" + versionCode;
        Boolean cached = (Boolean) fbaExistCache.get(cacheKey);
        if (cached != null) {
            // A cached TRUE means the server already has the build, so the answer is false; a
            // cached FALSE gives true.
            return !cached.booleanValue();
        }

        try {
            HttpClient client = new HttpClient();
            String url = "https://api.example/ServerGP?fn=fba_exist&pkg=" + pkg + "&ver=" + versionCode;
            GetRequestBuilder builder = new GetRequestBuilder();
            builder.url(HttpRequest.resolve(url));
            // noCache forces a fresh answer from the server instead of an HTTP-cached one.
            builder.noCache();
            GetRequest request = builder.build();

            HttpResponse response = new FetchCall(client, request).execute();
            if (!response.isSuccessful() || response.body == null) {
                return false;
            }

            ResponseBody responseBody = response.body;
            String json = responseBody.string();
            JSONObject body = new JSONObject(json);
            int status = body.optInt("status", -1);
            if (status != 0) return false;

            boolean existsOnServer = body.optBoolean("value", false);
            fbaExistCache.put(cacheKey, existsOnServer);
            return !existsOnServer;
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the first item whose userId and packageName both match info. It then notifies the
     * removal, rebinds the items after it and invalidates the decorations so the spacing is
     * recomputed. If nothing matches, everything stays unchanged.
     */
    public final void removeAppFromList(ChaosPlugInfo info) {
        try {
            int size = appList.size();
            for (int i = 0; i < size; i++) {
                ChaosPlugInfo item = (ChaosPlugInfo) appList.get(i);
                if (item.userId != info.userId || !TextUtils.equals(item.packageName, info.packageName)) continue;
                appList.remove(i);
                removedCount++;
                appAdapter.notifyItemRemoved(i);
                // Every item after index i moves down one slot, so the changed range runs from i
                // to the new end of the list.
                appAdapter.notifyItemRangeChanged(i, appList.size() - i);
                binding.recyclerView.invalidateItemDecorations();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one clone through the plugin service and reports back to the UI. It blocks, so it
     * must run on a worker thread. It returns true only when the service's resultCode is 0. A null
     * reply or any exception posts WebViewSaveTask kind 6 for pendingId and returns false.
     * Otherwise CloneAddedTask is posted with the reply, whether the install succeeded or not.
     */
    public final boolean installPlugin(AppCloneInfo appInfo, int pendingId, String pkgName, FailureCallback outResult, int taskId) {
        boolean isolated = appInfo.independent;
        // A userId of -1 marks a clone of an installed app. Any other value is a web plugin user
        // id, which is passed to the service as a byte account id.
        boolean isUserClone = appInfo.userId != -1;
        byte accountId = isUserClone ? (byte) appInfo.userId : (byte) 0;

        try {
            // Independent clones need an APK to copy. Web plugin clones use the APK extracted by
            // MessageBuilder3, and host clones use the installed app's public source path. Shared
            // clones pass null.
            String sourceApk = isolated
                    ? (isUserClone ? MessageBuilder3.extractWebApk(this)
                    : getPackageManager().getApplicationInfo(appInfo.packageName, 0).publicSourceDir)
                    : null;

            // Read before installing, so it tells whether this package already had a clone. Only a
            // first clone triggers the resource download below.
            boolean wasInstalled = ConfigManager.getInstance().containsPackage(appInfo.packageName);
            ServiceHolder holder = PluginManagerClient.get();
            String pkg = appInfo.packageName;
            byte type = appInfo.type;
            CloneConfig response;
            try {
                response = ((IChaosManager) holder.getService()).resolveIntent(pkg, pkgName, isolated, sourceApk, isUserClone, accountId, type);
            } catch (RemoteException e1) {
                e1.printStackTrace();
                // A failed service call is turned into a failure reply with code -1, which the
                // code below handles like any other failed install.
                response = CloneConfig.failure(-1, pkg);
            }

            if (response == null) {
                String pkgToUpdate = appInfo.packageName;
                runOnUiThread(new WebViewSaveTask(this, pendingId, pkgToUpdate, (byte) 6));
                return false;
            }

            if (response.resultCode == 0) {
                // Icon file for the new clone user. If apkPath decodes as an image, that image is
                // saved here and icon is set to null so the fallback below is skipped. Otherwise
                // the installed app's icon is saved.
                File icon = StoragePaths.getIconFile(response.userId, appInfo.packageName, true);
                if (StringUtils.isNotEmpty(appInfo.apkPath)) {
                    try {
                        File apkFile = new File(appInfo.apkPath);
                        if (apkFile.exists()) {
                            Bitmap bmp = BitmapFactory.decodeFile(appInfo.apkPath);
                            if (bmp != null) {
                                VersionUtils.saveBitmap(bmp, icon);
                                icon = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (icon != null) {
                    VersionUtils.saveBitmap(VersionUtils.toBitmap(AppIconLoader.loadIcon(this, appInfo.packageName)), icon);
                }
                // Runs only on success, so the FailureCallback sees only user ids that were
                // actually installed.
                notifyInstalled(appInfo, response.userId, outResult);

                PopularSitesManager.getInstance().add(appInfo.packageName);
                // Flags the action tip so that the next onResume can show it once.
                Prefs.putInt(1, "SP_ACTION_TIP_PENDING");
            }

            CloneAddedTask runnable = new CloneAddedTask(this, pendingId, appInfo, response, isUserClone, isolated, taskId);
            runOnUiThread(runnable);

            // Resource packs are fetched in the background only for a package's first clone, using
            // the executor owned by ResUpdateUtil.
            if (response.resultCode == 0 && !wasInstalled) {
                String pkgToDownload = appInfo.packageName;
                ActivityRouter defaultRouter = ResUpdateUtil.cache;
                if (pkgToDownload != null && pkgToDownload.length() != 0) {
                    AssetConfig.baseUrl = "https://cdn.example";
                    ActivityRouter router = ResUpdateUtil.getInstance(this);
                    ResUpdateUtil.executor.execute(new TaskRunnable(pkgToDownload, router, this));
                }
            }

            return response.resultCode == 0;
        } catch (Exception e2) {
            String pkgToUpdate = appInfo.packageName;
            runOnUiThread(new WebViewSaveTask(this, pendingId, pkgToUpdate, (byte) 6));
            return false;
        }
    }

    /**
     * Counterpart of the increments in addPluginFromApk. Clamping at zero stops a surplus
     * decrement from leaving the counter negative, which would let refreshAppList run during the
     * next install.
     */
    public final void decrementPendingInstalls() {
        AtomicInteger c = pendingInstalls;
        if (c.decrementAndGet() < 0) {
            c.set(0);
        }
    }

    /**
     * Clears the video-download tip flag and opens either the browser guide or the downloader. The
     * guide opens while SP_BROWSER_GUIDE_TIP is 1, which is also its default, and this method
     * never changes that preference. goResource is passed only to the downloader.
     */
    public final void openDownloadVideo(boolean goResource) {
        Prefs.putInt(0, "SP_TIP_DV");
        CompatUtils2.logEvent("Click_Browser");
        int tipVal = Prefs.getInt("SP_BROWSER_GUIDE_TIP", 1);
        if (tipVal == 1) {
            openActivity(GuideActivity.class, false);
        } else {
            Intent downloadIntent = new Intent(this, DownloadVideoActivity.class);
            downloadIntent.putExtra("isGoResource", goResource);
            startActivity(downloadIntent);
        }
        StatsReporter.reportFeature(0);
    }

    /**
     * Shows the activity-centre dot while SP_CODE_ACTIVE_TIP is 1, which is its default. It also
     * logs DAY_7_ACTIVE once, after seven whole days have passed since the first recorded open.
     */
    public final void updateActiveTip() {
        int pendingVal = Prefs.getInt("SP_CODE_ACTIVE_TIP", 1);
        if (pendingVal == 1) {
            binding.vActiveDot.setVisibility(View.VISIBLE);
        } else {
            binding.vActiveDot.setVisibility(View.GONE);
        }

        long nowMs = System.currentTimeMillis();
        long firstOpen = Prefs.getLong("DAY_FIRST_OPEN", -1L);
        // On the first run the current time is stored and the method stops. A clock set back to
        // before the stored time also resets it.
        if (firstOpen == -1L) {
            Prefs.putLong(nowMs, "DAY_FIRST_OPEN");
            return;
        }

        if (nowMs < firstOpen) {
            Prefs.putLong(nowMs, "DAY_FIRST_OPEN");
            return;
        }

        // Whole days come from integer division. At 7.5 days the gap is 648,000,000 ms, which
        // divides by 86,400,000 to give 7, so the event fires; 6.9 days gives 6 and keeps waiting.
        long elapsedDays = (nowMs - firstOpen) / 86400000L;
        if (elapsedDays >= 7L) {
            int notified = Prefs.getInt("DAY_7_ACTIVE", 0);
            // DAY_7_ACTIVE is set to 1 after logging, so the event is sent only once per install.
            if (notified == 0) {
                CompatUtils2.logEvent("DAY_7_ACTIVE");
                Prefs.putInt(1, "DAY_7_ACTIVE");
            }
        }
    }

    /**
     * Starts a background reload of the grid through NavigationTask kind 5, passing the current
     * removedCount. Nothing happens before appAdapter exists or while any install batch is
     * pending.
     */
    public final void refreshAppList() {
        MultiListAdapter adapter = appAdapter;
        if (adapter != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (pendingInstalls.get() > 0)
                return;
            int snapshot = this.removedCount;
            new Thread(new NavigationTask(this, snapshot, (byte) 5)).start();
        } else {
            RecyclerView recyclerView = binding.recyclerView;
        }
    }

    /**
     * Returns true when no init configuration is loaded. In that case it shows an error, returns
     * to SplashActivity with CLEAR_TOP and finishes, so callers must stop at once.
     */
    public final boolean checkInitError() {
        if (StringUtils.isEmpty(AppConfig.INSTANCE.initConfig)) {
            ToastUtil.show(getString(R.string.init_error));
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Copies only the display name and the custom icon from info onto the first item with the same
     * userId and package, then rebinds that item. If nothing matches, nothing changes.
     */
    public final void updateAppItem(ChaosPlugInfo info) {
        try {
            for (int i = 0; i < appList.size(); i++) {
                ChaosPlugInfo item = (ChaosPlugInfo) appList.get(i);
                if (item.userId == info.userId && item.packageName.equals(info.packageName)) {
                    item.appName = info.appName;
                    item.customIcon = info.customIcon;
                    appAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches a clone after passing a series of gates. A missing init config or a status other
     * than 0 stops at once. A badge of 1 without isNewUser shows the VIP guide. An independent
     * clone older than the installed app shows the update prompt instead of opening. Otherwise a
     * resource update dialog may come first, and OpenPluginTask kind 13 opens the clone.
     */
    public final void openPlugin(ChaosPlugInfo info) {
        boolean withSize = false;
        try {
            long earliest = info.installTime;
            ArrayList list = this.appList;
            int size = list.size();
            int index = 0;
            while (index < size) {
                Object obj = list.get(index);
                index++;
                ChaosPlugInfo item = (ChaosPlugInfo) obj;
                if (item.packageName.equals(info.packageName)) {
                    long time = item.installTime;
                    if (time < earliest) {
                        earliest = time;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkInitError() || info.status != 0) {
            return;
        }
        // A multiple value of 1 marks a second or later copy of a package, as set by updateBadges.
        if (info.multiple == 1 && !AppConfig.INSTANCE.isNewUser) {
            VipGuide.show(this, VipFeature.MULTI_OPEN, new ConfirmCallback(this, (byte) 2));
            return;
        }
        if (info.independent) {
            // Version numbers of the clone and of the installed app. Either becomes 0 when it
            // cannot be read, so a host app that cannot be found never triggers the prompt.
            PackageInfo cloned = ConfigManager.getInstance().getPackageInfo(info.userId, 0, info.packageName);
            int clonedVersion;
            if (cloned != null) {
                clonedVersion = cloned.versionCode;
            } else {
                clonedVersion = 0;
            }
            int hostVersion = 0;
            try {
                hostVersion = packageManager.getPackageInfo(info.packageName, 0).versionCode;
            } catch (Exception e) {
            }
            // the independent clone is older than the installed app: offer an update once per version
            if (clonedVersion < hostVersion && !tipDatabase.hasTipUpdate(clonedVersion, info.packageName)) {
                // The dialog is not cancelable, so the user must pick one of its two buttons,
                // which AppMenuClickListener kinds 5 and 6 handle.
                try {
                    if (pluginUpdateDialog != null) pluginUpdateDialog.dismiss();
                    pluginUpdateDialog = new StyledDialog(this, R.style.DialogNoAnimation);
                    pluginUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View dialogView = LayoutInflater.from(this)
                            .inflate(R.layout.dialog_independ_plug_update_tip, null, false);
                    pluginUpdateDialog.setContentView(dialogView);
                    dialogView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new AppMenuClickListener(this, info, (byte) 5));
                    dialogView.findViewById(R.id.tv_btn_update).setOnClickListener(new AppMenuClickListener(this, info, (byte) 6));
                    WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
                    Window window = pluginUpdateDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    pluginUpdateDialog.setCancelable(false);
                    attrs.copyFrom(window.getAttributes());
                    attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    attrs.dimAmount = 0.5F;
                    // The window attributes are applied after show(). They copy the window's own
                    // values first and override only the size and the dim.
                    pluginUpdateDialog.show();
                    window.setAttributes(attrs);
                } catch (Exception e) {
                    e.toString();
                }
                MultiPurposeAdapter tips = tipDatabase;
                String pkg = info.packageName;
                try {
                    // The pair (pkg, clonedVersion) is stored in TipUpdate so the check above
                    // skips the prompt for this version from then on. The method returns either
                    // way, so the clone is not opened here.
                    if (tips.hasTipUpdate(clonedVersion, pkg)) {
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put("pkg", pkg);
                    values.put("ver", Integer.valueOf(clonedVersion));
                    ((SQLiteDatabase) ((MultiTypeHolder) tips.value).database).insert("TipUpdate", null, values);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
        try {
            PackageInfo packageInfo = CRuntime.context.getPackageManager().getPackageInfo(info.packageName, 0);
            Log.e("MainActivity",
                    "\u6d4b\u8bd5555 " + packageInfo.packageName + " " + packageInfo.versionCode + " "
                    + packageInfo.versionName);
        } catch (Exception e) {
        }
        String pkg = info.packageName;
        OpenPluginTask openTask = new OpenPluginTask(this, info, false, (byte) 13);
        // When the activity is going away there is no room for a dialog, so the clone opens at
        // once.
        if (isFinishing() || isDestroyed()) {
            openTask.run();
            return;
        }
        // Pending resource update entry for this package; null means no update is known.
        ResUpdateEntryInfo update = ResUpdateUtil.loadEntryInfo(this, pkg);
        // without update info, open directly unless the app's resource packs are missing
        check:
        {
            // Trace for a null update: with no stored entry, a type of 0 or more, no ver value,
            // and an assetpacks folder that is missing or empty, control breaks out of the block
            // and the update dialog is shown without a size. A folder with at least one file, any
            // other combination, or an exception opens the clone directly.
            if (update == null) {
                try {
                    ActivityRouter router = ResUpdateUtil.getInstance(this);
                    if (((MultiPurposeAdapter) router.store).readFileText(pkg) == null) {
                        String typeJson = ((MultiPurposeAdapter) router.extra).readFileText(pkg);
                        if ((typeJson == null ? -1 : (int) JsonUtils.readLong(typeJson, "type")) >= 0) {
                            String versionJson = CacheManager.getInstance(this).storage.value.readFileText(pkg);
                            if ((versionJson != null ? (int) JsonUtils.readLong(versionJson, "ver") : -1) < 0) {
                                File packDir = new File(StoragePaths.getPackageDir(pkg), "assetpacks");
                                if (!packDir.isDirectory()) {
                                    break check;
                                }
                                File[] files = packDir.listFiles();
                                if (files == null) {
                                    break check;
                                }
                                if (files.length <= 0) {
                                    break check;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                openTask.run();
                return;
            }
        }
        // update.size is read only when withSize is true, so a null update never reaches
        // formatSize.
        if (update != null && update.size >= 0L) {
            withSize = true;
        }
        ResUpdateUtil.showUpdateDialog(this,
                withSize ? getString(R.string.res_update_msg_with_size, ResUpdateUtil.getAppLabel(this, pkg), ResUpdateUtil.formatSize(update.size))
                : getString(R.string.res_update_msg_no_size, ResUpdateUtil.getAppLabel(this, pkg)),
                new ResUpdateCallback(this, pkg, withSize, openTask));
    }

    /**
     * Shows the long-press menu over a dimmed full-height window. A copy of the tapped icon sits
     * exactly over the original, and the menu card sits below the icon, or above it when there is
     * no room. Items that are not in status 0 get no menu, and errors while building it are
     * swallowed.
     */
    public final void showAppMenu(ChaosPlugInfo info, View itemView) {
        if (info.status != 0) {
            return;
        }
        try {
            if (appMenuDialog != null) appMenuDialog.dismiss();
            appMenuDialog = new StyledDialog(this, R.style.DialogNoAnimation);
            appMenuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_plugapp_menu, null, false);
            appMenuDialog.setContentView(menuView);
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            Window window = appMenuDialog.getWindow();
            window.setGravity(Gravity.NO_GRAVITY);
            appMenuDialog.setCancelable(true);
            // The window height leaves out the status bar, so icon coordinates taken on screen are
            // moved up by the same amount to match the window.
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            attrs.copyFrom(window.getAttributes());
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ScreenUtil.getScreenSize(this).y - statusBarHeight;
            attrs.dimAmount = 0.6F;
            menuView.findViewById(R.id.ll_btn_one_key_repair).setOnClickListener(new MainActivityClickListener(this, (byte) 12));
            menuView.findViewById(R.id.ll_btn_delete).setOnClickListener(new AppMenuClickListener(this, info, (byte) 0));
            menuView.findViewById(R.id.ll_btn_edit).setOnClickListener(new AppMenuClickListener(this, info, (byte) 1));
            TextView nameView = (TextView) menuView.findViewById(R.id.tv_menu_appname);
            String appName = info.appName;
            nameView.setText(appName == null ? "" : appName);
            menuView.findViewById(R.id.iv_menu_info).setOnClickListener(new AppMenuClickListener(this, info, (byte) 2));
            menuView.findViewById(R.id.ll_btn_drag).setOnClickListener(new MainActivityClickListener(this, (byte) 13));
            // Independent clones get no shortcut button, except for the web plugin package.
            if (info.independent && !"com.py.cweb".equals(info.packageName)) {
                menuView.findViewById(R.id.ll_btn_shortcut).setVisibility(View.GONE);
            } else {
                menuView.findViewById(R.id.ll_btn_shortcut).setOnClickListener(new AppMenuClickListener(this, info, (byte) 3));
            }
            menuView.findViewById(R.id.ll_btn_bug_report).setOnClickListener(new AppMenuClickListener(this, info, (byte) 4));
            menuView.setOnClickListener(new MainActivityClickListener(this, (byte) 14));
            appMenuDialog.show();
            window.setAttributes(attrs);

            // place a copy of the tapped icon over the original one
            ImageView sourceLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            int[] location = new int[2];
            sourceLogo.getLocationOnScreen(location);
            location[1] -= statusBarHeight;
            ImageView menuLogo = (ImageView) menuView.findViewById(R.id.iv_logo);
            menuLogo.setImageDrawable(sourceLogo.getDrawable());
            FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) menuLogo.getLayoutParams();
            logoParams.leftMargin = location[0];
            logoParams.topMargin = location[1];
            logoParams.width = sourceLogo.getWidth();
            logoParams.height = sourceLogo.getHeight();
            menuLogo.setLayoutParams(logoParams);

            // show the menu below the icon, or above it when there is no room
            View menu = (LinearLayout) menuView.findViewById(R.id.ll_menu);
            FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menu.getLayoutParams();
            Point screen = ScreenUtil.getScreenSize(this);
            menuParams.leftMargin = 0;
            menuParams.rightMargin = 0;
            menuParams.topMargin = 0;
            menuParams.bottomMargin = 0;
            // The menu width is 69% of the screen width, clamped to between 232 and 272 dp. On a
            // 1080 px wide screen at density 3 this is max(696, min(745, 816)) = 745 px.
            int preferredWidth = Math.round(screen.x * 0.69F);
            int menuWidth = Math.max(ScreenUtil.dp2px(this, 232.0F), Math.min(preferredWidth, ScreenUtil.dp2px(this, 272.0F)));
            menuParams.width = menuWidth;
            int edge = ScreenUtil.dp2px(this, 15.0F);
            int logoLeft = location[0];
            // The menu is left-aligned with the icon when it fits, otherwise right-aligned with
            // it, and then kept at least 15 dp from both edges. Example with a width of 745 px, an
            // edge of 45 px, and an icon at x = 800 that is 180 px wide: 800 + 745 exceeds 1035,
            // so the start is 800 + 180 - 745 = 235, which lies within [45, 290].
            menuParams.leftMargin = Math.max(edge,
                    Math.min(logoLeft + menuWidth > screen.x - edge ? logoLeft + sourceLogo.getWidth() - menuWidth : logoLeft,
                            screen.x - menuWidth - edge));
            // The menu has not been laid out yet, so it is measured without limits to get its
            // natural height.
            menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int menuHeight = menu.getMeasuredHeight();
            // The navigation bar height comes from the platform dimension resource, or 0 if that
            // resource is absent.
            int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
            int usableHeight = attrs.height - navBarHeight;
            int gap = ScreenUtil.dp2px(this, 12.0F);
            int minTop = ScreenUtil.dp2px(this, 8.0F);
            int maxTop = usableHeight - menuHeight - ScreenUtil.dp2px(this, 12.0F);
            int logoTop = location[1];
            int top = sourceLogo.getHeight() + gap + logoTop;
            int aboveTop = logoTop - gap - menuHeight;
            // The menu goes 12 dp below the icon if it then ends at least 12 dp above the usable
            // bottom. Otherwise it goes above the icon, if that keeps its top 8 dp or more from
            // the top. In the last branch aboveTop is already below minTop, so the result is
            // always minTop.
            if (top > maxTop) {
                if (aboveTop >= minTop) {
                    top = aboveTop;
                } else {
                    top = Math.max(minTop, Math.min(aboveTop, maxTop));
                }
            }
            menuParams.topMargin = top;
            menu.setLayoutParams(menuParams);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Clears the activity dot preference before opening the web page with a lan parameter, then
     * refreshes the dot so it hides at once.
     */
    public final void openEventCenter() {
        Prefs.putInt(0, "SP_CODE_ACTIVE_TIP");
        CompatUtils2.logEvent("Events_Center");
        WebViewActivity.start(this, getString(R.string.activitiy_center),
                AppConfig.INSTANCE.activityCenterUrl + "?lan=" + LanguageUtils.getLanguage(this));
        updateActiveTip();
    }

    /**
     * Opens the app picker, whose result arrives in onActivityResult with code 666. A visible
     * create tip is hidden and stored as clicked, and an open search is closed.
     */
    public final void openCreateClone() {
        if (checkInitError()) {
            return;
        }
        if (binding.flCreateTip.isShown()) {
            Prefs.putInt(1, "CLICK_CREATE_TIP");
            binding.flCreateTip.setVisibility(View.GONE);
        }
        startActivityForResult(new Intent(this, SelectBeClonedActivity.class), 666);
        if (binding.llSearchArea.isShown()) {
            setSearchMode(false);
        }
    }

    /**
     * Enabling shows the search area in place of the grid, clears the field, lists every clone and
     * raises the keyboard. The old watcher is removed before a new one is added, so keystrokes are
     * not handled twice. The field is also cleared before the new watcher is attached. Disabling
     * hides the keyboard and restores the grid.
     */
    public final void setSearchMode(boolean enabled) {
        if (enabled) {
            binding.llSearchArea.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.etSearchKeyword.setText("");
            KeyTextWatcher watcher = this.searchWatcher;
            if (watcher != null) {
                binding.etSearchKeyword.removeTextChangedListener(watcher);
            }
            KeyTextWatcher newWatcher = this.searchWatcher = new KeyTextWatcher(this, (byte) 1);
            binding.etSearchKeyword.addTextChangedListener(newWatcher);
            filterSearch("");
            KeyboardUtils.show(this, binding.etSearchKeyword);
            return;
        }
        KeyboardUtils.hide(this, binding.etSearchKeyword);
        binding.llSearchArea.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs a case-insensitive substring match on appName over appList, skipping the tools entry.
     * An empty keyword keeps every other item, including ones without a name, and shows the
     * search-all hint. For "ch", "Chrome" matches and "Maps" does not. No match shows the empty
     * view; otherwise a fresh four-column adapter is set.
     */
    public final void filterSearch(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            binding.tvTipSerachAll.setVisibility(View.VISIBLE);
        } else {
            binding.tvTipSerachAll.setVisibility(View.GONE);
        }
        ArrayList results = new ArrayList<>();
        String lower = keyword.toLowerCase();
        int size;
        try {
            ArrayList list = this.appList;
            int count = list.size();
            int index = 0;
            while (index < count) {
                Object obj = list.get(index);
                index++;
                ChaosPlugInfo item = (ChaosPlugInfo) obj;
                if ("#PY#TOOLS#".equals(item.packageName)) {
                    continue;
                }
                if (!StringUtils.isEmpty(lower)) {
                    String name = item.appName;
                    if (name == null || name.toLowerCase().indexOf(lower) == -1) {
                        continue;
                    }
                }
                results.add(item);
            }
            size = results.size();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (size == 0) {
                binding.llSearchNoResult.setVisibility(View.VISIBLE);
                binding.rvSearch.setVisibility(View.GONE);
                return;
            }
            binding.llSearchNoResult.setVisibility(View.GONE);
            binding.rvSearch.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            binding.rvSearch.setLayoutManager(manager);
            SearchAppItem adapter = searchAdapter = new SearchAppItem(this, results);
            binding.rvSearch.setAdapter(adapter);
            searchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for adding clones. A given userId adds one item with that id and starts
     * AddPluginTask. Otherwise one or several placeholders are added, and InstallTask or
     * MultiInstallTask runs on a new thread. pendingInstalls is raised on the calling thread
     * before the worker starts, so a refresh cannot slip in between.
     */
    public final void addPluginFromApk(AppCloneInfo info, int taskId, int userId) {
        AtomicInteger pending = this.pendingInstalls;
        if (userId != -1) {
            boolean independent = info.independent;
            binding.recyclerView.setVisibility(View.VISIBLE);
            ChaosPlugInfo item = ChaosPlugInfo.fromInfo(info);
            item.userId = userId;
            runOnUiThread(new WebViewSaveTask(this, userId, item, (byte) 5));
            pending.incrementAndGet();
            new Thread(new AddPluginTask(this, item, info, independent, userId, taskId)).start();
            return;
        }
        // several copies may be requested at once, limited by the remaining clone slots
        int requested = info.count;
        int count;
        // Extra copies are allowed only when isNewUser is true, and not for an independent clone
        // of an installed app. They are capped by the 500-package limit: requesting 5 with 498
        // packages present gives 2. With no room left, MainActivityTask kind 3 runs on the UI
        // thread and one copy is made.
        if (requested > 1 && AppConfig.INSTANCE.isNewUser && (!info.independent || info.userId != -1)) {
            int remaining = 500 - ConfigManager.getInstance().getPackageCount();
            if (remaining > 0) {
                count = Math.min(requested, remaining);
            } else {
                runOnUiThread(new MainActivityTask(this, (byte) 3));
                count = 1;
            }
        } else {
            count = 1;
        }
        if (count <= 1) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            int pendingId = addPendingInstall(info, getString(R.string.installing_plugin), true);
            String appName = info.appName;
            pending.incrementAndGet();
            new Thread(new InstallTask(this, info, pendingId, appName, taskId)).start();
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        String appName = info.appName;
        String label = getString(R.string.installing_plugin);
        ArrayList pendingIds = new ArrayList<>();
        int next;
        // Placeholder labels count from 1, so for three copies they read label (1/3), (2/3) and
        // (3/3). Only the first is marked primary, and all of them share one FailureCallback, so
        // notifyInstalled reports the batch once.
        for (int index = 0; index < count; index = next) {
            StringBuilder builder = StringAppender.of(label, " (");
            next = index + 1;
            pendingIds.add(Integer.valueOf(addPendingInstall(info,
                    builder.append(next).append("/").append(count).append(")").toString(), index == 0)));
        }
        pending.incrementAndGet();
        FailureCallback callback = new FailureCallback();
        new Thread(new MultiInstallTask(this, count, info, pendingIds, appName, callback, taskId)).start();
    }

    /**
     * Sends a feedback post built from the input text, the chosen error type and a JSON block of
     * app and device details, with attachmentUrl as upFiles. It returns false without sending when
     * a submission is already running, errorType is -1, or the trimmed input is empty. Otherwise
     * it enqueues the request with FeedbackCallback and returns true.
     */
    public final boolean submitFeedback(ChaosPlugInfo plugInfo, String attachmentUrl) {
        if (!feedbackSubmitting && errorType != -1) {
            String input = feedbackInput.getText().toString().trim();
            if (!StringUtils.isEmpty(input)) {
                feedbackSubmitting = true;

                PackageManager pm = getPackageManager();
                JSONObject extra = new JSONObject();
                PackageInfo pkgInfo = null;
                String appName = "";

                try {
                    extra.put("lan", LanguageUtils.getLanguage(this));
                    // Clones with a type are looked up in the clone package store under
                    // CRuntime.userId; all others are looked up in the system package manager.
                    if (plugInfo.hasType) {
                        ConfigManager cache = ConfigManager.getInstance();
                        String pkg = plugInfo.packageName;
                        pkgInfo = cache.getPackageInfo(CRuntime.userId, 0, pkg);
                    } else {
                        pkgInfo = pm.getPackageInfo(plugInfo.packageName, 0);
                    }
                    appName = pkgInfo.applicationInfo.loadLabel(pm).toString();
                    // abi is 1 for an app that is not 32-bit, and 0 for a 32-bit one.
                    int abi = !EmojiCompatCallback.is32Bit(pkgInfo.applicationInfo) ? 1 : 0;

                    String formattedPkg = plugInfo.packageName;
                    String label = plugInfo.appName;
                    // For the web plugin package, the package and title sent are those of the
                    // wrapped site, looked up by plugInfo.type.
                    if ("com.py.cweb".equals(formattedPkg)) {
                        CWebPlug.getInstance();
                        formattedPkg = CWebPlug.getInstance().getWebPluginPackage(plugInfo.type);
                        String realPkg = CWebPlug.getInstance().getPackageByWebId(plugInfo.type);
                        if (realPkg != null) {
                            CWebPlug.CWebInfo entry = CWebPlug.getInstance().getInfo(realPkg);
                            if (entry != null) label = entry.title;
                        }
                    }

                    extra.put("pkg", formattedPkg);
                    extra.put("name", label);
                    extra.put("ver", pkgInfo.versionName);
                    // device is the model name, with a fixed marker appended when a CompatUtils OS
                    // check passes.
                    extra.put("device",
                            new StringBuilder().append(CRuntime.deviceModel).append(CompatUtils.isHarmonyOs() ? "(\u9e3f\u8499)" : "").toString());
                    extra.put("system", Build.VERSION.SDK_INT);
                    extra.put("abi", abi);
                    extra.put("jg", ShellDetector.detect(pkgInfo.applicationInfo));
                    extra.put("rom", CompatUtils.getRom());
                    extra.put("xv", pm.getPackageInfo(getPackageName(), 0).versionName);
                    extra.put("ct", plugInfo.installTime);
                    extra.put("idp", plugInfo.independent ? 1 : 0);
                } catch (Exception e) {
                }

                // Any failure above is ignored: fields already put stay in extra, pkgInfo may
                // still be null, and appName stays empty. The title uses the clone's own name when
                // it has a type, otherwise the loaded label, followed by " - " and the error text.
                StringBuilder builder = StringAppender.of(plugInfo.hasType ? plugInfo.appName : appName, " - ");
                byte type = this.errorType;
                String errTypeStr;
                if (type == 0) {
                    errTypeStr = getResources().getString(R.string.crash_when_starting);
                } else if (type == 2) {
                    errTypeStr = getResources().getString(R.string.error_account);
                } else if (type == 3) {
                    errTypeStr = getResources().getString(R.string.error_login);
                } else if (type == 4) {
                    errTypeStr = getResources().getString(R.string.error_pay);
                } else {
                    errTypeStr = getResources().getString(R.string.error_when_using);
                }
                String title = builder.append(errTypeStr).toString();
                String body = !StringUtils.isNotEmpty(input) ? title : input;

                HttpRequest req = AppConfig.INSTANCE.newPostRequest("https://api.example/ServerGP?fn=feedbackpost");
                Map p = req.params;
                p.put("ft", title);
                p.put("fd", body);
                p.put("info", extra.toString());
                p.put("upFiles", attachmentUrl == null ? "" : attachmentUrl);
                req.enqueue(new FeedbackCallback(this, pkgInfo, plugInfo));
                return true;
            }
        }
        return false;
    }

    /**
     * On first use, opens the hide-app guide and clears GUIDE_TIP_YCYY, so later uses go straight
     * to the picker in hide mode. Both paths use request code 666, which onActivityResult treats
     * like a normal clone pick.
     */
    public final void openHideApp() {
        CompatUtils2.logEvent("Hide_App");
        int showGuide = Prefs.getInt("GUIDE_TIP_YCYY", 1);
        if (1 == showGuide) {
            Prefs.putInt(0, "GUIDE_TIP_YCYY");
            startActivityForResult(new Intent(this, HideAppGuideActivity.class), 666);
        } else {
            Intent hideIntent = new Intent(this, SelectBeClonedActivity.class);
            hideIntent.putExtra("isHide", true);
            startActivityForResult(hideIntent, 666);
        }
        StatsReporter.reportFeature(1);
    }

    /**
     * Shows the update tip when the running version is below the "v" value in payload, once for
     * each such value. The value is stored in TIP_UP_LAST first, so a payload of 120 prompts once
     * and a later 121 prompts again.
     */
    public final void checkUpdateTip(JSONObject payload) {
        if (payload == null) return;
        try {
            int minVersion = ToastUtil2.getInt(payload, "v");
            if (CRuntime.versionCode < minVersion && Prefs.getInt("TIP_UP_LAST", 0) != minVersion) {
                Prefs.putInt(minVersion, "TIP_UP_LAST");
                showUpdateTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the clone carried as apkInfo in an intent; the userId and taskId extras default to -1.
     * The extra is removed afterwards so the same intent is not handled twice.
     */
    public final void handleApkIntent(Intent intent) {
        AppCloneInfo apkInfo = (AppCloneInfo) intent.getParcelableExtra("apkInfo");
        if (apkInfo == null) return;
        int userId = intent.getIntExtra("userId", -1);
        ToastUtil.show(getString(R.string.adding_clone) + apkInfo.appName);
        addPluginFromApk(apkInfo, intent.getIntExtra("taskId", -1), userId);
        intent.removeExtra("apkInfo");
    }

    /**
     * Refuses items still being created (status 1). Otherwise it recomputes the badges of the
     * other clones that share this item's key, so the earliest remaining one loses its badge. It
     * then removes the item, closes search, and clears the clone's data on a background
     * ItemEmptyTask.
     */
    public final void deleteApp(ChaosPlugInfo info) {
        if (info.status == 1) {
            ToastUtil.show(getString(R.string.app_is_creating));
            return;
        }
        if (!TextUtils.isEmpty(info.packageName)) {
            String pkg = info.packageName;
            boolean hasType = info.hasType;
            String key = makeKey(info.type, pkg, hasType);
            ArrayList positions = new ArrayList<>();
            ArrayList toRemove = new ArrayList<>();
            for (int i = 0; i < appList.size(); i++) {
                ChaosPlugInfo item = (ChaosPlugInfo) appList.get(i);
                // The item being deleted is skipped, so the badges are computed as if it were
                // already gone.
                if (item.userId == info.userId && TextUtils.equals(item.packageName, info.packageName)) {
                    continue;
                }
                String pkg2 = item.packageName;
                boolean hasType2 = item.hasType;
                String key2 = makeKey(item.type, pkg2, hasType2);
                if (key.equals(key2)) {
                    positions.add(i);
                    toRemove.add(item);
                }
            }
            updateBadges(positions, toRemove);
        }
        removeAppFromList(info);
        setSearchMode(false);
        new Thread(new ItemEmptyTask(info, (byte) 13)).start();
    }

    /**
     * Recomputes the badges for every clone whose key matches makeKey(cloneUser, pkg, hasType). An
     * empty package does nothing.
     */
    public final void updateMatchingApps(byte cloneUser, String pkg, boolean hasType) {
        if (TextUtils.isEmpty(pkg)) return;
        String key = makeKey(cloneUser, pkg, hasType);
        ArrayList positions = new ArrayList<>();
        ArrayList infos = new ArrayList<>();
        for (int i = 0; i < appList.size(); i++) {
            ChaosPlugInfo item = (ChaosPlugInfo) appList.get(i);
            String pkg2 = item.packageName;
            boolean hasType2 = item.hasType;
            String key2 = makeKey(item.type, pkg2, hasType2);
            if (key.equals(key2)) {
                positions.add(i);
                infos.add(item);
            }
        }
        updateBadges(positions, infos);
    }

    /**
     * The dot shows when both the VD_ACATION flag and the VD_ACTION_TIP preference are 1, or
     * whenever featureKillSwitch is true.
     */
    public final void updateVdDot() {
        boolean killSwitch = AppConfig.INSTANCE.featureKillSwitch;
        boolean allowed = EnvCheck.getFlag("VD_ACATION") == 1L && Prefs.getInt("VD_ACTION_TIP", 1) == 1 ? true : killSwitch;
        if (allowed) {
            this.binding.vFbDot.setVisibility(View.VISIBLE);
        } else {
            this.binding.vFbDot.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the action tip at most once per install, because SP_ACTION_TIP_SHOWN is set on the
     * first display. The pending flag is cleared in both branches, so onResume stops asking.
     * Returns whether the tip became visible.
     */
    public final boolean showActionTip() {
        try {
            if (Prefs.getInt("SP_ACTION_TIP_SHOWN", 0) == 1) {
                Prefs.putInt(0, "SP_ACTION_TIP_PENDING");
                return false;
            }
            Prefs.putInt(1, "SP_ACTION_TIP_SHOWN");
            Prefs.putInt(0, "SP_ACTION_TIP_PENDING");
            FrameLayout actionTip = this.binding.flActionTip;
            this.binding.flActionTip.setVisibility(View.VISIBLE);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens the full-screen cleaning dialog with its frame animation, and EventBus runs
     * BackgroundTask kind 2 with the cleaning and result panels. Back cannot cancel the dialog,
     * and its dismiss listener is DismissAction kind 1.
     */
    public final void showCleanDialog() {
        if (cleanDialog != null) cleanDialog.dismiss();
        CompatUtils2.logEvent("Clean");
        // A queued message 110 is dropped so it cannot act while this dialog is up.
        secondHandler.removeMessages(110);
        cleanShowing = true;
        cleanDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        cleanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_clean, null, false);
        cleanDialog.setContentView(dialogView);
        LinearLayout cleaning = (LinearLayout) dialogView.findViewById(R.id.ll_cleaning);
        LinearLayout result = (LinearLayout) dialogView.findViewById(R.id.ll_result);
        ImageView cleaningImg = (ImageView) dialogView.findViewById(R.id.iv_cleaning);
        TextView resultText = (TextView) dialogView.findViewById(R.id.tv_result);
        // The cast requires the background of iv_cleaning in dialog_clean to be an
        // AnimationDrawable.
        cleaningAnimation = (AnimationDrawable) cleaningImg.getBackground();
        cleaningAnimation.start();
        nativeAdContainer = (FrameLayout) dialogView.findViewById(R.id.native_ad_container);
        cleanDialog.setOnDismissListener(new DismissAction(this, (byte) 1));
        dialogView.setOnClickListener(new MainActivityClickListener(this, (byte) 24));
        EventBus.getInstance().post(new BackgroundTask(this, cleaning, result, resultText, (byte) 2));
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        Window window = cleanDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogSlideBottom);
        cleanDialog.setCancelable(false);
        attrs.copyFrom(window.getAttributes());
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.dimAmount = 0.5F;
        cleanDialog.show();
        window.setAttributes(attrs);
    }

    /**
     * Shows the tools panel over the blurred screen. The BlurView is made visible first, and the
     * window has a transparent background and no dim so the blur shows through. ActionRunnable2 is
     * posted to run with the anchor once the panel is laid out. Each tool row maps to a
     * MainActivityClickListener kind from 0 to 9; kind 5 is not used here because initViews gives
     * it to the clean button.
     */
    public final void showToolsDialog(PYImageView anchor) {
        if (toolsDialog != null) toolsDialog.dismiss();
        CompatUtils2.logEvent("Tools");
        toolsDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        toolsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_accessibility, null, false);
        toolsDialog.setContentView(dialogView);
        Window window = toolsDialog.getWindow();
        dialogView.findViewById(R.id.ll_hide_app).setOnClickListener(new MainActivityClickListener(this, (byte) 0));
        dialogView.findViewById(R.id.ll_app_lock).setOnClickListener(new MainActivityClickListener(this, (byte) 1));
        dialogView.findViewById(R.id.ll_video_downloader).setOnClickListener(new MainActivityClickListener(this, (byte) 2));
        dialogView.findViewById(R.id.ll_privacy_photo).setOnClickListener(new MainActivityClickListener(this, (byte) 3));
        dialogView.findViewById(R.id.ll_file_transfer).setOnClickListener(new MainActivityClickListener(this, (byte) 4));
        dialogView.findViewById(R.id.ll_link_opener).setOnClickListener(new MainActivityClickListener(this, (byte) 6));
        dialogView.findViewById(R.id.ll_free_vip).setOnClickListener(new MainActivityClickListener(this, (byte) 7));
        dialogView.findViewById(R.id.ll_video_compress).setOnClickListener(new MainActivityClickListener(this, (byte) 8));
        dialogView.findViewById(R.id.ll_video_gif).setOnClickListener(new MainActivityClickListener(this, (byte) 9));
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        toolsDialog.setCanceledOnTouchOutside(true);
        toolsDialog.setCancelable(true);
        toolsDialog.setOnDismissListener(new DismissAction(this, (byte) 0));
        binding.blurView.setVisibility(View.VISIBLE);
        toolsDialog.show();
        dialogView.post(new ActionRunnable2(this, dialogView, anchor));
    }

    /**
     * Replaces any earlier update tip, but only while the activity is not finishing. The cancel
     * and update buttons map to MainActivityClickListener kinds 22 and 23.
     */
    public final void showUpdateTip() {
        if (updateTipDialog != null) updateTipDialog.dismiss();
        if (isFinishing()) return;
        updateTipDialog = new StyledDialog(this, R.style.DialogNoAnimation);
        updateTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update_tip, null, false);
        updateTipDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new MainActivityClickListener(this, (byte) 22));
        dialogView.findViewById(R.id.tv_btn_update).setOnClickListener(new MainActivityClickListener(this, (byte) 23));
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        Window window = updateTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        updateTipDialog.setCancelable(true);
        attrs.copyFrom(window.getAttributes());
        attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.dimAmount = 0.6F;
        updateTipDialog.show();
        window.setAttributes(attrs);
    }

    /**
     * Keeps the order of appList and the stored positions in step. Each item except the tools
     * entry takes its stored position, or the list size when it has none, which is higher than any
     * position this method stores. The list is then sorted with SortComparator kind 20 and
     * renumbered 0..n-1 in that order. The new numbers are saved for every item except the tools
     * entry. Lists of zero or one item are left alone.
     */
    public final void saveAppOrder() {
        try {
            if (appList == null || appList.size() <= 1) return;
            int sz = appList.size();
            // sz is taken before the loop, so every new item gets the same past-the-end value.
            for (Object obj : appList) {
                ChaosPlugInfo info = (ChaosPlugInfo) obj;
                ResourceHolder2 holder = ResourceHolder2.getInstance();
                String key = ResourceHolder2.keyOf(info);
                int pos = holder.getOrder(key);
                if ("#PY#TOOLS#".equals(info.packageName)) continue;
                if (pos == -1) {
                    info.webType = sz;
                    ResourceHolder2.keyOf(info);
                } else {
                    info.webType = pos;
                }
            }
            Collections.sort(appList, new SortComparator((byte) 20));
            int j = 0;
            while (j < appList.size()) {
                ChaosPlugInfo item = (ChaosPlugInfo) appList.get(j);
                item.webType = j;
                j++;
            }
            for (Object obj : appList) {
                ChaosPlugInfo item = (ChaosPlugInfo) obj;
                if ("#PY#TOOLS#".equals(item.packageName)) continue;
                ResourceHolder2 holder = ResourceHolder2.getInstance();
                String key = ResourceHolder2.keyOf(item);
                holder.setOrder(item.webType, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the upload icon while any apk_upload_tasks row has a status other than 2. It queries
     * the database on the calling thread.
     */
    public final void updateUploadIcon() {
        View iv = findViewById(R.id.iv_up_apks);
        if (iv != null) {
            SQLiteDatabase db = ((SQLiteDatabase) ApkUploadQueue.getInstance(this).dbHelper.database);
            Cursor c = db.rawQuery(
                    "SELECT COUNT(*) FROM apk_upload_tasks WHERE status!=?",
                    new String[]{String.valueOf(2)});
            boolean hasPending = c.moveToFirst() && c.getInt(0) > 0;
            c.close();
            iv.setVisibility(hasPending ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills in one attachment's progress. For total 3 and idx 0, the title gets the uploading text
     * plus upload_attach_index formatted with 1 and 3; a single file shows the plain text.
     */
    public final void updateUploadProgress(TextView title, ProgressBar bar, TextView percent, int total, int idx, int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
        if (total > 1) {
            String progressText = String.format(getString(R.string.upload_attach_index), idx + 1, total);
            title.setText(getString(R.string.is_uploading_attachs) + " " + progressText);
        } else {
            title.setText(getString(R.string.is_uploading_attachs));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 666 is both the clone picker and the
        // hide-app flow, 777 and 778 return a changed entry, and 10010 is the media picker.
        if (resultCode == RESULT_OK) {
            // The picked package is recorded in shortcutHelper and then added as a new clone. Host
            // clones (userId -1) are recorded directly, and web plugins through the CWebPlug
            // mapping.
            if (requestCode == 666) {
                AppCloneInfo payload = (AppCloneInfo) data.getParcelableExtra("apkInfo");
                if (payload != null) {
                    if (payload.userId == -1) {
                        shortcutHelper.markUsed(payload.packageName);
                    } else {
                        String cachedPkg = CWebPlug.getInstance().getPackageByWebId(payload.userId);
                        if (StringUtils.isNotEmpty(cachedPkg)) {
                            shortcutHelper.markUsed(cachedPkg);
                        }
                    }
                    payload.toString();
                    addPluginFromApk(payload, -1, -1);
                    // 172800000 ms is 48 hours, so NEW_FIRST_CLONE is logged once, on the first
                    // clone made more than two days after userCreatedTime. FIRST_CLONE is logged
                    // once, on the very first clone.
                    if (AppConfig.INSTANCE.userCreatedTime + 172800000L < System.currentTimeMillis()
                            && 1 == Prefs.getInt("SP_NEW_FIRST_CLONE", 1)) {
                        Prefs.putInt(0, "SP_NEW_FIRST_CLONE");
                        CompatUtils2.logEvent("NEW_FIRST_CLONE");
                    }
                    if (1 == Prefs.getInt("SP_FIRST_CLONE", 1)) {
                        Prefs.putInt(0, "SP_FIRST_CLONE");
                        CompatUtils2.logEvent("FIRST_CLONE");
                    }
                }
            } else if (requestCode == 777) {
                ChaosPlugInfo updated = (ChaosPlugInfo) data.getParcelableExtra("CPlugApp");
                if (updated != null)
                    updateAppItem(updated);
            } else if (requestCode == 778) {
                ChaosPlugInfo selected = (data != null)
                        ? (ChaosPlugInfo) data.getParcelableExtra("CPlugApp")
                        : null;
                if (selected != null) {
                    // Deleting a ready clone (status 0) goes through deleteApp; for any other
                    // status the row is only dropped from the list.
                    boolean wantDelete = data.getBooleanExtra("deleteRequested", false);
                    if (wantDelete) {
                        if (selected.status == 0) {
                            deleteApp(selected);
                        } else {
                            removeAppFromList(selected);
                        }
                    } else {
                        boolean wantOpen = data.getBooleanExtra("openRequested", false);
                        if (wantOpen)
                            openPlugin(selected);
                        else
                            updateAppItem(selected);
                    }
                }
            } else if (requestCode == 10010) {
                ArrayList<String> picked = data.getStringArrayListExtra("result_paths");
                // The picker returns the complete selection, so the old list is replaced rather
                // than extended; a null result clears it.
                selectedPaths.clear();
                if (picked != null) {
                    selectedPaths.addAll(picked);
                }
                // The count badge is updated only while it is attached to a parent.
                if (uploadCountView != null && uploadCountView.getParent() != null) {
                    int count = selectedPaths.size();
                    if (count > 0) {
                        uploadCountView.setText(String.valueOf(count));
                        uploadCountView.setVisibility(View.VISIBLE);
                    } else {
                        uploadCountView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Dispatches the main screen's buttons by view id. The clean button has its own listener, set
     * in initViews.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_btn_create) {
            openCreateClone();
        } else if (id == R.id.btn_menu) {
            openActivity(UserActivity.class, false);
        } else if (id == R.id.iv_btn_search) {
            setSearchMode(true);
        } else if (id == R.id.iv_btn_search_back) {
            setSearchMode(false);
        } else if (id == R.id.iv_btn_search_del) {
            this.binding.etSearchKeyword.setText("");
        } else if (id == R.id.iv_btn_active) {
            openEventCenter();
        } else if (id == R.id.tv_location_edit_exit) {
            setLocationEditMode(false);
        } else if (id == R.id.iv_btn_game) {
            FragmentManager fm = getSupportFragmentManager();
            // The game fragment is added only when the manager's state is not saved.
            if (!fm.isStateSaved()) {
                GameCenterFragment gcf = new GameCenterFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // This commit follows the isStateSaved check, so the fragment is added only while
                // the state can still change.
                fragmentTransaction.add(gcf, "PYGameDialog");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The grid is reloaded after every configuration change.
        super.onConfigurationChanged(newConfig);
        refreshAppList();
    }

    @Override
    public final void onDestroy() {
        // Tears down what initViews set up: the broadcast receiver, the queued work of both
        // handlers, the banner ad, and the upload queue's network callback.
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (secondHandler != null) {
            secondHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (blurAd != null) {
            blurAd.destroyBanner();
        }
        ApkUploadQueue task = ApkUploadQueue.getInstance(this);
        if (task.networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) task.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // unregisterNetworkCallback throws if the callback is not registered, so errors
                // are ignored and the field is cleared either way.
                try {
                    cm.unregisterNetworkCallback(task.networkCallback);
                } catch (Throwable ignored) {
                }
            }
            task.networkCallback = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The add-to-home request builds the game info from extras and posts ActionRunnable2 kind
        // 24 one second later. Nothing else is handled for this action.
        if ("com.py.game.ACTION_SHOW_ADD_TO_HOME".equals(intent.getAction())) {
            DownloadInfo game = new DownloadInfo();
            game.id = intent.getIntExtra("game_id", 0);
            game.name = intent.getStringExtra("game_name");
            game.iconUrl = intent.getStringExtra("game_icon");
            game.shareText = intent.getStringExtra("game_share_text");
            new Handler().postDelayed(new ActionRunnable2(this, game, (byte) 24), 1000L);
            return;
        }
        // After the game action, any apkInfo extra is handled first. Then the first matching flag
        // wins and the rest are ignored, checked in this order: VideoDownload, tools, select,
        // usercenter, gamecenter.
        handleApkIntent(intent);
        if (intent.getBooleanExtra("VideoDownload", false)) {
            Intent dlIntent = new Intent(this, DownloadVideoActivity.class);
            dlIntent.putExtra("VideoDownload", true);
            startActivity(dlIntent);
            return;
        }
        if (1 == intent.getIntExtra("tools", 0)) {
            try {
                // The tools panel opens after 500 ms through MainActivityTask kind 0. If posting
                // throws, the remaining flags are still checked.
                binding.recyclerView.postDelayed(new MainActivityTask(this, (byte) 0), 500L);
                return;
            } catch (Exception e) {
            }
        }
        if (1 == intent.getIntExtra("select", 0)) {
            openCreateClone();
            return;
        }
        if (1 == intent.getIntExtra("usercenter", 0)) {
            openActivity(UserActivity.class, false);
            return;
        }
        if (1 == intent.getIntExtra("gamecenter", 0)) {
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                GameCenterFragment gcf = new GameCenterFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(gcf, "PYGameDialog");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 10011 opens the media picker (result code 10010) with the current selection once
        // all permissions are granted. An empty grantResults array leaves allGranted true, so the
        // picker opens then too.
        if (requestCode == 10011) {
            boolean allGranted = true;
            for (int granted : grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                Intent pickerIntent = new Intent(this, ReportMediaPickerActivity.class);
                pickerIntent.putStringArrayListExtra("selected_paths", selectedPaths);
                startActivityForResult(pickerIntent, 10010);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        boolean handled = false;
        // A pending action tip is shown once; if it was not shown, the tip view is hidden.
        if (Prefs.getInt("SP_ACTION_TIP_PENDING", 0) == 1) {
            handled = showActionTip();
        }
        if (!handled) {
            binding.flActionTip.setVisibility(View.GONE);
        }

        ServiceHolder svc = PluginManagerClient.get();
        boolean ok;
        // If the service call fails, the check counts as supported, so only an explicit false from
        // isSupported sends the server request.
        try {
            ok = ((IChaosManager) svc.getService()).isSupported();
        } catch (Exception e) {
            e.printStackTrace();
            ok = true;
        }
        if (!ok) {
            HttpRequest req = AppConfig.INSTANCE.newGetRequest("https://api.example/Server?fn=it");
            if (!serverCheckDone) {
                serverCheckDone = true;
                System.currentTimeMillis();
                req.enqueue(new UpdateCheckCallback(this, (byte) 0));
            }
        }
    }

    @Override
    public final void onStop() {
        // Leaving the screen always exits drag mode, so edit mode never survives a return to this
        // screen.
        super.onStop();
        setLocationEditMode(false);
    }

    /**
     * Uploads selectedPaths one at a time, starting at idx. DownloadProgressListener receives
     * outKeys, idx, total and the rest of this call's arguments. When idx reaches total, the
     * dialog closes and the joined keys go to submitFeedback, so total must not exceed
     * selectedPaths.size(). With a total of 0, feedback is sent at once with an empty attachment
     * string.
     */
    public final void uploadAttachment(ChaosPlugInfo info, StyledDialog dlg, View zipProgressView,
                     ArrayList outKeys, int total, String uid, long now, int idx) {
        if (idx >= total) {
            dlg.dismiss();
            uploadedAttachments = TextUtils.join(",", outKeys);
            submitFeedback(info, uploadedAttachments);
            return;
        }

        String path = (String) selectedPaths.get(idx);
        // Only names ending in .mp4 or .MP4 count as video; everything else is stored as .jpg.
        String ext = (path.endsWith(".mp4") || path.endsWith(".MP4")) ? ".mp4" : ".jpg";
        // Adding idx keeps the keys distinct within one batch: with now = 1000, the third file
        // gets stamp 1002.
        long stamp = now + idx;
        String key = MessageFormatter.appendWithSuffix(stamp, ext,
                MessageFormatter.concat("upFiles/", uid, "_"));

        File file = new File(path);

        TextView title = (TextView) zipProgressView.findViewById(R.id.tv_upload_title);
        ProgressBar bar = (ProgressBar) zipProgressView.findViewById(R.id.pb_upload);
        TextView percent = (TextView) zipProgressView.findViewById(R.id.tv_upload_percent);
        updateUploadProgress(title, bar, percent, total, idx, 0);

        // Single-element arrays let the listener update the last percentage and time it reported,
        // both starting at 0.
        int[] lastPct = {0};
        long[] lastTime = {0L};

        CompatUtils2.uploadFile(file, key, new DownloadProgressListener(this,
                outKeys, idx, total, info, dlg, zipProgressView, uid, now, lastPct, lastTime, title, bar, percent));
    }

    /**
     * Looks up each required view of activity_main in turn. id always holds the last id looked up,
     * so when one is missing the error names it and null is returned. iv_up_apks must be present
     * but is not stored in the binding, and the root FrameLayout is passed twice.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        int id = R.id.blurView;
        BlurView blurView = (BlurView) ViewFinder.find(id, rootView);
        if (blurView != null) {
            id = R.id.btn_menu;
            ImageView btnMenu = (ImageView) ViewFinder.find(id, rootView);
            if (btnMenu != null) {
                id = R.id.et_search_keyword;
                EditText searchInput = (EditText) ViewFinder.find(id, rootView);
                if (searchInput != null) {
                    id = R.id.fl_action_tip;
                    FrameLayout flActionTip = (FrameLayout) ViewFinder.find(id, rootView);
                    if (flActionTip != null) {
                        id = R.id.fl_create_tip;
                        FrameLayout flCreateTip = (FrameLayout) ViewFinder.find(id, rootView);
                        if (flCreateTip != null) {
                            id = R.id.fl_menu;
                            FrameLayout flMenu = (FrameLayout) ViewFinder.find(id, rootView);
                            if (flMenu != null) {
                                id = R.id.iv_btn_active;
                                ImageView btnActive = (ImageView) ViewFinder.find(id, rootView);
                                if (btnActive != null) {
                                    id = R.id.iv_btn_clean;
                                    ImageView btnClean = (ImageView) ViewFinder.find(id, rootView);
                                    if (btnClean != null) {
                                        id = R.id.iv_btn_create;
                                        ImageView btnCreate = (ImageView) ViewFinder.find(id, rootView);
                                        if (btnCreate != null) {
                                            id = R.id.iv_btn_game;
                                            ImageView btnGame = (ImageView) ViewFinder.find(id, rootView);
                                            if (btnGame != null) {
                                                id = R.id.iv_btn_search;
                                                ImageView btnSearch = (ImageView) ViewFinder.find(id, rootView);
                                                if (btnSearch != null) {
                                                    id = R.id.iv_btn_search_back;
                                                    ImageView btnSearchBack = (ImageView) ViewFinder.find(id, rootView);
                                                    if (btnSearchBack != null) {
                                                        id = R.id.iv_btn_search_del;
                                                        ImageView btnSearchDel = (ImageView) ViewFinder.find(id, rootView);
                                                        if (btnSearchDel != null) {
                                                            id = R.id.iv_up_apks;
                                                            if ((ImageView) ViewFinder.find(id, rootView) != null) {
                                                                id = R.id.ll_normal_top;
                                                                LinearLayout llNormalTop = (LinearLayout) ViewFinder.find(id, rootView);
                                                                if (llNormalTop != null) {
                                                                    id = R.id.ll_search_area;
                                                                    LinearLayout llSearchArea = (LinearLayout) ViewFinder.find(id, rootView);
                                                                    if (llSearchArea != null) {
                                                                        id = R.id.ll_search_no_result;
                                                                        LinearLayout llNoResult = (LinearLayout) ViewFinder.find(id, rootView);
                                                                        if (llNoResult != null) {
                                                                            id = R.id.recyclerView;
                                                                            RecyclerView mainRecycler = (RecyclerView) ViewFinder.find(id, rootView);
                                                                            if (mainRecycler != null) {
                                                                                // note: binding uses rootView as the content view
                                                                                FrameLayout root = (FrameLayout) rootView;
                                                                                id = R.id.rv_search;
                                                                                RecyclerView searchRecycler = (RecyclerView) ViewFinder.find(id, rootView);
                                                                                if (searchRecycler != null) {
                                                                                    id = R.id.tv_location_edit_exit;
                                                                                    TextView tvLocationExit = (TextView) ViewFinder.find(id, rootView);
                                                                                    if (tvLocationExit != null) {
                                                                                        id = R.id.tv_tip_serach_all;
                                                                                        TextView tvTipSearchAll = (TextView) ViewFinder.find(id, rootView);
                                                                                        if (tvTipSearchAll != null) {
                                                                                            id = R.id.v_active_dot;
                                                                                            View vActiveDot = ViewFinder.find(id, rootView);
                                                                                            if (vActiveDot != null) {
                                                                                                id = R.id.v_clean_dot;
                                                                                                View vCleanDot = ViewFinder.find(id, rootView);
                                                                                                if (vCleanDot != null) {
                                                                                                    id = R.id.v_fb_dot;
                                                                                                    View vFbDot = ViewFinder.find(id, rootView);
                                                                                                    if (vFbDot != null) {
                                                                                                        return new BannerHolder2(root, blurView, btnMenu, searchInput, flActionTip, flCreateTip, flMenu, btnActive, btnClean, btnCreate, btnGame, btnSearch, btnSearchBack, btnSearchDel, llNormalTop, llSearchArea, llNoResult, mainRecycler, root, searchRecycler, tvLocationExit, tvTipSearchAll, vActiveDot, vCleanDot, vFbDot);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String msg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        ErrorReporter.report(msg);
        return null;
    }

    /**
     * Sets up the screen once the binding exists. It configures the blur, click handling, the grid
     * with drag support, the upload queue and the broadcast receiver. It then routes the launch
     * extras and queues the delayed startup tasks.
     */
    @Override
    public final void initViews() {
        Handler mainHandler = this.mainHandler;
        setLightStatusBar();

        View rootView = getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) findViewById(R.id.rootLayout);
        Drawable windowBg = rootView.getBackground();
        BlurView blurView = binding.blurView;

        // The BlurView's engine is replaced. The old one is destroyed first, and the new one blurs
        // rootLayout with the window background as its base, a radius of 14 and automatic updates.
        int overlayColor = blurView.b;
        BlurEngine blurEngine = new BlurEngine(overlayColor, blurView, contentView);
        blurView.a.destroy();
        blurView.a = blurEngine;
        blurEngine.rootDrawable = windowBg;
        blurEngine.blurDelegate = new BlurDecorHelper(this);
        blurEngine.radius = 14.0F;
        blurEngine.setBlurAutoUpdate(true);
        blurEngine.blurEnabled = true;

        binding.ivBtnCreate.setOnClickListener(this);
        binding.btnMenu.setOnClickListener(this);
        binding.ivBtnSearch.setOnClickListener(this);
        binding.ivBtnSearchBack.setOnClickListener(this);
        binding.ivBtnSearchDel.setOnClickListener(this);
        binding.ivBtnActive.setOnClickListener(this);
        binding.tvLocationEditExit.setOnClickListener(this);
        binding.ivBtnGame.setOnClickListener(this);
        binding.ivBtnClean.setOnClickListener(new MainActivityClickListener(this, (byte) 5));

        System.currentTimeMillis();

        packageManager = getPackageManager();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerView.setLayoutManager(layoutManager);
        MultiListAdapter adapter = appAdapter = new MultiListAdapter(this, (byte) 11);
        binding.recyclerView.setAdapter(adapter);
        // Removals run without animation, so a deleted clone disappears at once.
        binding.recyclerView.getItemAnimator().setRemoveDuration(0);

        DragItemCallback dragCallback = new DragItemCallback();
        // fromPosition -1 means no drag is in progress. editMode stays off until
        // setLocationEditMode turns it on.
        dragCallback.fromPosition = -1;
        dragCallback.editMode = false;
        dragCallback.adapter = appAdapter;
        dragState = dragCallback;
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        RecyclerView rv = binding.recyclerView;

        // attach the drag helper to the app list (the release build had ItemTouchHelper.attachToRecyclerView inlined here)
        helper.attachToRecyclerView(rv);

        shortcutHelper = new ViewHelper(this);
        tipDatabase = new MultiPurposeAdapter(this);

        // The first load of the grid; it needs appAdapter, which is set above.
        refreshAppList();

        // uploads interrupted while running go back to the waiting state
        ApkUploadQueue task = ApkUploadQueue.getInstance(this);
        TableAccess uploadDb = task.dbHelper;
        uploadDb.init();
        ArrayList snapshot = uploadDb.entries();
        int size = snapshot.size();
        int index = 0;
        while (index < size) {
            Object obj = snapshot.get(index);
            index++;
            ResultData entry = (ResultData) obj;
            if (entry.status == 1) {
                uploadDb.update(entry.id, 0);
            }
        }

        if (task.hasPending()) {
            task.flush();
        }

        task.start();
        task.setListener(new UploadQueueListener(this, (byte) 1));

        findViewById(R.id.iv_up_apks).setOnClickListener(new ReportActionListener(this, (byte) 0));

        updateUploadIcon();

        networkReceiver = new DispatchReceiver(this, (byte) 7);
        IntentFilter filter = new IntentFilter("ACTION_FB_UPDATE");
        filter.addAction("ACTION_UPDATE_OUTSIDE");
        filter.addAction("ACTION_PRIVACY_UPDATE");
        filter.addAction("MAIN_REINIT");
        filter.addAction("BADGE_UPDATE");
        filter.addAction("Privacy_Tip_Dot");
        filter.addAction("DESKTOP_UPDATE");
        filter.addAction("THEME_UPDATE");
        // Android 13 and later take an export flag when a receiver is registered, so there
        // registration goes through InstantAppChecker.registerReceiverCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InstantAppChecker.registerReceiverCompat(this, networkReceiver, filter);
        } else {
            registerReceiver(networkReceiver, filter);
        }

        updateVdDot();

        int vipFlag = getIntent().getIntExtra("vip", 0);
        int langFlag = getIntent().getIntExtra("language", 0);
        // The vip or language launch extra runs MainActivityTask kind 1 after 200 ms.
        if (1 == vipFlag || 1 == langFlag) {
            mainHandler.postDelayed(new MainActivityTask(this, (byte) 1), 200L);
        }

        if (getIntent().getBooleanExtra("isBuy", false)) {
            openActivity(SubVipActivity.class, false);
        }

        // notify_fn routes a notification tap. 1 opens the feedback list and 2 opens a web page
        // from notify_url. 3 opens a feature chosen by notify_type: 1 hide app, 2 video download,
        // 3 photo album. 4 and 5 run delayed MainActivityTask kinds 2 and 4.
        String notifyAction = getIntent().getStringExtra("notify_fn");
        if (StringUtils.isNotEmpty(notifyAction)) {
            if (TextUtils.equals(notifyAction, "1")) {
                openActivity(FeedbackListActivity.class, false);
            } else if (TextUtils.equals(notifyAction, "2")) {
                String url = getIntent().getStringExtra("notify_url");
                if (StringUtils.isNotEmpty(url)) {
                    WebViewActivity.start(this, "", url);
                }
            } else if (TextUtils.equals(notifyAction, "3")) {
                String type = getIntent().getStringExtra("notify_type");
                if (TextUtils.equals("1", type)) {
                    openHideApp();
                } else if (TextUtils.equals("2", type)) {
                    openDownloadVideo(true);
                } else if (TextUtils.equals("3", type)) {
                    CompatUtils2.logEvent("Click_Album");
                    openActivity(PhotoMainActivity.class, false);
                    StatsReporter.reportFeature(2);
                }
            } else if (TextUtils.equals(notifyAction, "4")) {
                mainHandler.postDelayed(new MainActivityTask(this, (byte) 2), 2000L);
            } else if (TextUtils.equals(notifyAction, "5")) {
                mainHandler.postDelayed(new MainActivityTask(this, (byte) 4), 1000L);
            }
        }

        mainHandler.postDelayed(new MainActivityTask(this, (byte) 5), 2000L);

        if (getIntent().getBooleanExtra("FromNotify", false)) {
            openDownloadVideo(false);
        }

        System.currentTimeMillis();
        // The share config is fetched at most once every 24 hours. The time is stored before the
        // request is sent, so a failed fetch also waits a day.
        long lastFetch = Prefs.getLong("SP_LAST_SHARE_CFG_TIME", 0L);
        if (System.currentTimeMillis() - 86400000L > lastFetch) {
            String url = "https://api.example/sharecfg/config_" + LanguageUtils.getLanguage(this) + ".json";
            Prefs.putLong(System.currentTimeMillis(), "SP_LAST_SHARE_CFG_TIME");
            HttpClient sharedClient = HttpClientHolder.client;
            HttpRequest req = new HttpRequest((byte) 0);
            req.url = url;
            req.enqueue(new ConfigResponseHandler((byte) 1));
        }

        int pageCount = Prefs.getInt("EVENT_MAIN_PAGE", 0);
        if (pageCount == 0) {
            Prefs.putInt(1, "EVENT_MAIN_PAGE");
            CompatUtils2.logEvent("Main_Page");
        }

        // User_Language is logged at most once a day, or again on the same day when the language
        // changes; a switch from en to de logs a second event.
        String lang = LanguageUtils.getLanguage(this);
        String today = Preconditions2.formatDate("yyyyMMdd", new Date());
        String lastDay = Prefs.getString("EVENT_LAN_DATE");
        String lastLang = Prefs.getString("EVENT_LAN");
        if (!today.equals(lastDay) || !lang.equals(lastLang)) {
            Prefs.putString("EVENT_LAN_DATE", today);
            Prefs.putString("EVENT_LAN", lang);
            Bundle b = new Bundle();
            b.putString("lan", lang);
            CompatUtils2.logEventWithParams(b, "User_Language");
        }

        binding.rootLayout.post(new MainActivityTask(this, (byte) 6));

        // A random delay spreads this task between 1000 and 1900 ms in steps of 100, since
        // nextInt(10) yields 0 to 9.
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 7), new Random().nextInt(10) * 100 + 1000);

        if (AppConfig.INSTANCE.isAdEnabled()) {
            blurAd = new BannerAdLoader(this);
            // The banner is requested 40 px narrower than the ad width from BannerAdLoader.
            int scr = BannerAdLoader.getAdWidth(this);
            blurAd.loadBanner(scr - 40);
        }

        applyBackground();
        SystemFloatWindow.getInstance().show();
        mainHandler.postDelayed(new MainActivityTask(this, (byte) 8), 3000L);
        mainHandler.postDelayed(new ConfirmCallback(this, (byte) 0), 1500L);

        // The downloader and the base URL are set before the instance is fetched. The startup
        // update task then runs on the executor owned by ResUpdateUtil.
        ResUpdateUtil.downloader = new PlaybackTask((byte) 6);
        AssetConfig.baseUrl = "https://cdn.example";
        ActivityRouter router = ResUpdateUtil.getInstance(this);
        ResUpdateUtil.executor.execute(new TaskRunnable(router, this, (byte) 15));
    }

    /**
     * Handles a back press and always consumes it. It first leaves drag mode, then closes search,
     * and otherwise needs two presses. The first press shows a toast and sends message 9898 to
     * mainHandler two seconds later, and the second goes to the home screen and finishes.
     * exitConfirmed keeps that last step from running twice.
     */
    @Override
    public final boolean isTransparentStatusBar() {
        if (locationEditMode) {
            setLocationEditMode(false);
            return true;
        }
        if (binding.llSearchArea.isShown()) {
            setSearchMode(false);
            return true;
        }
        try {
            if (!exitPressed) {
                exitPressed = true;
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
                mainHandler.sendEmptyMessageDelayed(9898, 2000L);
            } else if (!exitConfirmed) {
                exitConfirmed = true;
                try {
                    Intent homeIntent = new Intent("android.intent.action.MAIN");
                    homeIntent.addCategory("android.intent.category.HOME");
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Adds a placeholder item for one pending install at the end of appList and returns its
     * negative id, which later callbacks use to find it. The placeholder takes the next id from
     * pendingTaskId, the given label, and the clone user from info when it has one. Its badge is 1
     * when ConfigManager already has a version entry under the same key. The icon is saved under
     * the temporary id, the order is saved, and ResultRunnable shows the item on the UI thread.
     */
    public final int addPendingInstall(AppCloneInfo info, String displayName, boolean isPrimary) {
        int tempId = this.pendingTaskId;
        this.pendingTaskId = tempId - 1;
        ChaosPlugInfo pending = ChaosPlugInfo.fromInfo(info);
        pending.userId = tempId;
        pending.appName = displayName;
        boolean fromType = info.userId != -1;
        pending.hasType = fromType;
        if (fromType) {
            pending.type = (byte) info.userId;
        }

        ConfigManager cache = ConfigManager.getInstance();
        String pkgName = pending.packageName;
        byte cloneUser;
        if (pending.hasType) {
            cloneUser = pending.type;
        } else {
            cloneUser = -1;
        }
        // Same format as makeKey: the package plus "_" and the user id, or the bare package when
        // there is no clone user.
        String compoundKey = cloneUser != -1 ? pkgName + "_" + (int) cloneUser : pkgName;
        // versionByName is read while holding the packagesByUser lock.
        synchronized (cache.packagesByUser) {
            pending.multiple = cache.versionByName.get(compoundKey) != null ? 1 : 0;
        }

        // webType is the order position, so the placeholder goes after every existing item before
        // saveAppOrder renumbers them.
        pending.webType = appList.size();

        if (StringUtils.isNotEmpty(info.apkPath)) {
            try {
                File apkFile = new File(info.apkPath);
                if (apkFile.exists()) {
                    Bitmap bmp = BitmapFactory.decodeFile(info.apkPath);
                    if (bmp != null) {
                        VersionUtils.saveBitmap(bmp, StoragePaths.getIconFile(tempId, info.packageName, true));
                    }
                }
            } catch (Exception e) {
            }
        }

        this.appList.add(pending);
        // removedCount counts this addition too, marking the list as changed.
        this.removedCount++;
        saveAppOrder();

        int lastPos = this.appList.size() - 1;
        // lastPos is taken after the add, so it is the placeholder's own index.
        runOnUiThread(new ResultRunnable(this, lastPos, isPrimary));
        return tempId;
    }
}
