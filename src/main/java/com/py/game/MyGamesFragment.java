/*
 * Shows the user's games in a four-column grid: games in the shared download state first, then
 * installed games from GameInstallCache that are not downloading, or an empty-state view when
 * there are none. onCreateView binds the views, fills the grid, and sends one update request for
 * every cached game whose saved language differs from the app language. It passes the result to
 * MiniUpdatesCallback together with a MyGamesRunnable, which is run directly when no request is
 * needed. onResume rebuilds installed_games.json from the game folders on disk when that file is
 * missing. Static helpers pin a home-screen shortcut and show a confirm dialog, and showRecommend
 * fills a recommendation card unless it was dismissed today.
 */
package com.py.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.MyGamesRunnable;
import unnamed.UiUtils;
import unnamed.GameHolder;
import unnamed.DownloadRecord;
import unnamed.SharedState;
import unnamed.MiniUpdatesCallback;
import unnamed.AppConfig;
import unnamed.LauncherHelper;
import unnamed.HttpRequest;
import unnamed.GameComparator;
import unnamed.DownloadInfo;
import unnamed.CancelClickListener;
import unnamed.InstantAppChecker;
import unnamed.StyledDialog;
import unnamed.GameRecommendClickListener;
import unnamed.MyGamesAdapter;
import unnamed.PositionRunnable;
import unnamed.LanguageUtils;
import unnamed.ApkUploadClickListener;
import unnamed.GameMenu;
import unnamed.ResultUtils;

public class MyGamesFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyState;
    public TextView emptyLink;
    public MyGamesAdapter adapter;

    /**
     * Indexed by DownloadInfo.typeIndex; an index outside 0 to 4 gives no tag in showRecommend.
     */
    public static final int[] gameTypeLabels = {
            R.string.game_type_0, R.string.game_type_1, R.string.game_type_2,
            R.string.game_type_3, R.string.game_type_4
    };

    public FrameLayout recommendLayout;
    public ImageView recommendIcon;
    public TextView recommendTitle;
    public TextView recommendTag;
    public TextView recommendDesc;
    public TextView recommendPlay;
    public ImageView recommendClose;
    /**
     * Last game passed to showRecommend, stored even when the card ends up hidden.
     */
    public DownloadInfo recommendedGame;
    public GameMenu gameMenu;
    public StyledDialog dialog;
    /**
     * Game id to scroll to after the next showGameList; any value of 0 or below means none, and it
     * is reset to -1 once used.
     */
    public int pendingGameId = -1;
    /**
     * showRecommend sets this only after it has filled the card and does not clear it.
     */
    public boolean recommendShown = false;
    public Runnable pendingAction;

    /**
     * 按 id 建立 map 索引
     */
    public final HashMap gamesById = new HashMap();

    /**
     * Builds display order from a snapshot of SharedState.payload. Download records with non-null
     * info come first, sorted by GameComparator 14, then installed games sorted by GameComparator
     * 15, skipping any game whose id is a key in the download map. For example, a map keyed by 7
     * and installed games 3 and 7 give [7 from its download record, 3].
     */
    public static ArrayList buildGameList(List list) {
        ArrayList result = new ArrayList();
        SharedState state = SharedState.getInstance();
        // Copies the payload map, so the loops below do not see changes another thread makes to
        // the shared map.
        HashMap map = new HashMap((HashMap) state.payload);

        // 先加入下载状态中的游戏
        ArrayList records = new ArrayList<>(map.values());
        records.sort(new GameComparator((byte) 14));
        Iterator recordIterator = records.iterator();
        while (true) {
            if (!recordIterator.hasNext()) {
                break;
            }
            DownloadInfo downloadInfo = ((DownloadRecord) recordIterator.next()).info;
            if (downloadInfo != null) {
                result.add(downloadInfo);
            }
        }

        // 再追加不在下载状态中的已安装游戏
        list.sort(new GameComparator((byte) 15));
        Iterator installedIterator = list.iterator();
        while (installedIterator.hasNext()) {
            DownloadInfo game = (DownloadInfo) installedIterator.next();
            // The lookup boxes id, so it only matches when the map's keys are of that same boxed
            // type.
            if (!map.containsKey(game.id)) {
                result.add(game);
            }
        }
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields such as recommendedGame and pendingGameId survive configuration changes, but
        // the views are still recreated.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_games, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.rv_my_games);
        this.emptyState = inflate.findViewById(R.id.ll_empty_state);
        this.emptyLink = inflate.findViewById(R.id.tv_empty_link);
        // Four columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // No item animator, so list updates redraw without change animations.
        this.recyclerView.setItemAnimator(null);
        this.recommendLayout = inflate.findViewById(R.id.fl_game_recommend);
        this.recommendIcon = inflate.findViewById(R.id.iv_recommend_icon);
        this.recommendTitle = inflate.findViewById(R.id.tv_recommend_title);
        this.recommendTag = inflate.findViewById(R.id.tv_recommend_tag);
        this.recommendDesc = inflate.findViewById(R.id.tv_recommend_desc);
        this.recommendPlay = inflate.findViewById(R.id.btn_recommend_play);
        this.recommendClose = inflate.findViewById(R.id.iv_recommend_close);
        // Hidden until showRecommend decides to show it.
        this.recommendLayout.setVisibility(View.GONE);
        this.recommendClose.setOnClickListener(new GameRecommendClickListener(this, (byte) 0));
        this.recommendPlay.setOnClickListener(new GameRecommendClickListener(this, (byte) 2));
        // Fills the grid from cached data before any language update is requested.
        loadMyGames();

        final Context context = getContext();
        final MyGamesRunnable refreshHome = new MyGamesRunnable(this, (byte) 0);

        // 获取已安装游戏，按当前语言请求更新
        GameInstallCache cache = GameInstallCache.getInstance(context);
        // loadMyGames has just called getGames, so within two seconds this returns that same list
        // object, already sorted by buildGameList.
        final List games = cache.getGames();
        if (games.isEmpty()) {
            refreshHome.run();
        } else {
            String currentLang = LanguageUtils.getAppLanguage(context);

            // 收集缓存语言与当前语言不一致的 mini id
            StringBuilder idsBuilder = new StringBuilder();
            int updateCount = 0;
            Iterator idIterator = games.iterator();
            while (idIterator.hasNext()) {
                DownloadInfo nr = (DownloadInfo) idIterator.next();
                // A null saved language counts as outdated. Example: with current language "en"
                // and games 3:"en", 5:"zh", 9:null, ids becomes "5,9" and updateCount becomes 2.
                if (nr.cachedLanguage == null || !currentLang.equals(nr.cachedLanguage)) {
                    if (idsBuilder.length() > 0) idsBuilder.append(",");
                    idsBuilder.append(nr.id);
                    updateCount++;
                }
            }

            if (updateCount == 0) {
                // 语言没变，不需要翻译
                refreshHome.run();
            } else {
                // 版本号占位
                StringBuilder vBuilder = new StringBuilder();
                // One "0" per id, so ids and vs line up by position; with two ids vs is "0,0".
                for (int i = 0; i < updateCount; i++) {
                    if (vBuilder.length() > 0) vBuilder.append(",");
                    vBuilder.append("0");
                }

                // 单次接口请求更新
                final String updateIds = idsBuilder.toString();
                final String updateVs = vBuilder.toString();
                // Sent once for all outdated ids, with the language; the callback receives the
                // cache and current language along with the runnable.
                HttpRequest request = AppConfig.INSTANCE.newRequest("https://updates.example/ServerGP?fn=mini_updates");
                Map params = request.params;
                params.put("ids", updateIds);
                params.put("vs", updateVs);
                params.put("lan", currentLang);
                request.enqueue(new MiniUpdatesCallback(cache, currentLang, refreshHome));
            }
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment is retained and outlives its views, so view references are dropped here.
        // The adapter is also cleared, so showGameList creates a new one for the next
        // RecyclerView.
        this.recyclerView = null;
        this.emptyState = null;
        this.emptyLink = null;
        this.adapter = null;
        this.recommendLayout = null;
        this.recommendIcon = null;
        this.recommendTitle = null;
        this.recommendTag = null;
        this.recommendDesc = null;
        this.recommendPlay = null;
        this.recommendClose = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Context is null when the fragment is not attached, and the rebuild is skipped.
        Context context = getContext();
        if (context != null) {
            GameInstallCache cache = GameInstallCache.getInstance(context);
            // installed_games.json 丢失时，扫描已安装的游戏并重建缓存
            if (!cache.installedFile.exists()) {
                // Game folders live in a "game" directory beside the files directory, under the
                // app's data directory.
                File gameBase = new File(cache.context.getFilesDir().getParentFile(), "game");
                if (gameBase.exists() && gameBase.isDirectory()) {
                    File[] gameDirs = gameBase.listFiles();
                    if (gameDirs != null) {
                        ArrayList scanned = new ArrayList();
                        for (File dir : gameDirs) {
                            // A folder counts as an installed game only if it contains index.html
                            // and its name parses as an int; other folders are skipped through the
                            // NumberFormatException catch.
                            if (dir.isDirectory() && new File(dir, "index.html").exists()) {
                                try {
                                    int id = Integer.parseInt(dir.getName());
                                    DownloadInfo info = new DownloadInfo();
                                    info.id = id;
                                    // Defaults are the folder name as the game name and empty
                                    // share text and icon URL.
                                    String name = dir.getName();
                                    String shareText = "";
                                    String iconUrl = "";
                                    File metaFile = new File(dir, "game_meta.json");
                                    // An optional game_meta.json overrides name, iconUrl and
                                    // shareText. Each value is cast to String, and any parse or
                                    // cast failure is ignored, keeping the fields already read.
                                    if (metaFile.exists()) {
                                        try {
                                            byte[] data = GameInstallCache.readBytes(metaFile);
                                            Map meta = (Map) GameInstallCache.gson.fromJson(
                                                new String(data, "UTF-8"),
                                                new com.google.gson.reflect.TypeToken<java.util.Map<String, Object>>() {
                                                }.getType()
                                            );
                                            if (meta != null) {
                                                if (meta.containsKey("name")) name = (String) meta.get("name");
                                                if (meta.containsKey("iconUrl")) iconUrl = (String) meta.get("iconUrl");
                                                if (meta.containsKey("shareText")) shareText = (String) meta.get("shareText");
                                            }
                                        } catch (Exception ignored) {}
                                    }
                                    info.name = name;
                                    info.iconUrl = iconUrl;
                                    info.shareText = shareText;
                                    File versionFile = new File(dir, "version.txt");
                                    // Install time is the last-modified time of version.txt, or 0
                                    // without it. cachedLanguage stays unset, so the next
                                    // onCreateView asks for updates of every rebuilt game.
                                    info.installTime = versionFile.exists() ? versionFile.lastModified() : 0;
                                    scanned.add(info);
                                } catch (NumberFormatException ignored) {}
                            }
                        }
                        // The file is written only when at least one game folder qualified.
                        if (!scanned.isEmpty()) {
                            GameInstallCache.writeJsonList(cache.installedFile, scanned);
                        }
                    }
                }
            }
        }
    }

    public final void loadMyGames() {
        // Returns early while the fragment is detached.
        if (!isAdded()) return;
        Context context = getContext();
        if (context == null) return;

        GameInstallCache cache = GameInstallCache.getInstance(context);
        // Combines downloading and installed games; a non-empty result is shown at once.
        ArrayList list = buildGameList(cache.getGames());
        if (!list.isEmpty()) {
            showGameList(list);
            return;
        }

        // Otherwise takes a fresh snapshot of the download map and shows its records unsorted, or
        // shows the empty state when none have info.
        ArrayList downloads = new ArrayList();
        SharedState state = SharedState.getInstance();
        HashMap map = new HashMap((HashMap) state.payload);
        Iterator iterator = map.values().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (hasNext) {
                DownloadInfo downloadInfo = ((DownloadRecord) iterator.next()).info;
                if (downloadInfo != null) {
                    downloads.add(downloadInfo);
                }
            } else {
                if (!downloads.isEmpty()) {
                    showGameList(downloads);
                    return;
                }
                // Nothing to show: the grid is hidden and the empty-state link gets its click
                // listener.
                this.recyclerView.setVisibility(View.GONE);
                this.emptyState.setVisibility(View.VISIBLE);
                this.emptyLink.setOnClickListener(new GameRecommendClickListener(this, (byte) 3));
                return;
            }
        }
    }

    /**
     * 按 id 快速索引
     */
    public final void indexById(ArrayList list) {
        // An empty list leaves the previous index untouched instead of clearing it; with duplicate
        // ids, the last record wins.
        if (list.isEmpty()) {
            return;
        }
        this.gamesById.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DownloadInfo nr = (DownloadInfo) it.next();
            gamesById.put(nr.id, nr);
        }
    }

    /**
     * 显示游戏列表
     */
    public final void showGameList(ArrayList list) {
        // Needs the views bound by onCreateView, so it only works between onCreateView and
        // onDestroyView.
        this.emptyState.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // One adapter per view, created on first use with separate GameHolder instances for clicks
        // and long clicks.
        if (this.adapter == null) {
            this.adapter = new MyGamesAdapter();
            this.adapter.clickListener = new GameHolder(this);
            this.adapter.longClickListener = new GameHolder(this);
            this.recyclerView.setAdapter(this.adapter);
        }
        MyGamesAdapter listAdapter = this.adapter;
        SharedState state = SharedState.getInstance();
        listAdapter.bindState(state);
        this.adapter.setGames(list);
        // Posted, so the runnable runs after the grid has processed the new list.
        this.recyclerView.post(new MyGamesRunnable(this, (byte) 1));
        // 如果有待处理的滚动位置，列表更新后滚动过去
        if (pendingGameId > 0) {
            if (adapter != null && recyclerView != null) {
                // 查找对应的 adapter 位置
                int adapterPos = adapter.findPositionById(pendingGameId);
                if (adapterPos >= 0) {
                    recyclerView.post(new PositionRunnable(this, adapterPos, (byte) 0));
                }
            }
            pendingGameId = -1;
        }
    }

    /**
     * 创建 mini 桌面快捷方式
     */
    public static void createShortcut(DownloadInfo nr, Context context) {
        // Loads a 256×256 bitmap with Glide's blocking get, so this must be called off the main
        // thread; Glide rejects a blocking get there, both loads then fail and no shortcut is
        // made.
        Bitmap icon = null;
        try {
            if (nr.iconUrl != null && !nr.iconUrl.isEmpty()) {
                icon = com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(nr.iconUrl)
                    .submit(256, 256).get();
            }
        } catch (Exception unused) {
        }
        // Falls back to the placeholder drawable, and returns without a shortcut if even that
        // cannot be loaded.
        if (icon == null) {
            try {
                icon = com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(R.drawable.icon_game_placehold)
                    .submit(256, 256).get();
            } catch (Exception unused2) {
                return;
            }
        }
        if (icon == null) return;
        try {
            // The launch intent carries the game's local path, id, name, icon URL and share text.
            Intent intent = GameActivity.createIntent(
                context,
                ResultUtils.getGamePath(context, String.valueOf(nr.id)),
                nr.id, nr.name, nr.iconUrl, nr.shareText
            );
            // 标记从桌面打开
            intent.putExtra("from_desktop", true);
            // 从桌面启动需新建任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On API 26 and above the shortcut is pinned through ShortcutManager with id "game_"
            // plus the game id, so repeat requests for one game use the same id. Older versions
            // send the legacy launcher install broadcast with the bitmap instead. Any exception is
            // swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LauncherHelper.init();
                String shortcutId = "game_" + nr.id;
                ShortcutInfo shortcut = new ShortcutInfo.Builder(context, shortcutId)
                    .setShortLabel(nr.name)
                    .setLongLabel(nr.name)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setIntent(intent)
                    .build();
                ShortcutManager sm = context.getSystemService(ShortcutManager.class);
                if (sm != null) InstantAppChecker.requestPinShortcut(sm, shortcut);
            } else {
                Intent shortcutIntent = new Intent();
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nr.name);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
                shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                context.sendBroadcast(shortcutIntent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示 mini 安装推荐
     */
    public final void showRecommend(DownloadInfo game) {
        // Returns without storing the game while the card's views are gone or the fragment is
        // detached.
        if (recommendLayout == null || !isAdded()) return;
        recommendedGame = game;
        Context context = getContext();
        if (context == null || game == null) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }

        // 如果已安装，不显示推荐
        if (ResultUtils.isInstalled(game, context)) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }

        // 如果今天已关闭过该推荐，不显示
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String dismissKey = "";
        File dismissFile = new File(context.getFilesDir(), "game_recommend_dismiss");
        if (dismissFile.exists()) {
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(dismissFile)));
                String line = br.readLine();
                br.close();
                if (line != null && !line.isEmpty()) {
                    int sep = line.indexOf('|');
                    // A line with no '|' or starting with '|' leaves dismissKey empty, so the card
                    // is shown.
                    if (sep > 0) {
                        dismissKey = line.substring(0, sep);
                        String savedLang = line.substring(sep + 1);
                        String currentLang = LanguageUtils.getAppLanguage(context);
                        if (!currentLang.equals(savedLang)) {
                            dismissKey = "";
                        }
                    }
                }
            } catch (Exception ignored) {
                dismissKey = "";
            }
        }
        if (today.equals(dismissKey)) {
            recommendLayout.setVisibility(View.GONE);
            return;
        }

        recommendTitle.setText(game.name);

        // 标签
        String typeLabel = "";
        // Range check against the label table; an unknown type hides the tag.
        if (game.typeIndex >= 0 && game.typeIndex < gameTypeLabels.length) {
            typeLabel = context.getString(gameTypeLabels[game.typeIndex]);
        }
        if (typeLabel != null && !typeLabel.isEmpty()) {
            recommendTag.setText(typeLabel);
            recommendTag.setVisibility(View.VISIBLE);
        } else {
            recommendTag.setVisibility(View.GONE);
        }

        // 描述
        if (game.shortDesc != null && !game.shortDesc.isEmpty()) {
            recommendDesc.setText(game.shortDesc);
            recommendDesc.setVisibility(View.VISIBLE);
        } else {
            recommendDesc.setVisibility(View.GONE);
        }

        // 图标 - Glide 圆角
        int cornerRadius = (int) (12 * context.getResources().getDisplayMetrics().density);
        // The placeholder is shown while the icon loads and also when loading fails.
        com.bumptech.glide.Glide.with(context).load(game.iconUrl)
                .placeholder(R.drawable.icon_game_placehold).error(R.drawable.icon_game_placehold)
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)).into(recommendIcon);

        recommendShown = true;
    }

    /**
     * 显示确认弹窗
     */
    public static void showConfirmDialog(Context context, String title, String content, String confirmText, Runnable onConfirm) {
        StyledDialog dialog = new StyledDialog(context, R.style.DialogNoAnimation);
        // Set before setContentView, since Android requires window features to be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tip, null, false);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_message);
        TextView tvCancel = dialogView.findViewById(R.id.tv_btn_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_btn_confirm);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvConfirm.setText(confirmText);

        tvCancel.setOnClickListener(new CancelClickListener(dialog, (byte) 1));
        tvConfirm.setOnClickListener(new ApkUploadClickListener(dialog, onConfirm, (byte) 9));

        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            // Dialog width is the screen width minus the margin on both sides, e.g. a 60 px margin
            // on a 1080 px screen gives 960 px, and the height wraps the content.
            int margin = UiUtils.dpToPx(context, 20f);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            window.setLayout(screenWidth - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
