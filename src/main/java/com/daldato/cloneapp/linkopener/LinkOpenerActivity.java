package com.daldato.cloneapp.linkopener;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import java.util.ArrayList;
import java.util.regex.Pattern;
import unnamed.ActivityLinkOpenerBinding;
import unnamed.CustomDialog;
import unnamed.EditorActionHandler;
import unnamed.GifSizeHelper;
import unnamed.KeyboardUtils;
import unnamed.LinkAppInfo;
import unnamed.MultiViewTypeAdapter;
import unnamed.OpcodeRunnable;
import unnamed.RecentLink;
import unnamed.RecentLinkCallback;
import unnamed.SharedState;
import unnamed.ToastUtil;

/**
 * Opens a link with an app of the user's choice: a clone inside the app or an installed app.
 * The address is typed (or picked from the recent links); the apps that can open it are listed
 * in a chooser, clones first.
 */
public class LinkOpenerActivity extends BaseActivity<ActivityLinkOpenerBinding> {
    /** A web address, with or without its scheme. */
    public static final Pattern URL_PATTERN = android.util.Patterns.WEB_URL;
    public static final Pattern LINK_PATTERN = URL_PATTERN;
    public static final Pattern linkPattern = URL_PATTERN;

    /** The open app chooser, if any. */
    public CustomDialog dialog;
    public MultiViewTypeAdapter recentAdapter;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        return ActivityLinkOpenerBinding.inflate(inflater);
    }

    @Override
    public final void initViews() {
        binding.backButton.setOnClickListener(v -> finish());
        binding.openButton.setOnClickListener(v -> onInputDone());
        binding.urlInput.setOnEditorActionListener(new EditorActionHandler(this, (byte) 0));
        recentAdapter = new MultiViewTypeAdapter(new RecentLinkCallback(this));
        binding.recentList.setLayoutManager(new LinearLayoutManager(this));
        binding.recentList.setAdapter(recentAdapter);
        refreshRecentList();
        String shared = getIntent() != null ? getIntent().getStringExtra(Intent.EXTRA_TEXT) : null;
        if (shared != null) {
            binding.urlInput.setText(shared.trim());
        }
    }

    /** Shows the stored recent links, newest first as stored. */
    public final void refreshRecentList() {
        recentAdapter.items = GifSizeHelper.loadRecentLinks(this);
        recentAdapter.notifyDataSetChanged();
    }

    public final void refreshLinks() {
        refreshRecentList();
    }

    /** The keyboard's "go"/"done" or the open button: closes the keyboard and opens the address. */
    public final void onInputDone() {
        KeyboardUtils.hideKeyboard(this, binding.urlInput);
        openEnteredUrl();
    }

    /**
     * Checks the typed address (http:// is added when it has no scheme) and looks up, off the UI
     * thread, the clones and apps that can open it.
     */
    public final void openEnteredUrl() {
        String url = binding.urlInput.getText().toString().trim();
        if (url.isEmpty()) {
            return;
        }
        if (!URL_PATTERN.matcher(url).matches()) {
            ToastUtil.showToast(this, getString(R.string.invalid_url));
            return;
        }
        if (!url.regionMatches(true, 0, "http://", 0, 7) && !url.regionMatches(true, 0, "https://", 0, 8)) {
            url = "http://" + url;
        }
        url = Uri.parse(url).normalizeScheme().toString();
        new Thread(new OpcodeRunnable(url, this, (byte) 13)).start();
    }

    /** Lists the apps that can open url; tapping one opens the link with it. */
    public final void showAppChooser(String url, ArrayList<LinkAppInfo> apps) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (apps == null || apps.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.link_opener_no_app));
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiViewTypeAdapter(apps, getString(R.string.link_opener_other_apps),
                getString(R.string.link_opener_clone_apps), new SharedState(url, this, (byte) 0)));
        dialog = new CustomDialog(this, R.style.DialogNoAnimation);
        dialog.setContentView(list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /** Removes link from the recent links. */
    public final void confirmRemoveRecent(RecentLink link) {
        ArrayList<RecentLink> links = GifSizeHelper.loadRecentLinks(this);
        for (int i = links.size() - 1; i >= 0; i--) {
            if (link.url != null && link.url.equals(links.get(i).url)) {
                links.remove(i);
            }
        }
        GifSizeHelper.saveRecentLinks(this, links);
        refreshRecentList();
        ToastUtil.showToast(this, getString(R.string.link_opener_removed));
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
