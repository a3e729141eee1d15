/*
 * Reacts to edits in several screens' input fields: a four-digit password entry that either sets a
 * new password or checks the stored one, a main-screen search filter, a clear-button toggle,
 * browser search suggestions, a forward to SearchView, and a filter over cloneable apps. All three
 * TextWatcher callbacks switch on the mode byte. Modes 0 to 3 and the default branch cast the
 * target to that mode's screen, so a watcher built with a mismatched pair throws
 * ClassCastException at the first edit. beforeTextChanged does no work. Mode 4 acts in
 * onTextChanged, and every other mode acts in afterTextChanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.PlugAppEditActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.hide.HideMainActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Text watcher shared by several screens; the mode selects which screen the target is.
public final class KeyTextWatcher implements TextWatcher {
    /**
     * Picks the branch in every callback: 0 HidePwdActivity, 1 MainActivity, 2
     * PlugAppEditActivity, 3 SearchActivity, 4 SearchView, and any other value
     * SelectBeClonedActivity.
     */
    public final byte mode;
    /**
     * The screen or view that the mode refers to. It is cast to that type on each callback, so it
     * must match the mode.
     */
    public final KeyEvent.Callback target;

    private final void onEditableChanged(Editable s) {
    }

    private final void onTextInserted(int start, int count, int after, CharSequence s) {
    }

    private final void onTextDeleted(int start, int count, int after, CharSequence s) {
    }

    private final void onTextReplaced(int start, int count, int after, CharSequence s) {
    }

    private final void onCompositionStart(int start, int count, int after, CharSequence s) {
    }

    private final void onCompositionUpdate(int start, int count, int after, CharSequence s) {
    }

    private final void onCompositionEnd(int start, int count, int after, CharSequence s) {
    }

    private final void onSpanAdded(int start, int count, int after, CharSequence s) {
    }

    private final void onSpanRemoved(int start, int count, int after, CharSequence s) {
    }

    private final void onSelectionChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onFocusChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onKeyChanged(int start, int count, int after, CharSequence s) {
    }

    /**
     * Arguments come as target first, then mode. Nothing here checks that they belong together.
     */
    public KeyTextWatcher(KeyEvent.Callback callback, byte b) {
        this.mode = b;
        this.target = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every mode returns here without doing any work.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            case 4:
                // appcompat's own SearchView watcher: its package-private onTextChanged(CharSequence) does this work
                try {
                    // The method is looked up by name on each change. If the lookup or the call
                    // fails, the error is printed and the change is otherwise ignored.
                    java.lang.reflect.Method onTextChanged = SearchView.class.getDeclaredMethod("onTextChanged", CharSequence.class);
                    onTextChanged.setAccessible(true);
                    onTextChanged.invoke(this.target, s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                s.toString();
                return;
            default:
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                HidePwdActivity hidePwdActivity = (HidePwdActivity) this.target;
                int defaultMode = HidePwdActivity.defaultMode;
                // The trimmed input becomes the activity's password on every edit, before any
                // length check.
                hidePwdActivity.password = hidePwdActivity.binding.pwdInput.getText().toString().trim();
                // Input over four characters is cut to four and written back. setText fires this
                // watcher again, so the second pass draws the digits. For example, "12345" becomes
                // "1234", the caret moves to 4, and the rerun fills all four boxes.
                if (hidePwdActivity.password.length() > 4) {
                    hidePwdActivity.password = hidePwdActivity.password.substring(0, 4);
                    hidePwdActivity.binding.pwdInput.setText(hidePwdActivity.password);
                    hidePwdActivity.binding.pwdInput.setSelection(4);
                    return;
                }
                // All four boxes are cleared first so deleted characters disappear, then one box
                // is filled per character present. For example, "12" shows 1 and 2 and leaves the
                // last two boxes empty.
                hidePwdActivity.binding.digit1.setText("");
                hidePwdActivity.binding.digit2.setText("");
                hidePwdActivity.binding.digit3.setText("");
                hidePwdActivity.binding.digit4.setText("");
                if (hidePwdActivity.password.length() > 0) {
                    hidePwdActivity.binding.digit1.setText(hidePwdActivity.password.substring(0, 1));
                }
                if (hidePwdActivity.password.length() > 1) {
                    hidePwdActivity.binding.digit2.setText(hidePwdActivity.password.substring(1, 2));
                }
                if (hidePwdActivity.password.length() > 2) {
                    hidePwdActivity.binding.digit3.setText(hidePwdActivity.password.substring(2, 3));
                }
                if (hidePwdActivity.password.length() > 3) {
                    hidePwdActivity.binding.digit4.setText(hidePwdActivity.password.substring(3, 4));
                }
                // A full four-character entry triggers the screen's action: any mode other than 1
                // sets a new password, and mode 1 checks the stored one.
                if (hidePwdActivity.password.length() >= 4) {
                    if (hidePwdActivity.mode != 1) {
                        String pwd = hidePwdActivity.password;
                        hidePwdActivity.locked = false;
                        // Any dialog still showing is dismissed before a new one replaces the
                        // reference, so at most one confirmation is on screen.
                        if (hidePwdActivity.dialog != null && hidePwdActivity.dialog.isShowing()) {
                            try {
                                hidePwdActivity.dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        hidePwdActivity.dialog = new Dialog(hidePwdActivity, R.style.dialog_fragment_no_animation);
                        hidePwdActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        View view = LayoutInflater.from(hidePwdActivity).inflate(R.layout.dialog_hide_set_pwd_tip, null, false);
                        String tipTemplate = hidePwdActivity.getString(R.string.remember_pwd_tip);
                        // The template's "##" marker is replaced with the password. The highlight
                        // covers the first place the password appears in the result; for example,
                        // a tip of "x 1234 y" with pwd 1234 is coloured from index 2 to 6.
                        String tip = tipTemplate.replace("##", pwd);
                        int spanStart = tip.indexOf(pwd);
                        int spanEnd = pwd.length() + spanStart;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // of the span is not coloured.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(hidePwdActivity.getResources().getColor(R.color.yellow)), spanStart, spanEnd, 33);
                        ((TextView) view.findViewById(R.id.tv_tip)).setText(spannableStringBuilder);
                        view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new ActivityClickListener(hidePwdActivity, (byte) 13));
                        hidePwdActivity.dialog.setOnDismissListener(new HideDismissListener(hidePwdActivity, hidePwdActivity, (byte) 0));
                        // The OK button's listener receives the chosen password.
                        view.findViewById(R.id.tv_btn_ok).setOnClickListener(new MediaClickListener(hidePwdActivity, pwd, hidePwdActivity));
                        hidePwdActivity.dialog.setContentView(view);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window window = hidePwdActivity.dialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        // The current window attributes are copied, then set to full width,
                        // content height and half dimming behind the dialog, and applied once the
                        // dialog is shown.
                        layoutParams.copyFrom(window.getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.dimAmount = 0.5f;
                        hidePwdActivity.dialog.show();
                        window.setAttributes(layoutParams);
                    } else if (!TextUtils.equals(hidePwdActivity.password, Prefs.getString("HIDE_PWD"))) {
                        hidePwdActivity.binding.tipText.setText(hidePwdActivity.getResources().getString(R.string.password_is_incorrect));
                        // The pattern is wait 200 ms, vibrate 200 ms, wait 200 ms, vibrate 200 ms.
                        // A repeat index of -1 means it plays once.
                        hidePwdActivity.vibrator.vibrate(new long[]{200, 200, 200, 200}, -1);
                        // Shake effect: 50 px right to 50 px left over 50 ms, repeated 6 times in
                        // mode 2 (REVERSE). That gives seven swings back and forth, about 350 ms
                        // in total.
                        TranslateAnimation translateAnimation = new TranslateAnimation(50.0f, -50.0f, 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new OvershootInterpolator());
                        translateAnimation.setDuration(50);
                        translateAnimation.setRepeatCount(6);
                        translateAnimation.setRepeatMode(2);
                        translateAnimation.setAnimationListener(new ShakeAnimationListener(hidePwdActivity, (byte) 1));
                        hidePwdActivity.binding.tipText.startAnimation(translateAnimation);
                    } else {
                        // A correct password opens HideMainActivity and finishes this screen,
                        // removing it from the back stack.
                        hidePwdActivity.openActivity(HideMainActivity.class, false);
                        hidePwdActivity.finish();
                    }
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                String keyword = mainActivity.binding.searchInput.getText().toString();
                // The delete button shows only while the raw, untrimmed keyword is non-empty.
                // Filtering runs on every change, including a change to empty.
                if (TextUtils.isEmpty(keyword)) {
                    mainActivity.binding.btnSearchDel.setVisibility(View.GONE);
                } else {
                    mainActivity.binding.btnSearchDel.setVisibility(View.VISIBLE);
                }
                HashMap hashMap = MainActivity.pendingCacheUnused;
                mainActivity.filterSearch(keyword);
                return;
            case 2:
                // Uses the edited text itself rather than reading the field. The clear button
                // shows only while it holds at least one character.
                if (!s.toString().isEmpty()) {
                    ((PlugAppEditActivity) this.target).binding.ivBtnClearName.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((PlugAppEditActivity) this.target).binding.ivBtnClearName.setVisibility(View.GONE);
                    return;
                }
            case 3:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int typeNone = SearchActivity.typeNone;
                // Changes made while the field is not focused are ignored.
                if (searchActivity.binding.etInput.isFocused()) {
                    String input = searchActivity.binding.etInput.getText().toString();
                    // Input rejected by UrlUtils.isInvalid leaves the panels as they are.
                    if (!UrlUtils.isInvalid(input)) {
                        if (!TextUtils.isEmpty(input)) {
                            ArrayList suggestions = SearchSuggestStore.getInstance().findMatches(input);
                            // When nothing matches, the hot, history and guide panels and the
                            // suggestion list are all hidden.
                            if (suggestions.isEmpty()) {
                                searchActivity.binding.llHot.setVisibility(View.GONE);
                                searchActivity.binding.llHistory.setVisibility(View.GONE);
                                searchActivity.binding.llHowItWorks.setVisibility(View.GONE);
                                searchActivity.binding.recyclerViewSearch.setVisibility(View.GONE);
                                return;
                            }
                            suggestions.size();
                            searchActivity.binding.llHot.setVisibility(View.GONE);
                            searchActivity.binding.llHistory.setVisibility(View.GONE);
                            searchActivity.binding.llHowItWorks.setVisibility(View.GONE);
                            searchActivity.binding.recyclerViewSearch.setVisibility(View.VISIBLE);
                            // A new layout manager and a new adapter are built on every change.
                            // The adapter holds this call's suggestion list, the view's context
                            // and the MatcherHolder listener.
                            RecyclerView recyclerView = searchActivity.binding.recyclerViewSearch;
                            MatcherHolder matcherHolder = new MatcherHolder(searchActivity, (byte) 11);
                            Context context = recyclerView.getContext();
                            recyclerView.setLayoutManager(new LinearLayoutManager(searchActivity));
                            SearchKeywordAdapter searchKeywordAdapter = new SearchKeywordAdapter();
                            searchKeywordAdapter.items = suggestions;
                            searchKeywordAdapter.context = context;
                            searchKeywordAdapter.listener = matcherHolder;
                            recyclerView.setAdapter(searchKeywordAdapter);
                            return;
                        }
                        // Empty input restores the default view: the suggestion list is hidden,
                        // history is loaded, and hot searches are requested into SearchHotCallback
                        // before the guide check.
                        searchActivity.binding.llHot.setVisibility(View.VISIBLE);
                        searchActivity.binding.llHistory.setVisibility(View.VISIBLE);
                        searchActivity.binding.recyclerViewSearch.setVisibility(View.GONE);
                        searchActivity.loadSearchHistory();
                        searchActivity.binding.llHistory.setVisibility(View.GONE);
                        HotSearchLoader.from(searchActivity).load(new SearchHotCallback(searchActivity));
                        searchActivity.showGuideIfNeeded();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Mode 4 does its work in onTextChanged.
                return;
            default:
                SelectBeClonedActivity selectBeClonedActivity = (SelectBeClonedActivity) this.target;
                // Matching is case-insensitive because both the query and each name are
                // lowercased.
                String lowerCase = selectBeClonedActivity.binding.edittext.getText().toString().toLowerCase();
                int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                // The activity's pendingList is cleared and refilled in place, so anything holding
                // that list sees the new matches.
                ArrayList matches = selectBeClonedActivity.pendingList;
                matches.clear();
                // Keeps items whose name contains the query anywhere. An empty query matches
                // nothing, and null names are skipped. For example, "cam" keeps "Camera" and
                // "WebCam".
                for (AppCloneInfo searchAppItem : (List<AppCloneInfo>) selectBeClonedActivity.adapter.items) {
                    if (!TextUtils.isEmpty(lowerCase)) {
                        String name = searchAppItem.name;
                        if (name != null && name.toLowerCase().indexOf(lowerCase) != -1) {
                            matches.add(searchAppItem);
                        }
                    }
                }
                // When nothing matches, including for an empty query, the result list is hidden.
                if (matches.size() == 0) {
                    selectBeClonedActivity.binding.resultList.setVisibility(View.GONE);
                    return;
                }
                selectBeClonedActivity.binding.resultList.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(selectBeClonedActivity);
                selectBeClonedActivity.binding.resultList.setLayoutManager(linearLayoutManager);
                // A fresh adapter replaces the previous one on each change.
                selectBeClonedActivity.holder = new MultiListAdapter(selectBeClonedActivity, (byte) 18);
                selectBeClonedActivity.binding.resultList.setAdapter(selectBeClonedActivity.holder);
                selectBeClonedActivity.holder.notifyDataSetChanged();
                return;
        }
    }
}
