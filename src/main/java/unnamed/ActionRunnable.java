/*
 * Runs one of many unrelated deferred actions, chosen by the kind byte set at construction, so one
 * Runnable type can be posted to handlers, executors and views. Each constructor stores two
 * payloads in primary and secondary. run() casts them to the types its branch expects, so a wrong
 * pairing of kind and payload fails with a ClassCastException. Some branches finish futures and
 * pass the outcome to callbacks, and others update activity views. The default branch builds a
 * JavaScript engine view and, for a .js path, posts a new kind-28 instance to load markup into it.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzbv;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SwitchGoogleAccountActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.hide.SplashHide;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import android.view.Gravity;

/**
 * Every field except direction is final, and kinds 11 and 26 hand this same instance on again, so
 * one object's run() can execute more than once.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case, such as anything above 28,
     * falls to the default branch that builds the JavaScript engine.
     */
    public final byte kind;
    /**
     * First payload, typed by kind. For example, it is a Future in kinds 0 and 4 and a Context in
     * kinds 2 and 24.
     */
    public final Object primary;
    /**
     * Second payload, usually the receiver of the result, such as the callback in kind 0 or the
     * activity in kind 9.
     */
    public final Object secondary;
    /** Kind 11 only: the swipe direction handed to the callback. */
    public int direction;

    /**
     * Fixes kind 16, keeping the target in primary and the message in secondary for the exception
     * text built in run().
     */
    public ActionRunnable(EmojiCompatMetadataRepo target, AssetPackSpec request, String message) {
        this.kind = 16;
        this.primary = target;
        this.secondary = message;
    }

    /**
     * Builds kind 11 with the holder in primary, the adapter in secondary and the swipe
     * direction in direction.
     */
    public ActionRunnable(mh2 adapter, jh2 holder, int block) {
        this.kind = 11;
        this.secondary = adapter;
        this.primary = holder;
        this.direction = block;
    }

    /**
     * General form: primary and secondary keep the argument order, and kind picks the branch.
     */
    public ActionRunnable(Object primary, Object value, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = value;
    }

    /**
     * Stores its first argument in secondary and its second in primary, the reverse of the
     * three-argument form, so callers must order them to match the casts in the chosen case.
     */
    public ActionRunnable(Object primary, Object value, boolean flag, byte kind) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = value;
    }

    @Override
    public String toString() {
        // Only kind 0 has its own text, naming the callback held in secondary; every other kind
        // uses Object's default.
        switch (this.kind) {
            case 0:
                return ActionRunnable.class.getSimpleName() + "," + ((FutureCallbackHandler) this.secondary);
            default:
                return super.toString();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 0 reads the future's result through ProtoUtil.getDone and routes either the
            // value or the failure to the callback in secondary.
            case 0:
                FutureCallbackHandler callback = (FutureCallbackHandler) this.secondary;
                Object dest;

                try {
                    dest = ProtoUtil.getDone((Future) this.primary);
                } catch (ExecutionException ee) {
                    // An ExecutionException wraps the real failure. Its cause is reported when
                    // present, otherwise the wrapper itself, so onFailure never receives null.
                    Throwable ce = ee.getCause();
                    if (ce == null) {
                        callback.onFailure(ee);
                    } else {
                        callback.onFailure(ce);
                    }
                    // Each failure path breaks before deliverSuccess, so the callback gets exactly
                    // one outcome.
                    break;
                } catch (RuntimeException re) {
                    callback.onFailure(re);
                    break;
                } catch (Error be) {
                    callback.onFailure(be);
                    break;
                }
                callback.deliverSuccess(dest);
                break;
            // Kind 1 first calls b on menu.e when both present.c and its e are set. It records
            // popup in present.s only under the window check below, and it always clears
            // present.u.
            case 1:
                o4 popup = (o4) this.primary;
                r4 present = (r4) this.secondary;
                if (present.c != null) {
                    d13 menu = present.c;
                    if (menu.e != null) {
                        menu.e.b(menu);
                    }
                }

                View menuView = (View) present.h;
                // getWindowToken is null while the view is detached, so nothing is recorded in
                // present.s for a view that is not attached to a window.
                if (menuView != null && menuView.getWindowToken() != null) {
                    // When b() is false, popup is recorded only if its e field is set, and only
                    // after d(0, 0, false, false) has been called on it.
                    if (!popup.b()) {
                        if (popup.e != null) {
                            popup.d(0, 0, false, false);
                            present.s = popup;
                        }
                    } else {
                        present.s = popup;
                    }
                }

                // Cleared in every path, even when popup was not recorded.
                present.u = null;
                break;
            // Kind 2 starts Mobile Ads initialisation with the Context in primary, giving the
            // listener the start time and the context.
            case 2:
                try {
                    long startTime = System.currentTimeMillis();
                    Context appcontext = (Context) this.primary;
                    // If initialize throws anything, including an Error, the catch sets
                    // adsInitialized to false on the ConsentManager in secondary.
                    MobileAds.initialize(appcontext, new AdsInitListener(startTime, appcontext));
                } catch (Throwable t) {
                    ((ConsentManager) this.secondary).adsInitialized = false;
                }
                break;
            // Kind 3 places the Message ahead of every message already queued on the Handler,
            // instead of at its due time.
            case 3:
                ((Handler) this.primary).sendMessageAtFrontOfQueue((Message) this.secondary);
                break;
            case 4:
                // Kind 4 catches only cancellation and execution failures. Any other exception
                // still propagates, but the finally block first clears g on secondary whatever the
                // outcome.
                try {
                    aq1 future = (sb0) this.secondary;
                    Object value = ProtoUtil.getDone((Future) this.primary);
                    // If b is null, the value is dropped; g is still cleared.
                    q50 taker = future.b;
                    if (taker != null) {
                        taker.a(value);
                    }
                } catch (CancellationException re) {
                    ((sb0) this.secondary).cancel(false);
                } catch (ExecutionException ee) {
                    aq1 failed = (sb0) this.secondary;
                    q50 t3 = failed.b;
                    // Unlike kind 0, the cause is passed on as is, even when it is null.
                    Throwable cause = ee.getCause();
                    if (t3 != null) {
                        t3.b(cause);
                    }
                } finally {
                    ((sb0) this.secondary).g = null;
                }
                break;
            case 5:
                ((tp0) this.secondary).b.onMessageChannelReady((Bundle) this.primary);
                break;
            // Kind 6 starts the animations for one queued batch of changes. Each old view slides
            // toward the new position while fading out, and each new view slides back to its
            // layout position while fading in.
            case 6:
                ItemAnimator holder = (ItemAnimator) this.secondary;
                ArrayList changes = (ArrayList) this.primary;

                for (Object obj : changes) {
                    ChangeInfo change = (ChangeInfo) obj;
                    ArrayList list = holder.pendingChanges;
                    long duration = holder.changeDuration;
                    RecyclerView.ViewHolder oldH = change.oldHolder;
                    // Either holder can be null; only the views that exist are animated.
                    View oldView = oldH == null ? null : oldH.itemView;
                    RecyclerView.ViewHolder newH = change.newHolder;
                    View newView = newH != null ? newH.itemView : null;
                    if (oldView != null) {
                        ViewPropertyAnimator oldViewAnim = oldView.animate().setDuration(duration);
                        // Each holder is added to pendingChanges before its animation starts.
                        list.add(change.oldHolder);
                        // Example: with fromX 0 and toX 120, the old view moves 120 px right while
                        // its alpha falls to 0 over changeDuration.
                        oldViewAnim.translationX((change.toX - change.fromX));
                        oldViewAnim.translationY((change.toY - change.fromY));
                        oldViewAnim.
                                alpha(0.0f).
                                setListener(new ChangeAnimationListener(holder, change, oldViewAnim, oldView, (byte) 0)).
                                start();
                    }

                    if (newView != null) {
                        ViewPropertyAnimator newViewAnimation = newView.animate();
                        list.add(change.newHolder);
                        // Animating translation to 0 and alpha to 1 leaves the new view at its
                        // layout position and fully visible, whatever offset and alpha it started
                        // from.
                        newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).
                                alpha(1.0f).
                                setListener(new ChangeAnimationListener(holder, change, newViewAnimation, newView, (byte) 1)).
                                start();
                    }
                }

                // The batch is emptied and removed from changesList once all of its animations
                // have been started.
                changes.clear();
                holder.changesList.remove(changes);
                break;
            case 7:
                // Kind 7 shows the VIP unlock dialog on the activity in primary, passing the
                // Runnable in secondary along.
                AppUiHelper.showVipUnlockDialog((Activity) this.primary, (Runnable) this.secondary);
                break;
            case 8:
                // Kind 8 shows the Bitmap in primary as the QR code image. The binding cast
                // requires the activity to be using the receiver layout.
                BaseActivity receiver = ((ReceiverRunnable) this.secondary).activity;
                ((FileTransferReceiverBinding) receiver.binding).ivQrcode.setImageBitmap((Bitmap) this.primary);
                break;
            case 9:
                FileTransferSenderActivity activity = (FileTransferSenderActivity) this.secondary;
                String msg = (String) this.primary;

                // Kind 9 shows a toast only while the activity is still receiving and not already
                // finishing; a null message falls back to the disconnected string.
                if (activity.receiving && !activity.isFinishing()) {
                    if (msg == null) {
                        msg = activity.getString(R.string.disconnected);
                    }

                    ToastUtil.show(msg);
                }

                // The activity is finished even when no toast was shown.
                activity.finish();
                break;
            case 10:
                // Kind 10 passes the Activity and Intent to the native
                // CNative.processFinishActivity.
                CNative.processFinishActivity((Activity) this.primary, (Intent) this.secondary);
                break;
            case 11:
                // Kind 11 waits until the swipe can be reported, then calls onSwiped with the
                // holder's e view holder and the stored direction.
                jh2 itemHolder = (jh2) this.primary;
                mh2 adapter = (mh2) this.secondary;
                RecyclerView recycler = adapter.q;
                // The task ends silently, without calling onSwiped, if the RecyclerView is missing
                // or detached, the holder's k flag is set, or the view holder has lost its adapter
                // position.
                if (recycler != null && recycler.isAttachedToWindow() && !itemHolder.k && itemHolder.e.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    RecyclerView.ItemAnimator animator = adapter.q.getItemAnimator();
                    // While the item animator is busy the loop always reposts; otherwise it
                    // reposts only if some entry has not ended, and else the swipe is handed on.
                    if ((animator == null || !animator.isRunning())) {
                        // Example: with three entries in p whose l flags are true, true and false,
                        // pending becomes true at index 2 and the runnable posts itself again.
                        ArrayList arr3 = adapter.p;
                        int length = arr3.size();
                        // post again only while some entry has not ended yet
                        boolean pending = false;

                        for (int i4 = 0; i4 < length; i4++) {
                            if (!((jh2) arr3.get(i4)).l) {
                                pending = true;
                                break;
                            }
                        }

                        if (!pending) {
                            // return skips the repost below and ends the chain of posts.
                            adapter.callback.onSwiped(itemHolder.e, this.direction);
                            return;
                        }
                    }

                    // Reposting this same instance retries after the view's queued work, so run()
                    // may execute many times for one swipe.
                    adapter.q.post(this);
                }
                break;
            case 12:
                JiFenWebViewActivity act = ((JsBridge2) this.secondary).activity;
                // Kind 12 wraps the Intent in a chooser titled with the share_to string and starts
                // it from the activity of the bridge in secondary.
                act.startActivity(Intent.createChooser((Intent) this.primary, act.getString(R.string.share_to)));
                break;
            case 13:
                da0 continuation = (da0) this.primary;
                try {
                    // Kind 13 calls get(), which blocks the running thread until the future in
                    // secondary completes, then resumes the continuation with the value.
                    continuation.resumeWith(((Future) this.secondary).get());
                } catch (Throwable e) {
                    // The cause is unwrapped so that an ExecutionException reports the original
                    // error; a throwable with no cause is reported itself.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }

                    // Cancellation goes to e(cause) instead of a Failure result, and return skips
                    // the resume below.
                    if (e instanceof CancellationException) {
                        continuation.e(cause);
                        return;
                    }

                    // Any other error resumes the continuation with the cause wrapped in Failure,
                    // rather than throwing.
                    continuation.resumeWith(new Failure(cause));
                }
                break;
            case 14:
                MainActivity mainAct = (MainActivity) this.secondary;
                SearchAppItem item = (SearchAppItem) this.primary;
                // Kind 14 shows the tip dialog only while the activity is neither finishing nor
                // destroyed.
                if (!mainAct.isFinishing() && !mainAct.isDestroyed()) {
                    // Any earlier dialog is dismissed before the field is replaced, so the old one
                    // is not left on screen.
                    Dialog dialog = mainAct.confirmDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    mainAct.confirmDialog = new StyledDialog(mainAct, R.style.DialogNoAnimation);
                    mainAct.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The ### marker in the description is replaced with item.name. For example,
                    // "Open ### first" with the name "Clone A" reads "Open Clone A first".
                    View dialogView = LayoutInflater.from(mainAct).inflate(R.layout.dialog_tip_notification, null, false);
                    ((TextView) dialogView.findViewById(R.id.tv_desc)).
                            setText(mainAct.getResources().getString(R.string.tip_notification_desc).replace("###", item.name));
                    dialogView.findViewById(R.id.tv_btn_cancel).
                            setOnClickListener(new MainActivityClickListener(mainAct, (byte) 16));
                    dialogView.findViewById(R.id.tv_btn_login).
                            setOnClickListener(new MainActivityClickListener(mainAct, (byte) 17));
                    mainAct.confirmDialog.setContentView(dialogView);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window dialogWindow = mainAct.confirmDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    // Back presses and outside touches do not close this dialog.
                    mainAct.confirmDialog.setCancelable(false);
                    // copyFrom starts lp from the window's current attributes, so only the width,
                    // height and dim amount change.
                    lp.copyFrom(dialogWindow.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.dimAmount = 0.6F;
                    mainAct.confirmDialog.show();
                    // lp is applied after show(), giving the shown window full width, content
                    // height and a dim amount of 0.6.
                    dialogWindow.setAttributes(lp);
                }
                break;
            case 15:
                MainActivity mainActivity2 = (MainActivity) this.secondary;
                NetworkResponse secondResponse = (NetworkResponse) this.primary;

                try {
                    // Failures anywhere in this block are caught and printed.
                    ArrayList data = secondResponse.collectItems(new SharedState(mainActivity2, (byte) 14));
                    Iterator iterator = data.iterator();

                    while (iterator.hasNext()) {
                        AppCloneInfo info = (AppCloneInfo) iterator.next();
                        info.toString();
                        ResUpdateUtil.cacheIfMissing(mainActivity2, info.packageName);
                    }

                    data.size();
                    if (secondResponse.finished) {
                        // onComplete is read once into a local, so the null check and the run()
                        // call use the same value. The task runs only for a response marked
                        // finished.
                        UpdateTask completion = ResUpdateUtil.onComplete;
                        if (completion != null) {
                            completion.run();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 16:
                String rawMsg = (String) this.secondary;
                ((EmojiCompatMetadataRepo) this.primary).b(new IOException("update already running" + (rawMsg == null ? "" : ":" + rawMsg)));
                break;
            case 17:
                BrowserHomeFragment newPage = (BrowserHomeFragment) this.secondary;
                // Kind 17 hides the home view before updating the URL bar.
                newPage.hideHomeView();
                String url = (String) this.primary;
                // The bundled error page leaves the URL bar untouched, about:blank clears it, and
                // any other URL is shown and saved under LAST_TEST_URL.
                if (!TextUtils.equals("file:///android_asset/error.html", url)) {
                    if (TextUtils.equals("about:blank", url)) {
                        newPage.setUrlBarText("");
                    } else {
                        newPage.setUrlBarText(url);
                        Prefs.putString("LAST_TEST_URL", url);
                    }
                }
                break;
            case 18:
                e holder2 = (e) this.secondary;
                ArrayList fragList = holder2.b;
                t frag = (t) this.primary;
                // Kind 18 removes the object in primary from both b and c of secondary.
                fragList.remove(frag);
                holder2.c.remove(frag);
                break;
            case 19:
                SplashHide holderX = ((SplashTask) this.secondary).splash;
                // Kind 19 starts the Intent from the splash activity and then finishes it.
                // overridePendingTransition follows startActivity so that the slide applies to
                // that transition.
                holderX.startActivity((Intent) this.primary);
                holderX.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                holderX.finish();
                break;
            case 20:
                SwitchGoogleAccountActivity holderY = ((AccountTask) this.secondary).activity;
                // Kind 20 rebuilds the account rows from the array in primary and then updates the
                // state panel, doing nothing once the activity is finishing or destroyed.
                if (!holderY.isFinishing() && !holderY.isDestroyed()) {
                    AccountRecord[] array = (AccountRecord[]) this.primary;
                    // Clearing the rows first means the duplicate check below only matches names
                    // added in this same pass.
                    holderY.binding.llAccounts.removeAllViews();
                    int ni = 0;
                    AccountRecord[] accounts = array;
                    int acLen = array.length;

                    for (int acIt = 0; acIt < acLen; ++acIt) {
                        Account account = accounts[acIt];
                        // Null accounts and accounts with empty names are skipped.
                        if (account != null && !android.text.TextUtils.isEmpty(account.name)) {
                            String name = account.name;

                            // Each row is tagged with its account name. A name already shown sets
                            // name to null, so for the names A, A, B only two rows are added.
                            for (int i = 0; i < holderY.binding.llAccounts.getChildCount(); ++i) {
                                Object tag = holderY.binding.llAccounts.getChildAt(i).getTag();
                                if (tag instanceof String && android.text.TextUtils.equals((String) tag, name)) {
                                    name = null;
                                    break;
                                }
                            }

                            if (name != null) {
                                View view = holderY.getLayoutInflater().inflate(R.layout.item_google_signed_account, holderY.binding.llAccounts, false);
                                TextView tvAccount = (TextView) ViewFinder.findChildViewById(R.id.tv_account, view);
                                // A row layout without tv_account aborts the whole run through
                                // ViewBindingError.fail, leaving the list partly built and the
                                // state panel unchanged.
                                if (tvAccount == null) {
                                    ViewBindingError.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_account)));
                                    return;
                                }

                                LinearLayout layout = (LinearLayout) view;
                                tvAccount.setText(account.name);
                                layout.setTag(account.name);
                                holderY.binding.llAccounts.addView(layout);
                                ++ni;
                            }
                        }
                    }

                    // ni counts the rows added in this pass, so the signed section is visible only
                    // when at least one row was added.
                    holderY.binding.llSignedSection.setVisibility(ni > 0 ? View.VISIBLE : View.GONE);
                    boolean hasAccounts = ni > 0;
                    // The panel changes only when no clearing is in progress and either no sign-in
                    // is pending or the sign-in has returned; otherwise only the list is rebuilt.
                    if (!holderY.isClearing && (!holderY.pendingSignIn || holderY.signInReturned)) {
                        if (hasAccounts) {
                            // Both sign-in flags are reset once an account is shown.
                            holderY.pendingSignIn = false;
                            holderY.signInReturned = false;
                            holderY.binding.llNotice.setVisibility(View.GONE);
                            holderY.binding.llProgress.setVisibility(View.GONE);
                            holderY.binding.pbSpinner.setVisibility(View.GONE);
                            holderY.binding.tvStateTitle.setText(R.string.google_account_state_ready);
                            holderY.binding.tvStateDesc.setText(R.string.google_account_state_ready_desc);
                            holderY.binding.btn.setEnabled(true);
                            holderY.binding.btn.setText(R.string.google_account_btn_clear);
                            holderY.setAccountListVisible(true);
                        } else {
                            holderY.showNoAccountState();
                        }
                    }
                }
                break;
            case 21:
                String path = (String) this.primary;
                VideoPlayerActivity holderZ = (VideoPlayerActivity) this.secondary;

                // Kind 21 deletes the file and its database entry, then removes the current entry
                // from the playlist. runOnUiThread runs the step at once only when it is called on
                // the main thread; otherwise it posts it.
                try {
                    // The player drops its pending work before the file goes.
                    holderZ.runOnUiThread(() -> {
                        if (holderZ.player.hasPending()) {
                            holderZ.player.cancelPending();
                        }
                    });

                    // Delete and database errors are printed and do not stop the playlist removal
                    // below.
                    try {
                        new File(path).delete();
                        DatabaseHolder.getInstance().deleteByPath(path);
                        holderZ.runOnUiThread(new DispatchRunnable9(this, path, (byte) 9));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // remove(int) removes by index, so currentIndex must be in range. The return
                    // still passes through the finally block, which hides the loading indicator.
                    holderZ.playlist.remove(holderZ.currentIndex);
                    return;
                } finally {
                    holderZ.runOnUiThread(() -> AppLogger.hideLoading());
                }
            case 22:
                BaseActivity som = ((JsBridge) this.secondary).activity;
                ((ActivityWebViewHolder) som.binding).titleView.setText((String) this.primary);
                break;
            case 23:
                // Kind 23 calls prepare before getHandler. Message 110, carrying the
                // SurfaceHolder, is sent only when a handler exists.
                HandlerHost.prepare((HandlerHost) this.secondary);
                Handler handler = HandlerHost.getHandler((HandlerHost) this.secondary);
                if (handler != null) {
                    handler.obtainMessage(110, (SurfaceHolder) this.primary).sendToTarget();
                }
                break;
            case 24:
                Context holderZZ = (Context) this.primary;
                TaskCompletionSource task = (TaskCompletionSource) this.secondary;
                try {
                    // Kind 24 completes the task with null on success or with the thrown
                    // Exception. An Error is not caught and leaves the task incomplete.
                    qo0.b(holderZZ);
                    task.setResult(null);
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            case 25:
                DatabaseHolder wrapperA = (DatabaseHolder) this.primary;
                PendingRequest ntA = (PendingRequest) this.secondary;

                // only waits for the lock on the counters, nothing runs under it
                synchronized (ntA) {
                }
                // Kind 25 gets a session for the current period id and dispatches event 1020 with
                // a SessionRunnable built from that session and the request.
                SessionManager publisherA = ((ServiceHolder) wrapperA.service).controller.sessionManager;
                Session eventA = publisherA.obtainSession((MediaSourceFactory) publisherA.state.currentPeriodId);
                publisherA.dispatchEvent(eventA, 1020, new SessionRunnable(eventA, ntA, (byte) 13));
                break;
            case 26:
                oz8 vh = (oz8) this.primary;
                // Kind 26: after B(), a true we4.d() hands this same runnable to v1 on vh.o();
                // otherwise c on secondary is reset.
                vh.B();
                if (we4.d()) {
                    vh.o().v1(this);
                } else {
                    v46 tmp = (v46) this.secondary;
                    // c is read before it is zeroed, so a() runs only when c was nonzero. For
                    // example, c of 5 calls a() and leaves 0 for the next run.
                    boolean tmpLi = tmp.c != 0L ? true : false;
                    tmp.c = 0L;
                    if (tmpLi) {
                        tmp.a();
                    }
                }
                // return has the same effect as break here, since nothing follows the switch.
                return;
            case 27:
                // Kind 27 passes cancellation from secondary on to the Future in primary,
                // interrupting it if it is running; it does nothing when secondary is not
                // cancelled.
                if (((cb6) this.secondary).isCancelled()) {
                    ((Future) this.primary).cancel(true);
                }
                break;
            case 28:
                tk6 wrapperB = (tk6) this.primary;
                String htmlB = (String) this.secondary;
                // Kind 28 loads the markup in secondary as UTF-8 text/html into wrapperB.a, doing
                // nothing when that is null; the default branch creates this kind for .js paths.
                nv6 adB = wrapperB.a;
                if (adB != null) {
                    adB.loadData(htmlB, "text/html", "UTF-8");
                }
                break;
            default:
                // Any other kind builds a JavaScript engine from the Context and VersionInfoParcel
                // in wrapper. It registers the load and reload handlers, loads content from
                // wrapper.d and schedules a delayed yk6 task.
                bl6 continuationZ = (bl6) this.secondary;
                gz1 wrapper = (gz1) this.primary;
                zzt.zzk();
                // startTime and controlEvents are shared with the listener, the handlers and the
                // delayed task built below.
                long startTime = System.currentTimeMillis();
                ArrayList controlEvents = new ArrayList();
                tk6 newEngine = null;

                try {
                    zze.zza("loadJavascriptEngine > Before createJavascriptEngine");
                    Context chContext = (Context) wrapper.c;
                    VersionInfoParcel chVersion = (VersionInfoParcel) wrapper.e;
                    newEngine = new tk6();
                    zzt.zzd();
                    newEngine.a = aw6.a(
                            chContext,
                            new cx6(0, 0, 0),
                            "",
                            false,
                            false,
                            null,
                            null,
                            chVersion,
                            null,
                            null,
                            new hb6(),
                            null,
                            null,
                            null,
                            null,
                            null
                    );
                    // Marks the engine view as not drawing itself, so its onDraw is skipped.
                    newEngine.a.zzE().setWillNotDraw(true);
                    zze.zza("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable error) {
                    // When the S8 flag is set, a failure is reported through u(). Otherwise it is
                    // logged through e() if U8 is set, or d() if not, and then t() is called.
                    // Every failure path returns before any handler is registered.
                    zzo.zzg("Error creating webview.", error);
                    if ((Boolean) zzba.zzc().a(rd6.S8)) {
                        continuationZ.u("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", error);
                        return;
                    }

                    if ((Boolean) zzba.zzc().a(rd6.U8)) {
                        zzt.zzh().e("SdkJavascriptFactory.loadJavascriptEngine", error);
                        continuationZ.t();
                        return;
                    }

                    zzt.zzh().d("SdkJavascriptFactory.loadJavascriptEngine", error);
                    continuationZ.t();
                    return;
                }

                zze.zza("loadJavascriptEngine > Before setting new engine loaded listener");
                zk6 avoidNoSuchMethod = new zk6(wrapper, controlEvents, startTime, continuationZ, newEngine);
                nv6 engineView = newEngine.a;
                if (engineView != null) {
                    engineView.zzP().h = new bf4(avoidNoSuchMethod, (byte) 15);
                }

                zze.zza("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                // /jsLoaded is registered before any content is loaded below.
                newEngine.q("/jsLoaded", new vk6(wrapper, startTime, continuationZ, newEngine));
                zzbv controlEventz = new zzbv();
                wk6 requestReloadHandler = new wk6(wrapper, newEngine, controlEventz);
                // The reload handler is wrapped in zzbv. It is exposed as /requestReload only when
                // cf6.d.d() is false or the host package is com.google.android.gms.
                controlEventz.zzb(requestReloadHandler);
                zze.zza("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                if (!cf6.d.d() || TextUtils.equals(((Context) wrapper.c).getPackageName(), "com.google.android.gms")) {
                    newEngine.q("/requestReload", requestReloadHandler);
                }

                String javascriptPath = (String) wrapper.d;
                zze.zza("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
                // The content decides how it is loaded. A path ending in .js is wrapped in a
                // minimal page whose script src is that path, such as a/b.js. Text starting with
                // <html> goes to m07, and anything else goes to jc8.
                if (javascriptPath.endsWith(".js")) {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadJavascript");
                    zze.zza("loadJavascript on adWebView from path: ".concat(javascriptPath));
                    // This creates a kind-28 ActionRunnable, so the page reaches loadData through
                    // case 28 above.
                    tk6.x(new ActionRunnable(newEngine, "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>", (byte) 28));
                    zze.zza("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadHtml");
                    zze.zza("loadHtml on adWebView from html");
                    tk6.x(new m07(newEngine, javascriptPath, (byte) 28));
                    zze.zza("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    zze.zza("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    zze.zza("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
                    tk6.x(new jc8(newEngine, javascriptPath, (byte) 28));
                    zze.zza("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }

                zze.zza("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // The yk6 task is posted to zzs.zza after the number of milliseconds read for
                // rd6.e, whether or not /jsLoaded has fired by then.
                zzs.zza.postDelayed(new yk6(wrapper, continuationZ, newEngine, controlEvents, startTime, (byte) 0), (long) (Integer) zzba.zzc().a(rd6.e));
        }

    }
}
