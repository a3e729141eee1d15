/*
 * Runs one of several main-screen actions for MainActivity, chosen by the action byte given at
 * construction; each run takes exactly one branch of the switch and returns. Most branches call
 * straight into the activity or open another screen. The update branch reuses cached prefs before
 * falling back to a network request. The default branch keeps a consecutive-day usage count in
 * ReviewStateStore and may show a review dialog. The offer and review branches check that the
 * activity is not finishing, and several branches swallow exceptions so a failed step does
 * nothing.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SubVipActivity;
import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.widget.PYImageView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

public final class MainActivityTask implements Runnable {
  public final MainActivity activity;
  /**
   * Selects the branch in run: values 0 to 7 have their own cases, and any other value falls to
   * the default review branch.
   */
  public final byte action;
  
  public MainActivityTask(MainActivity activity, byte action) {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    switch(action) {
      case 0: {
        int pos;
        try {
          // If the layout manager is not a LinearLayoutManager, the cast throws and the catch
          // below ends the action silently. With no visible item the position is -1, and the
          // holder lookup then finds no holder.
          pos = ((LinearLayoutManager) activity.binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          CloneAppViewHolder holder2 = (CloneAppViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(pos);
          if (holder2 != null) {
            PYImageView imageView = holder2.ivLogo;
            HashMap sharedMap = MainActivity.pendingCacheUnused;
            // The tools dialog is anchored on the logo view of the first visible row.
            activity.showToolsDialog(imageView);
          }
        } catch (Exception e) {
        }
        return;
      }
      case 1: {
        activity.openActivity(UserActivity.class, false);
        return;
      }
      case 2: {
        HashMap sharedMap = MainActivity.pendingCacheUnused;
        activity.showCleanDialog();
        return;
      }
      case 3: {
        ToastUtil.show(activity.getString(R.string.tips_too_many));
        return;
      }
      case 4: {
        activity.openActivity(SubVipActivity.class, false);
        return;
      }
      case 5: {
        int v = AppUiHelper.DEFAULT_TAG;
        try {
          if (!activity.isFinishing()) {
            String config = AppConfig.INSTANCE.suppressConfig;
            // The offer dialog is shown only when the config string is exactly "default-50off" and
            // AppUiHelper also accepts it as a valid offer.
            if ("default-50off".equals(config) && AppUiHelper.isValidOffer(config)) {
              DialogUtils.showDialog(activity, new VipOfferDialogRunnable(activity, (byte) 0));
            }
          }
        } catch (Exception e) {
        }
        return;
      }
      case 6: {
        HashMap sharedMap = MainActivity.pendingCacheUnused;
        activity.updateActiveTip();
        return;
      }
      case 7: {
        HashMap sharedMap = MainActivity.pendingCacheUnused;
        try {
          // The update check goes ahead only if getApplicationInfo finds com.android.vending. A
          // missing package throws, so the catch returns early.
          ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.android.vending", 0);
          if (info == null) {
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }
        // Reuse the cached update config if it was fetched within the last six hours.
        long time = Prefs.getLong("LAST_UP_CHECK_T", 0L);
        if (time + 21600000L > System.currentTimeMillis()) {
          String lastUpCheckData = Prefs.getString("LAST_UP_CHECK_D");
          try {
            // An empty cache, or a cached string that is not valid JSON, falls through to the
            // network request below instead of returning.
            if (StringUtils.isNotEmpty(lastUpCheckData)) {
              activity.checkUpdateTip(new JSONObject(lastUpCheckData));
              return;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // The request is sent only when the cache is stale or unusable. UpdateCheckCallback
        // receives the activity and the mode byte 1.
        AppConfig.INSTANCE.createEventRequest("https://updates.example/config.json").enqueue(new UpdateCheckCallback(activity, (byte) 1));
        return;
      }
      default: {
        if (!activity.isFinishing()) {
          if (!activity.isDestroyed()) {
            // Count consecutive days of use; the review dialog is shown once after three.
            ReviewStateStore manager = ReviewStateStore.getInstance();
            synchronized (manager) {
              int currentDate;
              // A store with no saved state starts from a fresh ReviewState. That state is saved
              // only if a day is recorded below.
              ReviewState state = manager.get();
              if (state == null) {
                state = new ReviewState();
              }
              currentDate = Preconditions2.currentDay();
              // A current day of 0 leaves the stored state untouched. A saved day that is missing
              // or not a number counts as 0, and that restarts the count at 1.
              if (currentDate != 0) {
                String lastDateString = state.lastDate;
                int lastDate = 0;
                if (lastDateString != null) {
                  try {
                    lastDate = Integer.parseInt(lastDateString);
                  } catch (NumberFormatException e) {
                  }
                }
                // A second run on the same day changes nothing, so the count grows at most once
                // per day.
                if (lastDate != currentDate) {
                if (lastDate <= 0) {
                  state.count = 1;
                  state.lastDate = String.valueOf(currentDate);
                  manager.put(state);
                } else {
                  boolean isSuccessive = false;
                  try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Days are consecutive only if the parsed UTC midnights are exactly 86400000
                    // ms apart, so daylight-saving changes do not affect the gap. A parse
                    // failure resets the count.
                    isSuccessive = (sdf.parse(String.valueOf(currentDate)).getTime() - sdf.parse(String.valueOf(lastDate)).getTime() == 86400000);
                  } catch (Exception e) {
                  }
                  if (isSuccessive) {
                    state.count++;
                  } else {
                    state.count = 1;
                  }
                  state.lastDate = String.valueOf(currentDate);
                  manager.put(state);
                }
              }
            }
            }
            ReviewStateStore reader = ReviewStateStore.getInstance();
            boolean shouldShow = false;
            // The state is read again under a fresh lock after the update above. With no saved
            // state, the dialog is not shown.
            synchronized (reader) {
              ReviewState state = reader.get();
              if (state == null) {
                shouldShow = false;
              } else {
                boolean reviewed = state.reviewed;
                shouldShow = state.count >= 3 && !reviewed;
              }
            }
            if (shouldShow) {
              ReviewStateStore updater = ReviewStateStore.getInstance();
              synchronized (updater) {
                ReviewState state = updater.get();
                if (state != null) {
                  // The reviewed flag is stored before the dialog is built, so the dialog appears
                  // at most once. It stays set even if the activity finishes before the dialog is
                  // shown.
                  state.reviewed = true;
                  updater.put(state);
                }
              }
              HashMap sharedMap = MainActivity.pendingCacheUnused;
              if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                  // Only one dialog is held in currentDialog at a time, so any earlier dialog is
                  // dismissed before it is replaced.
                  if (activity.currentDialog != null) {
                    activity.currentDialog.dismiss();
                  }
                  activity.currentDialog = new StyledDialog(activity, R.style.DialogNoAnimation);
                  activity.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                  View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_leave_a_review, null, false);
                  activity.currentDialog.setContentView(dialogView);
                  TextView titleTv = (TextView) dialogView.findViewById(R.id.tv_review_title);
                  if (titleTv != null) {
                    String titleStr = titleTv.getText().toString();
                    SpannableString sp = new SpannableString(titleStr);
                    int start = titleStr.indexOf("Clone App");
                    if (start >= 0) {
                      // The colour covers the nine characters of the matched phrase, and the span
                      // is applied only when the phrase appears in the title. The flag 33 is
                      // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                      sp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)), start, start + 9, 33);
                    }
                    titleTv.setText(sp);
                  }
                  // The cancel, close and OK controls each get their own
                  // MainActivityClickListener, with action codes 19, 20 and 21.
                  dialogView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new MainActivityClickListener(activity, (byte) 19));
                  dialogView.findViewById(R.id.iv_btn_close).setOnClickListener(new MainActivityClickListener(activity, (byte) 20));
                  dialogView.findViewById(R.id.ll_btn_ok).setOnClickListener(new MainActivityClickListener(activity, (byte) 21));
                  WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                  Window dialogWindow = activity.currentDialog.getWindow();
                  dialogWindow.setGravity(Gravity.CENTER);
                  activity.currentDialog.setCancelable(true);
                  // The layout params start from the window's current attributes, so only the
                  // wrap-content size and the 0.6 dim amount differ from the defaults.
                  lp.copyFrom(dialogWindow.getAttributes());
                  lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                  lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                  lp.dimAmount = 0.6f;
                  activity.currentDialog.show();
                  // The attributes are applied after show, so the wrap-content size and dim amount
                  // take effect on the window that is already showing.
                  dialogWindow.setAttributes(lp);
                }
              }
            }
          }
        }
        return;
      }
    }
  }
}
