/*
 * Drives one RecyclerView for several unrelated screens, with the mode byte chosen by whichever
 * constructor runs. That mode decides what the items and host fields hold, and the mode switch in
 * onCreateViewHolder, onBindViewHolder and getItemCount reads them. Modes 0 to 6 have their own
 * cases, and any other mode falls through to the compressed-file rows after each switch.
 * getItemViewType gives header rows a separate type only in mode 0. Every click listener gets this
 * adapter, the row's item and a byte code, so taps reach the host through the adapter. Mode 4
 * counts and binds browser tabs from the TabManager singleton rather than from items.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectAppIconActivity;
import com.daldato.cloneapp.privacyspace.browser.comm.RoundImageView;
import com.daldato.cloneapp.videotools.SelectCompressVideoActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;
import com.daldato.cloneapp.widget.PYImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MultiViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its shape depends on mode, as cast on bind: LinkOpenerRow list (0), ChaosPlugInfo list (1
     * and 2), RecentLink list (3), a scaled Bitmap or null (4), the SelectAppIconActivity itself
     * (5), VideoFileInfo list (6), CompressFileItem list (7).
     */
    public Object items;
    /**
     * Owner used for contexts, resources and casts on bind: SharedState in mode 0, MainActivity in
     * 2, RecentLinksHost in 3, BrowserHomeFragment in 4, and the matching activity in 5 to 7.
     */
    public Object host;
    // Selects which list this adapter shows and how its rows are bound.
    public final byte mode;

    /**
     * Modes 5 and 6 are only reachable here. In mode 5 both items and host must be the
     * SelectAppIconActivity. In mode 6 items must be a List of VideoFileInfo and host the
     * SelectCompressVideoActivity.
     */
    public MultiViewTypeAdapter(BaseActivity activity, Object items, byte mode) {
        super();
        this.mode = mode;
        this.host = activity;
        this.items = items;
    }

    /**
     * Builds the mode 0 rows as one flat list in which a header row holds only a title and an app
     * row holds only a LinkAppInfo.
     */
    public MultiViewTypeAdapter(ArrayList source, String otherTitle, String sysTitle, SharedState ex) {
        super();
        mode = 0;
        ArrayList rows = new ArrayList();
        items = rows;
        host = ex;
        // An empty source leaves the row list empty, so the count is zero and no headers appear.
        if (source.isEmpty()) return;
        boolean hasSys = false;
        // The first pass only checks whether any entry has kind 1, and it stops at the first one
        // it finds.
        Iterator hit = source.iterator();
        while (true) {
            if (!hit.hasNext()) break;
            if (((LinkAppInfo) hit.next()).kind == 1) { hasSys = true; break; }
        }
        // Section headers are only inserted when both kinds of entries are present.
        boolean emittedHeader = false;
        boolean emittedSys = false;
        // Each header goes in just before the first entry of its kind, and entries keep their
        // input order rather than being grouped. For kinds [0, 1, 0] the rows are otherTitle, A,
        // sysTitle, B, C. If every entry has kind 1, only the sysTitle header appears.
        Iterator iter = source.iterator();
        while (iter.hasNext()) {
            LinkAppInfo info = (LinkAppInfo) iter.next();
            if (hasSys) {
                if (info.kind == 1) {
                    if (!emittedSys) {
                        rows.add(new LinkOpenerRow(sysTitle, null));
                        emittedSys = true;
                    }
                } else if (!emittedHeader) {
                    rows.add(new LinkOpenerRow(otherTitle, null));
                    emittedHeader = true;
                }
            }
            rows.add(new LinkOpenerRow(null, info));
        }
    }

    /**
     * The empty list made on the next lines is replaced at once by the caller's list, so the
     * adapter shares that list and does not copy it.
     */
    public MultiViewTypeAdapter(MainActivity host, ArrayList items) {
        super();
        mode = 2;
        this.host = host;
        this.items = new ArrayList();
        this.items = items;
    }

    /**
     * Sets only the mode, so items and host stay null here.
     */
    public MultiViewTypeAdapter() {
        super();
        mode = 1;
    }

    /**
     * Starts with an empty list, so the count stays zero until rows are added to items.
     */
    public MultiViewTypeAdapter(RecentLinksHost host) {
        super();
        mode = 3;
        items = new ArrayList();
        this.host = host;
    }

    /**
     * Shares the activity's own list, so rows added there are the rows counted and bound here.
     */
    public MultiViewTypeAdapter(VideoCompressActivity activity) {
        super();
        mode = 7;
        host = activity;
        items = activity.items;
    }

    /**
     * After this runs, items holds either the scaled page snapshot or null when the drawing cache
     * gave no bitmap.
     */
    public MultiViewTypeAdapter(BrowserHomeFragment host) {
        super();
        mode = 4;
        this.host = host;
        items = null;
        // Snapshot of the current page, used as the thumbnail for blank tabs.
        View ctx = host.binding.rootView;
        // The cache is turned on only for the getDrawingCache call and turned off again after
        // scaling.
        ctx.setDrawingCacheEnabled(true);
        Bitmap snapshot = ctx.getDrawingCache();
        if (snapshot != null) {
            // The thumbnail is a quarter of the screen wide at a 4:5 ratio. A 1080 px screen gives
            // a 270 by 337 px bitmap.
            int cellW = ScreenUtil.screenWidth(BLYApplication.instance) / 4;
            int cellH = cellW * 5 / 4;
            items = Preconditions5.scaleBitmap(snapshot, cellW, cellH);
        }
        ctx.setDrawingCacheEnabled(false);
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Modes 0 to 6 return from their own case, and every other mode binds as a compressed-file
        // row after the switch.
        switch (mode) {
            case 0: {
                LinkOpenerRow rawItem = (LinkOpenerRow) ((ArrayList) items).get(position);
                String opener = rawItem.header;
                // Header rows set their title and return early, so they never get a click
                // listener.
                if (opener != null) {
                    TextView headerView = ((HeaderViewHolder) holder).title;
                    headerView.setText(opener);
                    return;
                }
                LinkAppInfo tag = rawItem.info;
                AppViewHolder rowVH = (AppViewHolder) holder;
                rowVH.name.setText(tag.title);
                rowVH.packageName.setText(tag.subtitle);
                Drawable icon = tag.icon;
                // With no icon of its own the row shows the bundled badge.
                if (icon != null) {
                    rowVH.icon.setImageDrawable(icon);
                } else {
                    rowVH.icon.setImageResource(R.drawable.ic_link_opener_badge);
                }
                // The listener keeps the position as it was at bind time.
                rowVH.itemView.setOnClickListener(new ClickDispatcher2(this, position, tag, holder, (byte) 0));
                return;
            }

            case 1: {
                ChaosPlugInfo profile = (ChaosPlugInfo) ((ArrayList) items).get(position);
                FloatAppViewHolder ve = (FloatAppViewHolder) holder;
                Context ctx = ve.itemView.getContext();
                ve.name.setText(profile.appName);
                Drawable loaded = AppIconLoader.loadIcon(ctx, profile);
                // A null icon clears the image, so a recycled holder does not keep the previous
                // row's icon.
                if (loaded != null) {
                    ve.icon.setImageDrawable(loaded);
                } else {
                    ve.icon.setImageDrawable(null);
                }
                ve.itemView.setOnClickListener(new ApkUploadClickListener(this, profile, (byte) 4));
                return;
            }

            case 2: {
                Exception ex;
                ChaosPlugInfo plugin;
                PluginAppViewHolder cell = (PluginAppViewHolder) holder;
                MainActivity host = (MainActivity) this.host;
                // Leaving this block early means the logo status is already decided.
                bindStatus: {
                    try {
                        plugin = (ChaosPlugInfo) ((ArrayList) items).get(position);
                        // hasType wins over independent when choosing the small marker icon, and
                        // with neither flag the marker is hidden.
                        if (plugin.hasType) {
                            cell.hideIcon.setVisibility(View.VISIBLE);
                            cell.hideIcon.setImageResource(R.drawable.inner_web);
                        } else if (plugin.independent) {
                            cell.hideIcon.setVisibility(View.VISIBLE);
                            cell.hideIcon.setImageResource(R.drawable.icon_ycyy);
                        } else {
                            cell.hideIcon.setVisibility(View.GONE);
                        }
                        // The badge count is shown only when it is positive. For example, 3 shows
                        // "3" and 0 hides the view.
                        if (plugin.badge > 0) {
                            cell.badge.setVisibility(View.VISIBLE);
                            cell.badge.setText("" + plugin.badge);
                        } else {
                            cell.badge.setVisibility(View.GONE);
                        }
                        TextView label = cell.title;
                        PYImageView thumb = cell.logo;
                        label.setText(plugin.appName);
                        // The label colour is reset on every bind because the multiple == 1 branch
                        // below turns it grey, and a recycled holder would otherwise keep that
                        // grey.
                        label.setTextColor(host.getResources().getColor(R.color.black20));
                        Context pkgCtx = host.getApplicationContext();
                        Drawable poster = AppIconLoader.loadIcon(pkgCtx, plugin);
                        if (poster != null) {
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(pkgCtx).load(poster).centerCrop()).into(thumb);
                        } else {
                            thumb.setImageDrawable(null);
                        }
                        // Logo status is decided in this order: a nonzero plugin status gives 0
                        // and the installing text. Next, multiple == 1 for a user who is not new
                        // gives -1 with a grey label. Then independent gives 1. Otherwise the
                        // status is 1 if the package is installed and -2 if it is not.
                        if (plugin.status != 0) {
                            thumb.setStatus(0);
                            label.setText(R.string.installing);
                            break bindStatus;
                        }
                        if (plugin.multiple == 1 && !AppConfig.INSTANCE.isNewUser) {
                            label.setTextColor(host.getResources().getColor(R.color.black999));
                            thumb.setStatus(-1);
                            break bindStatus;
                        }
                        if (plugin.independent) {
                            thumb.setStatus(1);
                            break bindStatus;
                        }
                        ApplicationInfo pkg = null;
                        try {
                            // PackageManager throws when the package is not installed, and that
                            // exception is swallowed here, so pkg stays null and the status
                            // becomes -2.
                            pkg = host.packageManager.getApplicationInfo(plugin.packageName, 0);
                        } catch (Exception ignored) {}
                        PYImageView logo2 = cell.logo;
                        if (pkg == null) {
                            logo2.setStatus(-2);
                        } else {
                            logo2.setStatus(1);
                        }
                    } catch (Exception crash) {
                        ex = crash;
                        HashMap crashTag = MainActivity.stateMap;
                        return;
                    }
                }
                try {
                    // Logo and title taps pass the same plugin with different codes, 0 and 1, so
                    // the listener can tell them apart.
                    cell.logo.setOnClickListener(new PluginClickListener(this, plugin, (byte) 0));
                    cell.title.setOnClickListener(new PluginClickListener(this, plugin, (byte) 1));
                    cell.logo.setOnLongClickListener(new ItemLongClickListener(this, plugin, (byte) 0));
                    return;
                } catch (Exception e2) {
                    ex = e2;
                    HashMap crashTag2 = MainActivity.stateMap;
                    return;
                }
            }

            case 3: {
                RecentLink entry = (RecentLink) ((ArrayList) items).get(position);
                RecentLinkViewHolder linkVH = (RecentLinkViewHolder) holder;
                String raw = entry.title;
                String address = entry.url;
                String display;
                if (TextUtils.isEmpty(raw)) {
                    try {
                        Uri parsed = Uri.parse(address);
                        display = parsed.getHost();
                        if (TextUtils.isEmpty(display)) display = address;
                    } catch (Exception crash2) {
                        display = address;
                    }
                } else {
                    display = entry.title;
                }
                linkVH.title.setText(display);
                // The second line shows the URL without its scheme and capped in length by
                // shortenUrl.
                linkVH.url.setText(shortenUrl(address));
                linkVH.itemView.setOnClickListener(new EntryClickListener(this, entry, (byte) 14));
                linkVH.itemView.setOnLongClickListener(new ItemLongClickListener(this, entry, (byte) 1));
                return;
            }

            case 4: {
                // In this mode the position indexes the TabManager tab list, which is also what
                // getItemCount counts.
                MediaEntry tabRef = (MediaEntry) TabManager.getInstance().tabs.get(position);
                BrowserTabViewHolder hv = (BrowserTabViewHolder) holder;
                TextView titleLabel = hv.titleView;
                ImageView faviconView = hv.iconView;
                RoundImageView shotView = hv.avatarView;
                // String concatenation turns a null path into the text "null" rather than
                // throwing.
                titleLabel.setText(tabRef.path + "");
                BrowserHomeFragment frag = (BrowserHomeFragment) this.host;
                FragmentActivity act = frag.getActivity();
                // Blank tabs use the bundled favicon. Other tabs load a favicon URL built from the
                // title, with the same drawable as placeholder and error image.
                if (TextUtils.equals(tabRef.title, "about:blank")) {
                    com.bumptech.glide.Glide.with(act).as(Drawable.class).load(R.drawable.browser_fav).into(faviconView);
                } else {
                    HashSet hostSet = UrlUtils.hostSet;
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(act).load(UrlUtils.getFaviconUrl(tabRef.title)).placeholder(R.drawable.browser_fav)).error(R.drawable.browser_fav)).into(faviconView);
                }
                if (TextUtils.equals(tabRef.title, "about:blank")) {
                    // Blank tabs show the snapshot made in the constructor, and a null snapshot
                    // clears the image.
                    shotView.setImageBitmap((Bitmap) items);
                } else {
                    com.bumptech.glide.Glide.with(act).load(tabRef.thumbnail).into(shotView);
                }
                // The tab whose type equals the current tab id gets the selected border, and every
                // other tab gets the plain one.
                if (tabRef.type == TabManager.getInstance().currentTabId) {
                    hv.container.setBackgroundResource(R.drawable.bg_border_tab_selected);
                } else {
                    hv.container.setBackgroundResource(R.drawable.bg_border_tab_unselect);
                }
                // Codes 0 and 1 separate a tap on the screenshot from a tap on the close button.
                shotView.setOnClickListener(new BrowserTabClickListener(this, tabRef, (byte) 0));
                hv.badgeView.setOnClickListener(new BrowserTabClickListener(this, tabRef, (byte) 1));
                return;
            }

            case 5: {
                // The list is read from the activity on every bind, so it always matches the
                // activity's current icons.
                ArrayList appList = ((SelectAppIconActivity) this.items).icons;
                AppCloneInfo item = (AppCloneInfo) appList.get(position);
                SelectAppViewHolder av = (SelectAppViewHolder) holder;
                TextView nameView = av.name;
                ImageView iconView = av.icon;
                nameView.setText(item.label);
                Context activity = (SelectAppIconActivity) this.host;
                // Glide loads the icon only when the loader returns one. Otherwise the image is
                // cleared so a recycled row does not show an old icon.
                Drawable drawable1 = AppIconLoader.loadIconByPackage(
                        activity.getApplicationContext(), item.packageName);
                if (drawable1 != null) {
                    com.bumptech.glide.Glide.with(activity.getApplicationContext())
                        .load(drawable1)
                        .into(iconView);
                } else {
                    iconView.setImageDrawable(null);
                }
                av.container.setOnClickListener(new EntryClickListener(this, item, (byte) 21));
                // Only the last row gets a plain white background, so no divider line shows under
                // the end of the list.
                int last = appList.size() - 1;
                if (position == last) {
                    av.itemView.setBackgroundResource(R.color.white);
                } else {
                    av.itemView.setBackgroundResource(R.drawable.bg_white_bottomline);
                }
                return;
            }

            case 6: {
                VideoFileInfo fileItem = (VideoFileInfo) ((List) items).get(position);
                CompressVideoViewHolder cvh = (CompressVideoViewHolder) holder;
                CompressVideoViews cvViews = cvh.views;
                SelectCompressVideoActivity act = (SelectCompressVideoActivity) this.host;
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(act).load(new File(fileItem.path)).centerCrop()).error(R.drawable.browser_video_default_43)).into((ImageView) cvViews.thumb);
                TextView durView = (TextView) cvViews.duration;
                long ms = fileItem.durationMs;
                // For example, a duration of 95000 ms is passed on as 95.0 seconds. Zero or
                // negative values show the placeholder.
                if (ms > 0) {
                    durView.setText(GifSizeHelper.formatTimestamp(ms / 1000.0f));
                } else {
                    durView.setText("--:--");
                }
                TextView szView = (TextView) cvViews.size;
                long sz = fileItem.fileSize;
                // The size is formatted from the raw byte count stored on the item.
                szView.setText(MediaUtils.formatSize(sz));
                // Code 11 tells the shared listener class that the item is a video file.
                cvh.itemView.setOnClickListener(new ApkUploadClickListener(this, fileItem, (byte) 11));
                return;
            }
        }
        // Reached for mode 7 and for any mode not handled by a case above.
        CompressFileItem compressItem = (CompressFileItem) ((ArrayList) items).get(position);
        CompressFileViews cViews = ((CompressFileViewHolder) holder).views;
        VideoCompressActivity activity = (VideoCompressActivity) this.host;
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(new File(compressItem.path)).centerCrop()).error(R.drawable.browser_video_default_43)).into((com.daldato.cloneapp.videotools.widget.RoundImageView) cViews.cover);
        ((TextView) cViews.name).setText(compressItem.name);
        ((TextView) cViews.status).setText(MediaUtils.formatSize(compressItem.size));
        TextView durationView = (TextView) cViews.duration;
        // Durations are cached by path on the activity. A missing or non-positive value hides the
        // view until a lookup fills it in, and a value like 95000 ms is shown as 95.0 seconds.
        Long durVal = (Long) activity.durations.get(compressItem.path);
        if (durVal != null && durVal > 0) {
            durationView.setText(GifSizeHelper.formatTimestamp(durVal / 1000.0f));
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
            String path = compressItem.path;
            // Look up the duration only once per file.
            if (activity.pendingDurations.add(path)) {
                // The task is given the activity and the path, and it runs on the ScanBuffer
                // executor instead of the bind call.
                ScanBuffer.getInstance().execute(new ThumbnailTask(activity, path, (byte) 0));
            }
        }
        ((CompressFileViewHolder) holder).itemView.setOnClickListener(new FileRowClickListener(this, compressItem, (byte) 0));
        ((ImageView) cViews.menuButton).setOnClickListener(new FileRowClickListener(this, compressItem, (byte) 1));
    }

    @Override
    public final int getItemCount() {
        // The count must come from the same source that onBindViewHolder indexes: the items list
        // in modes 0 to 3 and 6 to 7, the tab list in mode 4, and the activity's icon list in mode
        // 5.
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return TabManager.getInstance().tabs.size();
            case 5:
                return ((SelectAppIconActivity) items).icons.size();
        }
        return ((List) items).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case builds the holder type that the matching bind case casts to, and a mismatch
        // there would throw a ClassCastException.
        switch (mode) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View rowView;
                RecyclerView.ViewHolder result;
                // viewType comes from getItemViewType, where 0 means a header and 1 means an app
                // row.
                if (viewType == 0) {
                    rowView = inflater.inflate(R.layout.item_link_opener_header, parent, false);
                    result = new HeaderViewHolder(rowView);
                } else {
                    rowView = inflater.inflate(R.layout.item_link_opener_app, parent, false);
                    result = new AppViewHolder(rowView);
                }
                return result;
            }

            case 1: {
                Context ctx = parent.getContext();
                View row = LayoutInflater.from(ctx).inflate(R.layout.item_float_app, parent, false);
                FloatAppViewHolder fah = new FloatAppViewHolder(row);
                fah.icon = (ImageView) row.findViewById(R.id.iv_app_icon);
                fah.name = (TextView) row.findViewById(R.id.tv_app_name);
                return fah;
            }

            case 2: {
                MainActivity act = (MainActivity) this.host;
                View row2 = LayoutInflater.from(act).inflate(R.layout.item_plugin_app, parent, false);
                HashMap states = MainActivity.stateMap;
                // The activity adjusts the logo size on each new row before the cell size is set.
                act.updateLogoSize(row2);
                PluginAppViewHolder pav = new PluginAppViewHolder(row2);
                // Four cells per row; height fits the launcher icon plus the label.
                int hw = act.getResources().getDisplayMetrics().widthPixels / 4;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.width = hw;
                int launcherSize = AppUtils.getLauncherIconSize(act);
                int textPx = ScreenUtil.dpToPx(act, 42.0f);
                lp.height = launcherSize + textPx;
                ((LinearLayout) row2.findViewById(R.id.ll_main)).setLayoutParams(lp);
                pav.title = (TextView) row2.findViewById(R.id.tv_name);
                pav.logo = (PYImageView) row2.findViewById(R.id.iv_logo);
                pav.hideIcon = (ImageView) row2.findViewById(R.id.iv_hide);
                pav.badge = (TextView) row2.findViewById(R.id.iv_badge);
                return pav;
            }

            case 3: {
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                View rootView = inflater2.inflate(R.layout.item_link_opener_recent, parent, false);
                return new RecentLinkViewHolder(rootView);
            }

            case 4: {
                BrowserHomeFragment frag = (BrowserHomeFragment) this.host;
                FragmentActivity act2 = frag.getActivity();
                View tabView = LayoutInflater.from(act2).inflate(R.layout.item_browser_tab_one, parent, false);
                BrowserTabViewHolder tabHolder = new BrowserTabViewHolder(tabView);
                tabHolder.container = tabView.findViewById(R.id.fl_main);
                tabHolder.iconView = tabView.findViewById(R.id.iv_ico);
                tabHolder.badgeView = tabView.findViewById(R.id.iv_close);
                RoundImageView shotImg = tabView.findViewById(R.id.iv_screenshot);
                tabHolder.avatarView = shotImg;
                tabHolder.titleView = tabView.findViewById(R.id.tv_title);
                // Two tabs per row; the screenshot keeps a 4:5 aspect ratio.
                Context ctx = frag.getActivity();
                // Screen width minus a 30 dp margin is split into two columns. If 30 dp is 90 px
                // and 12 dp is 36 px on a 1080 px screen, the column is 495 px wide and the
                // screenshot is 477 by 596 px.
                int totalW = ScreenUtil.screenWidth(ctx) - ScreenUtil.dpToPx(ctx, 30.0f);
                int halfW = totalW / 2;
                LinearLayout mainLayout = tabView.findViewById(R.id.ll_main);
                ViewGroup.LayoutParams mainParams = mainLayout.getLayoutParams();
                mainParams.width = halfW;
                mainLayout.setLayoutParams(mainParams);
                ViewGroup.LayoutParams imgParams = shotImg.getLayoutParams();
                int cellW = (totalW - ScreenUtil.dpToPx(ctx, 12.0f)) / 2;
                imgParams.width = cellW;
                imgParams.height = cellW * 5 / 4;
                shotImg.setLayoutParams(imgParams);
                return tabHolder;
            }

            case 5: {
                // items is cast to the activity here because in mode 5 it holds the activity, as
                // the bind case also expects.
                SelectAppIconActivity act3 = (SelectAppIconActivity) this.items;
                View row3 = LayoutInflater.from(act3).inflate(R.layout.item_select_app_icon, parent, false);
                SelectAppViewHolder sav = new SelectAppViewHolder(row3);
                sav.name = (TextView) row3.findViewById(R.id.tv_app_name);
                sav.icon = (ImageView) row3.findViewById(R.id.iv_app_ico);
                sav.container = (LinearLayout) row3.findViewById(R.id.ll_main);
                return sav;
            }

            case 6: {
                SelectCompressVideoActivity act4 = (SelectCompressVideoActivity) this.host;
                Context ctx2 = act4;
                LayoutInflater inflater3 = LayoutInflater.from(ctx2);
                View root = inflater3.inflate(R.layout.item_compress_video, parent, false);
                int thumbId = R.id.iv_thumb;
                // Each required view is looked up in turn. If one is missing,
                // ViewBindingError.fail gets the view's resource name and the method returns null
                // with no holder.
                ImageView thumbView = (ImageView) ViewFinder.findView(thumbId, root);
                if (thumbView == null) {
                    ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(thumbId));
                    return null;
                }
                int durId = R.id.tv_duration;
                TextView durView = (TextView) ViewFinder.findView(durId, root);
                if (durView == null) {
                    ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(durId));
                    return null;
                }
                int sizeId = R.id.tv_size;
                TextView szView = (TextView) ViewFinder.findView(sizeId, root);
                if (szView == null) {
                    ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(sizeId));
                    return null;
                }
                // The layout root must be a FrameLayout, or this cast throws.
                FrameLayout frameLayout = (FrameLayout) root;
                CompressVideoViews cvViews = new CompressVideoViews(frameLayout, thumbView, durView, szView);
                return new CompressVideoViewHolder(cvViews);
            }
        }
        // Mode 7 and any unmatched mode inflate the compressed-file row here.
        VideoCompressActivity activity = (VideoCompressActivity) this.host;
        View root = LayoutInflater.from(activity).inflate(R.layout.item_compress_file_row, parent, false);
        int menuId = R.id.iv_btn_menu;
        ImageView menuView = (ImageView) ViewFinder.findView(menuId, root);
        if (menuView == null) {
            ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(menuId));
            return null;
        }
        int coverId = R.id.iv_cover;
        com.daldato.cloneapp.videotools.widget.RoundImageView coverView = (com.daldato.cloneapp.videotools.widget.RoundImageView) ViewFinder.findView(coverId, root);
        if (coverView == null) {
            ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(coverId));
            return null;
        }
        int durId = R.id.tv_duration;
        TextView durView = (TextView) ViewFinder.findView(durId, root);
        if (durView == null) {
            ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(durId));
            return null;
        }
        int nameId = R.id.tv_name;
        TextView nameView = (TextView) ViewFinder.findView(nameId, root);
        if (nameView == null) {
            ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(nameId));
            return null;
        }
        int statusId = R.id.tv_status;
        TextView statusView = (TextView) ViewFinder.findView(statusId, root);
        if (statusView == null) {
            ViewBindingError.fail("Missing required view with ID: " + root.getResources().getResourceName(statusId));
            return null;
        }
        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout loutRoot = (LinearLayout) root;
        CompressFileViews cfViews = new CompressFileViews(loutRoot, menuView, coverView, durView, nameView, statusView);
        return new CompressFileViewHolder(cfViews);
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 0 mixes row types. Mode 5 always returns 0, and every other mode uses
        // RecyclerView's default of 0.
        switch (this.mode) {
            case 0: {
                LinkOpenerRow d = (LinkOpenerRow) ((ArrayList) this.items).get(position);
                if (d.header != null) {
                    return 0;
                }
                return 1;
            }
            case 5: {
                return 0;
            }
            default:
                return super.getItemViewType(position);
        }
    }

    // Drops the scheme and a trailing slash and caps the result at 64 characters.
    public static String shortenUrl(String url) {
        // A null URL is treated as empty, so the method never throws on null.
        if (url == null) url = "";
        String stripped = url.replaceFirst("(?i)^https?://", "");
        if (stripped.endsWith("/")) {
            stripped = StringUtil.dropLast(1, 0, stripped);
        }
        int max = 64;
        // A 70-character result keeps its first 61 characters plus an ellipsis, giving 62 in all.
        // A 64-character result is returned unchanged.
        if (stripped.length() > max) {
            return stripped.substring(0, max - 3) + "\u2026";
        }
        return stripped;
    }
}
