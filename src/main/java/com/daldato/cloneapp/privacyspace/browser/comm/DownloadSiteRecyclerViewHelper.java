/*
 * Shows the site list from DownloadSiteUtil in a vertical RecyclerView and opens a tapped site in
 * DownloadVideoActivity. The constructor does all the setup: it attaches the adapter only when the
 * util returns a list, then tells the listener whether there is data. Each row shows a title, a
 * URL and a site icon loaded with Glide. A tap logs a "Recent_Site" event, then opens the page.
 */
package com.daldato.cloneapp.privacyspace.browser.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.entity.DownloadSite;
import com.daldato.cloneapp.privacyspace.browser.utils.DownloadSiteUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;
import unnamed.CompatUtils2;

import java.util.ArrayList;
import java.util.List;

public class DownloadSiteRecyclerViewHelper {
    public interface UIEventListener {
        public void onDataAvailable();
        public void onDataEmpty();
    }

    Activity activity;
    RecyclerView recyclerView;

    DownloadSiteAdapter adapter;

    /**
     * Holds the list exactly as getSites returned it; the adapter reads it on each bind.
     */
    List<DownloadSite> sites = new ArrayList<>();

    UIEventListener listener;
    /**
     * A null list leaves no adapter attached and is reported to the listener as empty, the same as
     * an empty list. A null listener gets no notice.
     */
    public DownloadSiteRecyclerViewHelper(Activity ac, RecyclerView list, UIEventListener l, int spanCount) {
        activity = ac;
        recyclerView = list;

        List<DownloadSite> downloadSites = DownloadSiteUtil.getInstance().getSites();
        if (downloadSites != null) {
            sites = downloadSites;
            adapter = new DownloadSiteAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        listener = l;
        if (listener != null) {
            if (downloadSites == null || downloadSites.isEmpty()) {
                listener.onDataEmpty();
            } else {
                listener.onDataAvailable();
            }
        }
    }

    class SiteViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView titleView;
        TextView urlView;

        public SiteViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.a1);
            titleView = itemView.findViewById(R.id.V8);
            urlView = itemView.findViewById(R.id.X8);
        }
    }

    public class DownloadSiteAdapter extends RecyclerView.Adapter<SiteViewHolder> {
        @Override
        public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiteViewHolder(LayoutInflater.from(activity).inflate(R.layout.C1, parent, false));
        }

        private void onSiteClicked(DownloadSite site, View view) {
            CompatUtils2.logFirebaseEvent("Recent_Site");
            openVideoPage(site.url);
        }

        @Override
        public void onBindViewHolder(SiteViewHolder current, int position) {
            DownloadSite item = sites.get(position);
            current.titleView.setText(item.title);
            current.urlView.setText(item.url);
            // The same drawable is shown while the icon loads and if loading fails.
            Glide.with(activity).load(WebUtils.getInstance().getIconUrl(item.url)).placeholder(R.drawable.n).error(R.drawable.n).into(current.thumbView);
            current.itemView.setOnClickListener(view -> onSiteClicked(item, view));
        }

        @Override
        public int getItemCount() {
            return sites.size();
        }
    }


    /**
     * Finishes the current activity unless it is already DownloadVideoActivity. In that case
     * CLEAR_TOP and SINGLE_TOP let the existing instance take the new url.
     */
    private void openVideoPage(String url) {
        Intent intent = new Intent(activity, DownloadVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);

        if (!(activity instanceof DownloadVideoActivity)) {
            activity.finish();
        }
        activity.startActivity(intent);
    }


}
