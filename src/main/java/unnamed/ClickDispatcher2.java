package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.ShareActivityStub;
import com.welrovex.chaos.plugin.stub.StubBridgePrepareActivity;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.daldato.cloneapp.FeedbackDetailActivity;
import com.daldato.cloneapp.FeedbackListActivity;
import com.daldato.cloneapp.HowToImportObbActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.ObbActivity;
import com.daldato.cloneapp.PlugAppStorageActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectAppIconActivity;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.hide.HideCalcActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;
import com.daldato.cloneapp.hide.SplashHide;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.privacyspace.browser.BrowserHistoryActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single click listener whose behaviour is chosen by kind. Each case casts target and payload to
 * its own types, so a listener built with the wrong pair throws ClassCastException on click. A
 * kind with no case of its own falls through to the default branch.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
  public final byte kind;
  public final Object target;
  public final Object payload;

  /** Item click; the position and the view holder are not kept. */
  public ClickDispatcher2(androidx.recyclerview.widget.RecyclerView.Adapter owner, int pos, Object data,
                          androidx.recyclerview.widget.RecyclerView.ViewHolder holder, byte kind) {
    this.kind = kind;
    this.target = owner;
    this.payload = data;
  }

  /** A click with a fixed listener and payload. */
  public ClickDispatcher2(Object listener, Object data, byte kind) {
    this.kind = kind;
    this.target = listener;
    this.payload = data;
  }

  /** Same as above, with payload and listener passed in reverse order. */
  public ClickDispatcher2(Object data, Object listener, boolean swapped, byte kind) {
    // The boolean only selects this overload and is not stored. The stored result is the same as
    // with the two-argument constructor.
    this.kind = kind;
    this.payload = data;
    this.target = listener;
  }

  /** Click on the toolbar's navigation item; builds the menu item handed to the window callback. */
  public ClickDispatcher2(ToolbarController owner) {
    // Kind is fixed here so onClick forwards the prebuilt menu item to the window callback.
    this.kind = 27;
    this.target = owner;
    // The context and title are read once, at construction. The item keeps these references, so a
    // later reassignment of owner.title is not picked up.
    Context context = owner.toolbar.getContext();
    CharSequence title = owner.title;
    NavMenuItem menuItem = new NavMenuItem();
    menuItem.numericModifiers = 4096;
    menuItem.alphabeticModifiers = 4096;
    menuItem.iconTintList = null;
    menuItem.iconTintMode = null;
    menuItem.hasIconTint = false;
    menuItem.hasIconTintMode = false;
    menuItem.flags = 16;
    menuItem.context = context;
    menuItem.title = title;
    this.payload = menuItem;
  }

  /** Cancel click of the main screen's dialog. */
  public ClickDispatcher2(String tag, MainActivity activity, AlertDialog[] dialogs) {
    // The array lets the dialog be stored after this listener is built, because slot 0 is read
    // only at click time. Unlike the other constructors, target is the array and payload is the
    // activity.
    this.kind = 16;
    this.payload = activity;
    this.target = dialogs;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0: {
        MultiViewTypeAdapter adapter = (MultiViewTypeAdapter) target;
        SharedState shared = (SharedState) adapter.host;
        LinkAppInfo item = (LinkAppInfo) payload;
        LinkOpenerActivity activity = (LinkOpenerActivity) shared.extra;
        // The chooser is closed first, whichever path the click takes below.
        CustomDialog dialog = activity.dialog; if (dialog != null) dialog.dismiss();
        String url = (String) shared.payload;
        byte provider = (byte) item.kind;
        String appName = item.title;
        // A type-1 item with no plugInfo falls through to the plain ACTION_VIEW path below.
        if (provider == 1) {
          // a cloned app inside the sandbox
          ChaosPlugInfo chaosApp = item.plugInfo;
          if (chaosApp != null) {
            // A failure to reach the service or to call checkApp counts as false. That sends the
            // click to the view-intent path instead of aborting it.
            boolean hasBoth;
            try {
              CPackageManager client = CPackageManager.getInstance();
              int userId = chaosApp.userId;
              String packageName = chaosApp.packageName;
              try {
                hasBoth = client.isInstalled(userId, packageName);
              } catch (Exception e) {
                e.printStackTrace();
                hasBoth = false;
              }
            } catch (Exception x) { hasBoth = false; }
            // On true the clone is launched through its splash screen. Otherwise the VIEW intent
            // is delivered inside the clone's user id.
            if (hasBoth) {
              CPlugSplashActivity.start2(activity, chaosApp);
            } else {
              Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              ComponentName component = item.component;
              if (component != null) browseIntent.setComponent(component);
              try {
                ProcessHook.getInstance().scheduleIntent(browseIntent, chaosApp.userId);
              } catch (Exception e) {
                // The early return skips the recent-link record, so only opens that succeed are
                // recorded.
                ToastUtil.showToast(activity, activity.getString(R.string.link_opener_no_app));
                return;
              }
            }
            GifSizeHelper.addRecentLink(activity, url, appName);
            activity.refreshRecentList();
            ToastUtil.showToast(activity, activity.getString(R.string.link_opener_opening, appName));
            return;
          }
        }
        // Installed apps → plain ACTION_VIEW
        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        String pkg = item.packageName;
        // With a null package, any installed handler may take the intent.
        if (pkg != null) intent2.setPackage(pkg);
        // If no app can take the intent, the user gets a toast and nothing is recorded.
        try { activity.startActivity(intent2);} catch (Exception e) {ToastUtil.showToast(activity, activity.getString(R.string.link_opener_no_app));return;}
        GifSizeHelper.addRecentLink(activity, url, appName);
        activity.refreshRecentList();
        ToastUtil.showToast(activity, activity.getString(R.string.link_opener_opening, appName));
        return;
      }
      case 1: {
        MultiListAdapter adapter = (MultiListAdapter) target;
        BrowserHistoryActivity activity = (BrowserHistoryActivity) adapter.host;
        HistoryItem item = (HistoryItem) payload;
        final String url = item.url;
        int firstPageKey = BrowserHistoryActivity.FIRST_PAGE;
        Intent intent = new Intent(activity, DownloadVideoActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing DownloadVideoActivity in the task instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        // The result is set before finish so the caller receives RESULT_OK. Starting an activity
        // after finish still works, because finish only schedules the close.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.startActivity(intent);
        return;
      }
      case 2: { // vip click
        BottomDialog dialog = (BottomDialog) payload;
        dialog.dismiss();
        Activity activity = (Activity) target;
        // This avoids opening the VIP page on top of itself.
        if (!(activity instanceof SubVipActivity)) {
          activity.startActivity(new Intent(activity, SubVipActivity.class));
        }
        return;
      }
      case 3: { // report an unplayable video, only once
        // The dialog is closed even when the report was already sent.
        AppUiHelper.reportDialog.dismiss();
        PrivacyBaseActivity activity = (PrivacyBaseActivity) payload;
        String detail = (String) target;
        // The flag is static, so at most one report is sent per process, not one per video.
        if (!AppUiHelper.reportSent) {
          AppUiHelper.reportSent = true;
          String category = activity.getString(R.string.unable_to_play_video);
          JSONObject info = new JSONObject();
          // If the put fails, info stays empty and the request is still sent.
          try { info.put("lan", LanguageUtils.getAppLanguage(activity)); } catch (JSONException ignore) {}
          HttpRequest req = AppConfig.INSTANCE.createRequestWithNetworkFlag("https://server.example/ServerGP?fn=feedbackpost");
          req.params.put("ft", category);
          req.params.put("fd", detail);
          req.params.put("tp", "2");
          req.params.put("info", info.toString());
          req.enqueue(new SubscriptionCallback(activity, (byte) 2));
        }
        return;
      }
      case 4: {
        MultiListAdapter adapter = (MultiListAdapter) target;
        DialogHolder host = (DialogHolder) adapter.host;
        DownloadItem item = (DownloadItem) payload;
        // Only one menu dialog exists at a time; an open one is closed and replaced.
        Dialog existing = (Dialog) host.optionsDialog;
        if (existing != null) existing.dismiss();
        Activity activity = ((DownloadFragment) host.fragment).getHostActivity();
        Dialog dialog = new Dialog(activity, R.style.DialogNoAnimation);
        host.optionsDialog = dialog;
        // This must come before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View menuView = inflater.inflate(R.layout.dialog_download_menu, null, false);
        menuView.findViewById(R.id.ll_btn_go_page).setOnClickListener(new DialogListener(host, activity, item));
        menuView.findViewById(R.id.ll_btn_copy_link).setOnClickListener(new DownloadActionListener(host, item, (byte) 0));
        menuView.findViewById(R.id.ll_btn_delete).setOnClickListener(new DownloadActionListener(host, item, (byte) 1));
        menuView.findViewById(R.id.ll_btn_edit).setVisibility(View.GONE);
        LinearLayout reportRow = (LinearLayout) menuView.findViewById(R.id.ll_btn_report);
        menuView.findViewById(R.id.v_split_report);
        reportRow.setOnClickListener(new DownloadActionListener(host, item, (byte) 2));
        ((Dialog) host.optionsDialog).setContentView(menuView);
        Window window = ((Dialog) host.optionsDialog).getWindow();
        // A transparent window lets the layout's own background shape show.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((Dialog) host.optionsDialog).setCancelable(true);
        ((Dialog) host.optionsDialog).show();
        if (window != null) {
          // place the menu just below the clicked view, at the top right
          int[] location = new int[2];
          view.getLocationOnScreen(location);
          int anchorTop = location[1];
          WindowManager.LayoutParams params = window.getAttributes();
          // Worked example: the anchor top is at 500px and the density is 2, so y = 20 + 500 =
          // 520px from the top.
          params.y = UiUtils.dpToPx(activity, 10.0f) + anchorTop;
          // Because gravity is RIGHT, x is an inset from the right edge, not from the left.
          params.x = UiUtils.dpToPx(activity, 25.0f);
          params.dimAmount = 0.1f;
          params.gravity = Gravity.TOP | Gravity.RIGHT;
          window.setAttributes(params);
          // The menu is 150dp wide.
          window.setLayout(UiUtils.dpToPx(activity, 150.0f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return;
      }
      case 5: {
        EditText input = (EditText) payload;
        // The input is trimmed so surrounding spaces do not fail URL validation.
        String url = input.getText().toString().trim();
        boolean valid = StringUtils.isValidUrl(url);
        DownloadVideoActivity host = (DownloadVideoActivity) target;
        // On invalid input the dialog stays open so the user can correct the URL.
        if (valid) {
          host.openUrlDialog.dismiss();
          host.loadUrl(url);
        } else {
          ToastUtil.showMessage(host.getResources().getString(R.string.invalid_url));
        }
        return;
      }
      case 6: { // dismiss the dialog, then handle the URL
        FavouriteHost host = (FavouriteHost) target;
        ((Dialog) host.dialog).dismiss();
        host.handleUrl(((FavouriteItem) payload).url, true);
        return;
      }
      case 7:
        ((FavouriteHost) ((MultiListAdapter) target).host).handleUrl(((FavouriteItem) payload).url, false);
        return;
      case 8: { // feedback item → detail page
        MultiListAdapter adapter = (MultiListAdapter) target;
        FeedbackListActivity activity = (FeedbackListActivity) adapter.host;
        Intent intent = new Intent(activity, FeedbackDetailActivity.class);
        intent.putExtra("fb", (FeedbackItem) payload);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        return;
      }
      case 9: { // media item click: preview an image, play a video
        Fragment f = (FileTransferPrivacyFragment) ((MultiListAdapter) target).host;
        MediaFileItem item = (MediaFileItem) payload;
        // Images are previewed in place; videos open in the player.
        if (!item.isVideo) {
          final FileTransferSenderActivity act = (FileTransferSenderActivity) f.getActivity();
          String fMediaPath = item.path;
          act.binding.llMain.setVisibility(View.INVISIBLE);
          act.binding.photoView.setImageURI(Uri.fromFile(new File(fMediaPath)));
          act.binding.photoView.setVisibility(View.VISIBLE);
          act.binding.llViewDetail.setVisibility(View.VISIBLE);
          act.detailTransitionShown = false;
          ViewFinder.showPreview(act.binding.rootLayout, act);
        } else {
          Intent intent = new Intent(f.getActivity(), VideoPlayerActivity.class);
          intent.putExtra("file", item.path);
          intent.putExtra("isParseList", false);
          f.startActivity(intent);
        }
        return;
      }
      case 10: { // calculator key press
        HideCalcActivity act = (HideCalcActivity) target;
        String key = (String) payload;
        HashSet operators = HideCalcActivity.operatorSymbols;
        try {
          // C clears both fields and returns before evaluation.
          if ("C".equals(key)) {
            act.binding.inputText.setText("");
            act.binding.resultText.setText("");
            return;
          }
          if ("Del".equals(key)) {
            String current = act.binding.inputText.getText().toString();
            // Del on empty input changes nothing, but evaluation still runs.
            if (current.length() > 0) {
              current = current.substring(0, current.length() - 1);
              act.binding.inputText.setText(current);
              // Deleting the last character clears the result too and skips evaluation.
              if (current.isEmpty()) {
                act.binding.inputText.setText("");
                act.binding.resultText.setText("");
                return;
              }
            }
          } else if ("=".equals(key)) {
            act.binding.inputText.setText(act.binding.resultText.getText());
            act.binding.resultText.setVisibility(View.GONE);
            return;
          } else if (operators.contains(key)) {
            String current = act.binding.inputText.getText().toString();
            // An operator on empty input is ignored, so an expression never starts with an
            // operator.
            if (current.length() > 0) {
              // a new operator replaces a trailing one
              if (operators.contains(current.substring(current.length() - 1))) {
                current = current.substring(0, current.length() - 1);
              }
              current = current + key;
              act.binding.inputText.setText(current);
              act.binding.inputScroll.post(new ScreenTask(act, (byte) 4));
            }
          } else if ("()".equals(key)) {
            String current = act.binding.inputText.getText().toString();
            int open = 0, close = 0;
            for (int i = 0; i < current.length(); i++) if (current.charAt(i) == '(') open++;
            for (int i = 0; i < current.length(); i++) if (current.charAt(i) == ')') close++;
            // Only counts are compared, not order. "(2+3" has 1 open and 0 close, so ")" is added;
            // "(2+3)" is balanced, so "(" is added.
            current = (open <= close) ? current.concat("(") : current.concat(")");
            act.binding.inputText.setText(current);
            act.binding.inputScroll.post(new ScreenTask(act, (byte) 4));
          } else {
            String current = act.binding.inputText.getText().toString() + key;
            act.binding.inputText.setText(current);
            act.binding.inputScroll.post(new ScreenTask(act, (byte) 4));
            // a 4-digit entry equal to the stored password, or "0110" while none is stored, opens the hidden space
            if (current.length() == 4 && current.matches("\\d+")) {
              int defMode = HidePwdActivity.defaultMode;
              // The stored password is read again on every key press, so a change takes effect at
              // once.
              String storedPwd = Prefs.getString("HIDE_PWD");
              boolean unlocked = TextUtils.isEmpty(storedPwd)
                  ? TextUtils.equals("0110", current)
                  : TextUtils.equals(current, storedPwd);
              if (unlocked) {
                Intent si = new Intent(act, SplashHide.class);
                si.putExtra("hpok", true);
                act.startActivity(si);
                // Finishing removes the calculator from the back stack.
                act.finish();
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
        try {
          act.binding.resultText.setVisibility(View.VISIBLE);
          // Display symbols are mapped to the ASCII operators the evaluator reads.
          String pure = act.binding.inputText.getText().toString()
              .replace("\u00f7", "/").replace("\u00d7", "*")
              .replace("\uFE63", "-").replace("\uFE62", "+");
          // only evaluate when the last char is not an operator
          if (pure.length() > 0) {
            String lastChar = pure.substring(pure.length() - 1);
            // With a trailing operator, the previous result stays shown.
            if (lastChar.equals("/") || lastChar.equals("*")
                || lastChar.equals("-") || lastChar.equals("+")
                || lastChar.equals("%")) {
              return;
            }
          }
          // no operator: nothing to evaluate
          if (pure.indexOf("/") == -1 && pure.indexOf("*") == -1
              && pure.indexOf("-") == -1 && pure.indexOf("+") == -1
              && pure.indexOf("%") == -1) {
            act.binding.resultText.setText("");
            return;
          }
          String result = HideCalcActivity.evaluateExpression(pure);
          // On "Err" the previous result text is left in place.
          if (!"Err".equals(result)) act.binding.resultText.setText(result);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      }
      case 11: { // keyword row click → listener
        SearchKeywordListener callback = ((SearchKeywordAdapter) target).listener;
        // A click with no listener set is ignored.
        if (callback != null) callback.onKeywordClicked((SearchKeyword) payload);
        return;
      }
      case 12: { // obb item → open HowToImportObbActivity with obb pkg
        MultiListAdapter adapter = (MultiListAdapter) target;
        ObbActivity activity = (ObbActivity) adapter.host;
        ObbItem item = (ObbItem) payload;
        Intent intent = new Intent(activity, HowToImportObbActivity.class);
        intent.putExtra("pkg", item.packageName);
        activity.startActivity(intent);
        return;
      }
      case 13: { // confirm click → run the storage task in the background
        StyledDialog dialog = (StyledDialog) payload;
        dialog.dismiss();
        PlugAppStorageActivity host = (PlugAppStorageActivity) target;
        int noPath = PlugAppStorageActivity.NO_RESULT;
        // The task runs off the UI thread after the dialog is closed.
        new Thread(new StorageTask(host, (byte) 1)).start();
        return;
      }
      case 14: { // recent link tap → fill address bar and open
        RecentLinkCallback callback = (RecentLinkCallback) ((MultiViewTypeAdapter) target).host;
        RecentLink item = (RecentLink) payload;
        LinkOpenerActivity activity = (LinkOpenerActivity) callback.activity;
        Pattern urlPattern = LinkOpenerActivity.URL_PATTERN;
        activity.binding.urlInput.setText(item.url);
        EditText edit = activity.binding.urlInput;
        // The caret is moved to the end before the URL is opened.
        edit.setSelection(edit.getText().length());
        activity.openEnteredUrl();
        return;
      }
      case 15: { // confirm click: dismiss, then run the action
        AlertDialog[] holder = (AlertDialog[]) payload;
        // Slot 0 may still be null; the action runs either way.
        Dialog dialog = holder[0];
        if (dialog != null) dialog.dismiss();
        ((Runnable) target).run();
        return;
      }
      case 16: { // cancel click: stop the running task and dismiss
        AlertDialog[] holder = (AlertDialog[]) target;
        MainActivity activity = (MainActivity) payload;
        CacheManager host = CacheManager.getInstance(activity);
        DownloadThread listener = (DownloadThread) host.listener;
        if (listener != null) {
          // Both the plain flag and the atomic one are set, so code checking either sees the
          // cancel.
          listener.cancelled = true;
          listener.stopRequested.set(true);
        }
        Dialog dialog = holder[0];
        if (dialog != null) dialog.dismiss();
        return;
      }
      case 17:
        ((BrowserHomeFragment) target).loadSearchUrl(((HotWebItem) payload).url, false, null, null);
        CompatUtils2.logFirebaseEvent("Click_HotWeb");
        return;
      case 18: {
        CompatUtils2.logFirebaseEvent("Input_Hot");
        HotKeyword item = (HotKeyword) payload;
        String page = item.title;
        String url = item.value;
        int type = 1;
        // a URL is opened directly, anything else goes to the search engine
        if (UrlUtils.isUrl(url)) {
          page = UrlUtils.formatUrl(url);
        } else {
          String enc = item.value;
          // If encoding fails, the raw value is appended.
          try { enc = URLEncoder.encode(enc, "UTF-8"); } catch (Exception e) { e.printStackTrace(); }
          url = SearchEngines.getSearchUrl() + enc;
          type = 0;
        }
        ResourceHolder2 host = (ResourceHolder2) target;
        ((BrowserHomeFragment) host.primary).searchAndRecord(type, page, url);
        return;
      }
      case 19: {
        CompatUtils2.logFirebaseEvent("Input_His");
        BrowserHomeFragment f = (BrowserHomeFragment) target;
        SearchRecord h = (SearchRecord) payload;
        String title = h.title, url = h.url;
        f.searchAndRecord(h.type, title, url);
        return;
      }
      case 20: {
        CompatUtils2.logFirebaseEvent("Input_Hot");
        HotKeyword item = (HotKeyword) payload;
        String title = item.title;
        String resultUrl = item.value;
        int type = 1;
        // Same rule as kind 18, but the result goes back to the calling activity instead of
        // opening in place.
        if (UrlUtils.isUrl(resultUrl)) {
          title = UrlUtils.formatUrl(resultUrl);
        } else {
          String enc = item.value;
          try { enc = URLEncoder.encode(enc, "UTF-8"); } catch (Exception e) { e.printStackTrace(); }
          resultUrl = SearchEngines.getSearchUrl() + enc;
          type = 0;
        }
        SearchHotAdapter host = (SearchHotAdapter) target;
        SearchActivity act = (SearchActivity) host.activity;
        int defaultType = SearchActivity.typeNone;
        act.finishWithResult(type, title, resultUrl);
        return;
      }
      case 21: {
        MultiViewTypeAdapter adapter = (MultiViewTypeAdapter) target;
        SelectAppIconActivity activity = (SelectAppIconActivity) adapter.items;
        AppCloneInfo item = (AppCloneInfo) payload;
        String pkg = item.packageName;
        Intent data = new Intent();
        data.putExtra("type", 0);
        data.putExtra("pkg", pkg);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        return;
      }
      case 22: { // item click → MultiListAdapter.host is the activity, cloneApp(item)
        MultiListAdapter adapter = (MultiListAdapter) target;
        SelectBeClonedActivity host = (SelectBeClonedActivity) adapter.host;
        AppCloneInfo item = (AppCloneInfo) payload;
        int defaultFlag = SelectBeClonedActivity.ZERO_VALUE;
        // Kinds 22 and 23 run the same clone action from two different adapters.
        host.cloneApp(item);
        return;
      }
      case 23: {
        CloneAppAdapter adapter = (CloneAppAdapter) target;
        SelectBeClonedActivity host = (SelectBeClonedActivity) adapter.activity;
        AppCloneInfo item = (AppCloneInfo) payload;
        int defaultFlag = SelectBeClonedActivity.ZERO_VALUE;
        host.cloneApp(item);
        return;
      }
      case 24: {
        MultiListAdapter adapter = (MultiListAdapter) target;
        SelectSystemMediaActivity host = (SelectSystemMediaActivity) adapter.host;
        SystemMediaItem item = (SystemMediaItem) payload;
        int defaultFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
        boolean video = item.isVideo;
        String path = item.path;
        if (!video) {
          host.binding.llRecycler.setVisibility(View.GONE);
          host.binding.photoView.setImageURI(Uri.fromFile(new File(path)));
          host.binding.photoView.setVisibility(View.VISIBLE);
          host.binding.llViewDetail.setVisibility(View.VISIBLE);
          host.isPreviewMode = false;
          ViewFinder.showPreview(host.binding.rootLayout, host);
        } else {
          Intent intent = new Intent(host, VideoPlayerActivity.class);
          intent.putExtra("file", path);
          intent.putExtra("isParseList", false);
          host.startActivity(intent);
        }
        return;
      }
      case 25: { // target-app row click
        ChaosPlugInfo app = (ChaosPlugInfo) payload;
        ShareTargetAdapter holder = (ShareTargetAdapter) target;
        ShareActivityStub hostActivity = (ShareActivityStub) holder.activity;
        Intent shareIntent = holder.shareIntent;
        Dialog dialog = ((ShareActivityStub) holder.shareActivity).chooserDialog;
        if (dialog != null) dialog.dismiss();
        ResolveInfo target = null;
        // The first resolver whose package matches wins; other activities of that package are
        // ignored.
        for (Object o : holder.resolveInfos) {
          ResolveInfo info = (ResolveInfo) o;
          if (app.packageName.equals(info.activityInfo.packageName)) { target = info; break; }
        }
        if (target != null) {
          Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.starting) + " " + app.appName, Toast.LENGTH_SHORT).show();
          // Setting both the component and the package makes only that activity receive the share.
          shareIntent.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
          shareIntent.setPackage(target.activityInfo.packageName);
          // The intent is started inside the clone's user id, not the host's.
          ProcessHook.getInstance().scheduleIntent(shareIntent, app.userId);
        } else {
          Toast.makeText(hostActivity, R.string.share_not_support, Toast.LENGTH_SHORT).show();
        }
        return;
      }
      case 26: { // app selected → resolve the target activity, start it, finish()
        StubBridgePrepareActivity act = (StubBridgePrepareActivity) target;
        ChaosPlugInfo info = (ChaosPlugInfo) payload;
        act.dialog.dismiss();
        ResolveInfo launcherInfo = CRuntime.appContext.getPackageManager()
            .resolveActivity(act.bridgeIntent, 512);
        // When the system cannot resolve the intent, or always for independent apps, the package
        // cache's first match is used instead.
        if (launcherInfo == null || info.independent) {
          List<ResolveInfo> list = ConfigManager.getInstance()
              .queryIntentActivities(0, act.bridgeIntent, null);
          if (list != null && list.size() > 0) {
            launcherInfo = list.get(0);
          }
        }
        ActivityInfo target = (launcherInfo != null) ? launcherInfo.activityInfo : null;
        if (target == null) {
          // With no target, a toast is shown and the activity stays open.
          ToastUtil.showMessage(act.getString(R.string.please_install_first) + info.packageName);
        } else {
          Intent out = ChaosActivityManagerService.getInstance().resolveActivityIntent(
              info.userId, act.targetUserId, act.callingPackage, act.callerName,
              act.bridgeIntent, target, act.sourceUserId);
          if (out != null) {
            try {
              // FORWARD_RESULT passes any result back to the original caller, because this
              // activity finishes right after.
              out.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
              act.startActivity(out, act.intentOptions);
              act.finish();
            } catch (Exception e) {
              // Once a target is found, the activity finishes even if the start fails.
              act.finish();
            }
          } else {
            act.finish();
          }
        }
        return;
      }
      case 27: { // toolbar navigation click → Window.Callback.onMenuItemSelected(0, item)
        ToolbarController input = (ToolbarController) target;
        Window.Callback cb = input.windowCallback;
        // Feature id 0 is Window.FEATURE_OPTIONS_PANEL. The click is forwarded only after the menu
        // has been prepared.
        if (cb != null && input.menuPrepared) cb.onMenuItemSelected(0, (NavMenuItem) payload);
        return;
      }
      default: { // confirm click → run the action in the background
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        String myVideoPath = (String) payload;
        int defaultValue = VideoPlayerActivity.DEFAULT_STATE;
        // The progress indicator is shown before the task is queued; the dialog is closed after.
        AppLogger.showProgress(activity, activity.getString(R.string.processing_wait), true);
        TaskExecutor.getInstance().execute(new ActionRunnable(activity, myVideoPath, false, (byte) 21));
        activity.deleteDialog.dismiss();
        return;
      }
    }
  }
}
