/*
 * Search screen for queries and URLs. submitSearch turns the input into a URL, returns it with
 * RESULT_OK under the extras searchKey, url and type, and finishes. initViews routes four buttons
 * to onClick, adds editor-action and text-change listeners, posts a delayed runnable, fills the
 * history rows from SearchHistoryDao and shows or hides the how-it-works banner from a preference.
 * onClick enters or leaves delete mode and opens a confirm dialog for clearing all history.
 * deleteMode is shared with loadSearchHistory, so rows built later show or hide their remove icons
 * to match the current mode.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import com.daldato.cloneapp.privacyspace.browser.db.SearchHistoryDao;
import unnamed.DispatchRunnable4;
import unnamed.EditorActionListener;
import unnamed.ErrorReporter;
import unnamed.KeyTextWatcher;
import unnamed.Prefs;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import unnamed.SearchActionListener;
import unnamed.SearchBinding;
import unnamed.SearchEngines;
import unnamed.SearchHistoryClickListener;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;
import unnamed.StringUtils3;
import unnamed.UrlUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class SearchActivity extends PrivacyBaseActivity<SearchBinding> implements View.OnClickListener {
    /**
     * While true, history rows show their remove icons. It is set by iv_btn_del and cleared by
     * tv_btn_ok in onClick.
     */
    public boolean deleteMode = false;
    /**
     * Kept so that a dialog that is still open is dismissed before a new one is created.
     */
    public Dialog delDialog;
    /**
     * Result type for a plain text search; submitSearch uses 1 for input that is already a URL.
     */
    public static final int typeNone = 0;

    @Override
    public final void initViews() {
        // This activity is the click handler for four views, and onClick dispatches on the clicked
        // view's id.
        binding.ivEnter.setOnClickListener(this);
        binding.etInput.setOnEditorActionListener(new EditorActionListener(this, (byte) 2));
        binding.etInput.addTextChangedListener(new KeyTextWatcher(this, (byte) 3));
        binding.ivBtnDel.setOnClickListener(this);
        binding.tvBtnDelAll.setOnClickListener(this);
        binding.tvBtnOk.setOnClickListener(this);

        // Handler() with no arguments posts to the current thread's looper, so the runnable runs
        // 500 ms after initViews on the UI thread.
        new Handler().postDelayed(new DispatchRunnable4(this, (byte) 3), 500);

        loadSearchHistory();
        binding.llHot.setVisibility(View.GONE);
        // The hot-search list stays hidden: its loader is not in the project.

        showGuideIfNeeded();
    }

    public final void showGuideIfNeeded() {
        // The preference defaults to 0 when unset, so on a first run the banner is visible and
        // clickable; any other stored value hides it.
        int firstComeIn = Prefs.getInt("Downloaded_Video_V2", 0);
        if (firstComeIn == 0) {
            binding.llHowItWorks.setVisibility(View.VISIBLE);
            binding.llHowItWorks.setOnClickListener(new SearchActionListener(this,
                    (byte) 1));
        } else {
            binding.llHowItWorks.setVisibility(View.GONE);
        }
    }

    public final void submitSearch() {
        // Trimming makes whitespace-only input count as empty, and then nothing is returned and
        // the screen stays open.
        String searchKey = binding.etInput.getText().toString().trim();
        if (StringUtils3.isEmpty(searchKey)) {
            return;
        }

        int type = typeNone;
        String url;
        // For URL input, type becomes 1, url is the text as typed and searchKey is replaced by
        // UrlUtils.toSearchKey.
        if (UrlUtils.isUrl(searchKey)) {
            type = 1;
            url = searchKey;
            searchKey = UrlUtils.toSearchKey(searchKey);
        } else {
            // Plain text is URL-encoded as UTF-8 and appended to the engine's search prefix. For
            // example, "cat videos" becomes "cat+videos" after SearchEngines.getSearchUrl().
            try {
                url = URLEncoder.encode(searchKey, "UTF-8");
            } catch (Exception e) {
                // If encoding throws, the raw text is used so the search still goes through.
                url = searchKey;
                e.printStackTrace();
            }
            url = SearchEngines.getSearchUrl() + url;
        }
        finishWithResult(type, searchKey, url);
    }

    /**
     * The caller reads the result by these three extra names, so they must not change on one side
     * only.
     */
    public final void finishWithResult(int type, String searchKey, String url) {
        Intent data = new Intent();
        data.putExtra("searchKey", searchKey);
        data.putExtra("url", url);
        data.putExtra("type", type);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void loadSearchHistory() {
        try {
            // At most 200 recent entries are copied into a new list. An empty list hides the
            // history section, and any exception here is only printed.
            ArrayList<SearchHistory> historyItems = new ArrayList<SearchHistory>(new SearchHistoryDao(this).getRecent(200));
            if (historyItems.isEmpty()) {
                binding.llHistory.setVisibility(View.GONE);
            } else {
                binding.llHistory.setVisibility(View.VISIBLE);
                // Rows from an earlier call are removed first, so rebuilding does not duplicate
                // entries.
                binding.llHistoryData.removeAllViews();

                // Two history entries share one row: even indexes start a new row, odd ones fill its second slot
                View searchLineHis = null;
                for (int i = 0; i < historyItems.size(); i++) {
                    final SearchHistory item = historyItems.get(i);
                    if (i % 2 == 0) {
                        // Inflated with attachToRoot false and then added explicitly, so
                        // searchLineHis refers to the row itself and the odd index after it can
                        // fill its second slot.
                        searchLineHis = LayoutInflater.from(this).inflate(R.layout.item_search_his_line, binding.llHistoryData, false);
                        binding.llHistoryData.addView(searchLineHis);

                        ImageView iv1 = searchLineHis.findViewById(R.id.iv_0);
                        TextView tv1 = searchLineHis.findViewById(R.id.tv_0);
                        LinearLayout ll1 = searchLineHis.findViewById(R.id.ll_0);
                        ImageView iv_x_0 = searchLineHis.findViewById(R.id.iv_x_0);
                        // The row body and its remove icon get SearchHistoryClickListener objects
                        // for the same item that differ only in their byte tag.
                        ll1.setOnClickListener(new SearchHistoryClickListener(this,
                                item,
                                (byte) 0));
                        iv_x_0.setOnClickListener(new SearchHistoryClickListener(this,
                                item,
                                (byte) 1));

                        if (deleteMode) {
                            iv_x_0.setVisibility(View.VISIBLE);
                        } else {
                            iv_x_0.setVisibility(View.GONE);
                        }
                        // Entries of type 1 load a favicon for their url through Glide, showing
                        // browser_fav while loading and on error; other entries show the search
                        // icon.
                        if (item.type == 1) {
                            RequestManager requestBuilder = Glide.with(this);
                            ((RequestBuilder) ((RequestBuilder) requestBuilder.load(UrlUtils.getFaviconUrl(item.url)).placeholder(R.drawable.browser_fav)).error(R.drawable.browser_fav)).into(iv1);
                        } else {
                            iv1.setImageResource(R.drawable.search);
                        }
                        tv1.setText(item.searchKey);
                    } else {
                        // Uses the row inflated at the previous even index. The separator and the
                        // second slot are made visible only here, so with 3 entries the second row
                        // fills only slot 0.
                        ImageView iv2 = searchLineHis.findViewById(R.id.iv_1);
                        TextView tv2 = searchLineHis.findViewById(R.id.tv_1);
                        View v_1 = searchLineHis.findViewById(R.id.v_1);
                        v_1.setVisibility(View.VISIBLE);

                        LinearLayout ll2 = searchLineHis.findViewById(R.id.ll_1);
                        ll2.setVisibility(View.VISIBLE);
                        ImageView iv_x_1 = searchLineHis.findViewById(R.id.iv_x_1);

                        ll2.setOnClickListener(new SearchHistoryClickListener(this,
                                item,
                                (byte) 0));
                        iv_x_1.setOnClickListener(new SearchHistoryClickListener(this,
                                item,
                                (byte) 1));

                        if (deleteMode) {
                            iv_x_1.setVisibility(View.VISIBLE);
                        } else {
                            iv_x_1.setVisibility(View.GONE);
                        }
                        if (item.type == 1) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                                    .load(UrlUtils.getFaviconUrl(item.url)).placeholder(R.drawable.browser_fav)).error(R.drawable.browser_fav)).into(iv2);
                        } else {
                            iv2.setImageResource(R.drawable.search);
                        }
                        tv2.setText(item.searchKey);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_search, null, false);
        // `id` is advanced before each lookup, so the failure message names the first missing
        // view. iv_back, ll_top and tv_how_it_works are required but not kept.
        int id = R.id.et_input;
        EditText etInput = (EditText) ViewFinder.find(R.id.et_input, view);
        if (etInput != null) {
            id = R.id.iv_back;
            if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
                id = R.id.iv_btn_del;
                ImageView ivBtnDel = (ImageView) ViewFinder.find(R.id.iv_btn_del, view);
                if (ivBtnDel != null) {
                    id = R.id.iv_enter;
                    ImageView ivEnter = (ImageView) ViewFinder.find(R.id.iv_enter, view);
                    if (ivEnter != null) {
                        id = R.id.ll_edit;
                        LinearLayout llEdit = (LinearLayout) ViewFinder.find(R.id.ll_edit, view);
                        if (llEdit != null) {
                            id = R.id.ll_history;
                            LinearLayout llHistory = (LinearLayout) ViewFinder.find(R.id.ll_history, view);
                            if (llHistory != null) {
                                id = R.id.ll_history_data;
                                LinearLayout llHistoryData = (LinearLayout) ViewFinder.find(R.id.ll_history_data, view);
                                if (llHistoryData != null) {
                                    id = R.id.ll_hot;
                                    LinearLayout llHot = (LinearLayout) ViewFinder.find(R.id.ll_hot, view);
                                    if (llHot != null) {
                                        id = R.id.ll_hot_data;
                                        LinearLayout llHotData = (LinearLayout) ViewFinder.find(R.id.ll_hot_data, view);
                                        if (llHotData != null) {
                                            id = R.id.ll_how_it_works;
                                            LinearLayout llHowItWorks = (LinearLayout) ViewFinder.find(R.id.ll_how_it_works, view);
                                            if (llHowItWorks != null) {
                                                id = R.id.ll_top;
                                                if ((LinearLayout) ViewFinder.find(R.id.ll_top, view) != null) {
                                                    id = R.id.recycler_view_search;
                                                    RecyclerView recyclerViewSearch = (RecyclerView) ViewFinder.find(R.id.recycler_view_search,
                                                            view);
                                                    if (recyclerViewSearch != null) {
                                                        id = R.id.tv_btn_del_all;
                                                        TextView tvBtnDelAll = (TextView) ViewFinder.find(R.id.tv_btn_del_all, view);
                                                        if (tvBtnDelAll != null) {
                                                            id = R.id.tv_btn_ok;
                                                            TextView tvBtnOk = (TextView) ViewFinder.find(R.id.tv_btn_ok, view);
                                                            if (tvBtnOk != null) {
                                                                id = R.id.tv_how_it_works;
                                                                if ((TextView) ViewFinder.find(R.id.tv_how_it_works, view) != null) {
                                                                    return new SearchBinding((LinearLayout) view, etInput, ivBtnDel,
                                                                            ivEnter, llEdit, llHistory, llHistoryData, llHot,
                                                                            llHotData, llHowItWorks, recyclerViewSearch, tvBtnDelAll, tvBtnOk);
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
        // Reports the missing view by resource name and returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_enter) {
            submitSearch();

        } else if (id == R.id.iv_btn_del) {
            // Enters delete mode: shows the edit bar, hides the delete button and reveals the
            // remove icons on rows already built.
            deleteMode = true;
            binding.llEdit.setVisibility(View.VISIBLE);
            binding.ivBtnDel.setVisibility(View.GONE);

            // Each row is searched for both remove icons, and an icon that is not found is
            // skipped.
            int rowCount = binding.llHistoryData.getChildCount();

            for (int c = 0; c < rowCount; c++) {
                View rowView = binding.llHistoryData.getChildAt(c);

                View x_0 = rowView.findViewById(R.id.iv_x_0);
                if (x_0 != null) {
                    x_0.setVisibility(View.VISIBLE);
                }

                View x_1 = rowView.findViewById(R.id.iv_x_1);

                if (x_1 != null) {
                    x_1.setVisibility(View.VISIBLE);
                }
            }

        } else if (id == R.id.tv_btn_del_all) {
            try {
                // An earlier dialog is dismissed, so only one confirm dialog is open at a time.
                if (delDialog != null) {
                    delDialog.dismiss();
                }
                delDialog = new Dialog(this, R.style.DialogNoAnimation);
                delDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_search_his_del_tip, null, false);

                // The cancel and confirm buttons both get SearchActionListener, with different
                // byte tags.
                view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new SearchActionListener(this,
                        (byte) 2));
                view.findViewById(R.id.tv_btn_ok).setOnClickListener(new SearchActionListener(this,
                        (byte) 0));
                delDialog.setContentView(view);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = delDialog.getWindow();
                delDialog.setCancelable(true);
                // The window's current attributes are copied and then changed to a 0.1 dim,
                // centred, wrap-content size. They are applied to the window after show().
                params.copyFrom(window.getAttributes());
                params.dimAmount = 0.1f;
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                delDialog.show();
                window.setAttributes(params);
            } catch (Exception e) {
                // A failure while building or showing the dialog is printed, and the screen is
                // left as it was.
                e.printStackTrace();
            }

        } else if (id == R.id.tv_btn_ok) {
            // Leaves delete mode by undoing the iv_btn_del branch: the edit bar is hidden, the
            // delete button returns and every row's remove icons are hidden.
            deleteMode = false;
            binding.llEdit.setVisibility(View.GONE);
            binding.ivBtnDel.setVisibility(View.VISIBLE);
            int rowCount = binding.llHistoryData.getChildCount();
            for (int c = 0; c < rowCount; c++) {
                View rowView = binding.llHistoryData.getChildAt(c);

                View x_0 = rowView.findViewById(R.id.iv_x_0);
                if (x_0 != null) {
                    x_0.setVisibility(View.GONE);
                }

                View x_1 = rowView.findViewById(R.id.iv_x_1);

                if (x_1 != null) {
                    x_1.setVisibility(View.GONE);
                }
            }
        }
    }
}
