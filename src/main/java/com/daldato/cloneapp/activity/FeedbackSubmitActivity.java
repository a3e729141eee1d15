/*
 * Collects a feedback comment, optionally tied to one installed plugin app, and posts it to a
 * server endpoint. Two tabs are toggled through switchTab: on tab 0 a plugin must be picked before
 * submitting, and on tab 1 none is needed. Tapping iv_add_app builds a bottom dialog with a
 * three-column grid, loads the plugin list on a worker thread and swaps it into pluginList through
 * handler4. Tapping a grid cell calls selectPlugin, which records the choice and closes the
 * dialog. Submitting validates the input, blocks repeat taps with the submitting flag, builds the
 * request and finishes the activity on success.
 */
package com.daldato.cloneapp.activity;

import a.v.z;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import c.b.a.d.e.i;

import com.welrovex.capp.host.dkplat.PluginEntity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.config.AppGlobals;
import com.daldato.cloneapp.utils.AppListHelper;
import com.daldato.cloneapp.utils.ToastUtils;
import com.daldato.cloneapp.widget.LauncherIconView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSubmitActivity extends BaseActivity {
    /**
     * The plugin picker currently on screen. Back or an outside tap can dismiss it without
     * clearing this reference, because it is cancelable, so the open path dismisses any old one
     * before replacing it.
     */
    public c.f.a.b.e.b_2 dialog;
    public TextView dialogTitleView;
    public RecyclerView pluginRecyclerView;

    public int selectedTab = 0; //0 = plugin, 1= membership
    /**
     * Null means no plugin is chosen. It survives tab switches, so returning to tab 0 restores the
     * selected row, and only iv_close_app clears it.
     */
    public PluginEntity selectedPlugin = null;
    /**
     * Set just before the request is sent and cleared in its callback on both failure and success,
     * so only one request is in flight at a time.
     */
    public boolean submitting = false;
    @BindView(R.id.ll_select_app)
    public LinearLayout llSelectApp;
    @BindView(R.id.ll_selected_app)
    public LinearLayout llSelectedApp;
    @BindView(R.id.iv_select_member)
    public ImageView ivSelectMemberShip;
    @BindView(R.id.iv_select_plugin)
    public ImageView ivSelectPlugin;
    @BindView(R.id.iv_plugin_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_plugin_name)
    public TextView tvName;
    @BindView(R.id.et_comments)
    public EditText etComment;
    @BindView(R.id.tv_plugin)
    public TextView tvPlugin;
    @BindView(R.id.tv_member)
    public TextView tvOther;

    /**
     * A new adapter is created each time the picker opens. pluginList is only ever replaced whole,
     * never changed in place.
     */
    public PluginAdapter pluginAdapter = null;
    public List<PluginEntity> pluginList = new ArrayList<>();


    /**
     * Static helper that records pe, swaps the placeholder row for the selected row, loads pe's
     * icon into ivIcon and closes the picker. It dereferences dialog, which is set while the grid
     * rows that call this are showing.
     */
    public static void selectPlugin(FeedbackSubmitActivity act, PluginEntity pe) {
        act.selectedPlugin = pe;
        act.llSelectApp.setVisibility(View.GONE);
        act.llSelectedApp.setVisibility(View.VISIBLE);
        // Appending to an empty builder turns the name into a String, and a null name shows as
        // "null".
        act.tvName.setText(new StringBuilder("").append(act.selectedPlugin.name).toString());
        c.c.a.b_2.d(act.getApplicationContext())
                .l(AppListHelper.getIcon(act.getApplicationContext(), pe.packageName, pe.iconId))
                .u(act.ivIcon);
        act.dialog.dismiss();
    }


    /**
     * Returns early when type is already active, so repeated taps change nothing. Each branch sets
     * both check icons and both label colours, so the two tabs always show opposite states.
     */
    public final void switchTab(int type) {
        if (selectedTab == type) {
            return;
        }
        selectedTab = type;
        if (type == 0) {
            this.ivSelectMemberShip.setImageResource(R.mipmap.ic_checked);
            this.ivSelectPlugin.setImageResource(R.mipmap.ic_check);
            this.tvPlugin.setTextColor(getResources().getColor(R.color.white));
            this.tvOther.setTextColor(getResources().getColor(R.color.setting_text));
            //切换tab，需要判断是否选中过插件，根据情况加载视图
            if (selectedPlugin == null) {
                this.llSelectApp.setVisibility(View.VISIBLE);
                this.llSelectedApp.setVisibility(View.GONE);
            } else {
                this.llSelectApp.setVisibility(View.GONE);
                this.llSelectedApp.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            this.tvPlugin.setTextColor(getResources().getColor(R.color.setting_text));
            this.tvOther.setTextColor(getResources().getColor(R.color.white));
            this.ivSelectPlugin.setImageResource(R.mipmap.ic_checked);
            this.ivSelectMemberShip.setImageResource(R.mipmap.ic_check);
            // Tab 1 hides both rows but keeps selectedPlugin for a later switch back.
            this.llSelectApp.setVisibility(View.GONE);
            this.llSelectedApp.setVisibility(View.GONE);

        }

    }

    @OnClick({R.id.rl_other, R.id.rl_plugin, R.id.iv_add_app, R.id.iv_close_app, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_app:
                // Dismissing first keeps an older dialog from staying on screen once its reference
                // is overwritten.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new c.f.a.b.e.b_2(FeedbackSubmitActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final View dialogView = LayoutInflater.from(FeedbackSubmitActivity.this).inflate(R.layout.dialog_plugin_list, null, false);
                pluginRecyclerView = dialogView.findViewById(R.id.recycler_view);
                dialogTitleView = dialogView.findViewById(R.id.tv_dialog_title);
                // Three columns. PluginViewHolder sizes cells to a third of a width, and
                // GridSpacingDecoration hard-codes three per row, so all three must change
                // together.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                pluginRecyclerView.setLayoutManager(layoutManager);

                pluginAdapter = new PluginAdapter();
                pluginRecyclerView.h(new GridSpacingDecoration());
                pluginRecyclerView.setAdapter(pluginAdapter);
                dialog.setContentView(dialogView);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                dialog.setCancelable(true);
                // The copy keeps the window's existing attributes, and the next three lines
                // override width, height and dim amount.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.5f;
                dialog.show();
                window.setAttributes(layoutParams);
                View close = dialogView.findViewById(R.id.iv_close);
                // Only this button nulls dialog. Other ways of dismissing it leave the stale
                // reference that the check above handles.
                close.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    dialog = null;
                });
                // The list loads off the main thread. pluginList is replaced as a whole and the
                // adapter told afterwards, both through handler4. Until then the grid shows the
                // previous list, which is empty on first open.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<PluginEntity> loaded = AppGlobals.getDkPluginAppManager().getInstalledAppsAll();
                        // the adapter may only be refreshed on the main thread
                        handler4.post(new Runnable() {
                            @Override
                            public void run() {
                                pluginList = loaded;
                                pluginAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).start();
                return;
            case R.id.iv_close_app:
                // Clears the choice and brings back the add-app placeholder, so a tab 0 submit is
                // refused until a plugin is picked again.
                selectedPlugin = null;
                this.llSelectApp.setVisibility(View.VISIBLE);
                this.llSelectedApp.setVisibility(View.GONE);
                return;
            case R.id.rl_plugin:
                switchTab(0);
                return;
            case R.id.rl_other:
                switchTab(1);
                return;
            case R.id.tv_submit:
                // Trimmed before both the check and the upload as fd, so leading and trailing
                // spaces are never sent.
                String commentStr = etComment.getText().toString().trim();
                if (i.a(commentStr)) {
                    ToastUtils.showToast(getString(R.string.tips_empty_comments));
                    etComment.requestFocus();
                    return;
                }
                // A plugin is required only on tab 0, and tab 1 feedback goes without one.
                if (selectedTab == 0 && selectedPlugin == null) {
                    ToastUtils.showToast(getString(R.string.tips_select_plugin));
                    return;
                }
                // Checked after validation, so invalid input still shows its toast while a send is
                // pending.
                if (submitting) {
                    return;
                }
                submitting = true;
                z.R0(this);

                c.k.a.a.d.c_2 request = AppGlobals.instance.newRequest("https://api.example/Server?fn=feedbackpost");
                request.a("fd", commentStr);
                PackageManager packageManager = getPackageManager();
                // Sent as SDK and release joined by a comma, for example "34,14".
                request.a("sv", android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE);
                try {
                    // Sent as language and country, for example "en,US". If reading the locale
                    // throws, sl is left out and the request is still sent.
                    request.a("sl", getResources().getConfiguration().locale.getLanguage() + "," + getResources().getConfiguration().locale.getCountry());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (selectedTab == 0) {
                    //上传与插件相关的信息
                    try {
                        // getPackageInfo throws when the package isn't found. Because av is added
                        // first, av, pkg and cv are then all skipped and the feedback is sent
                        // without them.
                        request.a("av", packageManager.getPackageInfo(selectedPlugin.packageName, PackageManager.GET_META_DATA).versionName);
                        request.a("pkg", selectedPlugin.packageName);
                        request.a("cv", "内部安装");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // submitting is reset before the result is checked, so a failed send can be
                // retried. Only success closes the screen.
                request.b().a((exc, result) -> {
                    submitting = false;
                    if (exc != null) {
                        ToastUtils.showToast(getString(R.string.tips_send_fail));
                        return;
                    }
                    ToastUtils.showToast(getString(R.string.tips_send_success));
                    finish();
                });


                return;
            default:
                return;
        }
    }

    /**
     * Rows bind by index into pluginList, which is swapped as a whole on the main thread.
     */
    public class PluginAdapter extends RecyclerView.e_2 {

        @Override
        public int getItemCount() {
            // Reads the current pluginList, so after the swap notifyDataSetChanged reports the new
            // size.
            return pluginList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.x holder, final int position) {
            PluginViewHolder viewHolder = (PluginViewHolder) holder;
            final PluginEntity plugin = pluginList.get(position);
            viewHolder.nameView.setText(plugin.name);

            c.c.a.b_2.d(FeedbackSubmitActivity.this.getApplicationContext()).l(AppListHelper.getIcon(FeedbackSubmitActivity.this.getApplicationContext(), plugin.packageName, plugin.iconId)).u(viewHolder.iconView);

            // An installState of 1 replaces the name with the pending label and shows zero
            // progress. Both branches set the icon state because holders are reused across rows.
            if (plugin.installState == 1) {
                viewHolder.iconView.setProgress(0, false);
                viewHolder.nameView.setText(getString(R.string.launcher_install_pending));
            } else {
                viewHolder.iconView.reset();
                viewHolder.iconView.setProgress(100, false);
            }
            // The container and the icon both select the same plugin.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPlugin(FeedbackSubmitActivity.this, plugin);
                }
            });
            viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPlugin(FeedbackSubmitActivity.this, plugin);
                }
            });

            // Full colour when the user is VIP or the plugin isn't vipOnly, otherwise greyed. Both
            // branches set the filter and the text colour so a reused holder doesn't keep the
            // previous row's look.
            if (AppGlobals.instance.isVip || plugin.vipOnly != 1) {
                viewHolder.iconView.setColorFilter(null);

                viewHolder.nameView.setTextColor(getResources().getColor(R.color.launcher_app_text));
            } else {
                // This single device model gets a translucent grey overlay in place of the
                // desaturation filter.
                if ("PCT-AL10".equalsIgnoreCase(Build.MODEL)) {
                    viewHolder.iconView.setColorFilter(Color.parseColor("#AADDDDDD"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    ColorMatrix matrix = new ColorMatrix();
                    // A saturation of 0 renders the icon in greyscale.
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    viewHolder.iconView.setColorFilter(filter);
                }

                viewHolder.nameView.setTextColor(getResources().getColor(R.color.Account_btn_text));
            }

        }

        @Override
        public RecyclerView.x onCreateViewHolder(ViewGroup parent, int viewType) {
            PluginViewHolder viewHolder = new PluginViewHolder(LayoutInflater.from(FeedbackSubmitActivity.this).inflate(R.layout.item_launcher_app, parent, false));
            return viewHolder;
        }


        public class PluginViewHolder extends RecyclerView.x {
            public LauncherIconView iconView;
            public TextView nameView;
            public LinearLayout container;

            /**
             * Sizes each cell from z.X with integer division. For example, a result of 1080 gives
             * 360 wide and 360 * 7 / 8 = 315 tall.
             */
            public PluginViewHolder(View itemView) {
                super(itemView);
                Resources resources = FeedbackSubmitActivity.this.getResources();
                int itemWidth = z.X(FeedbackSubmitActivity.this) / 3;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.width = itemWidth;
                lp.height = itemWidth * 7 / 8;
                container = itemView.findViewById(R.id.ll_container);
                container.setLayoutParams(lp);

                nameView = itemView.findViewById(R.id.tv_plugin_name);

                // Default colour, which onBindViewHolder overwrites for every row.
                nameView.setTextColor(resources.getColor(R.color.launcher_app_text));
                iconView = itemView.findViewById(R.id.iv_launcher_icon);
                View selected = itemView.findViewById(R.id.iv_selected);
            }
        }
    }

    /**
     * Created with the activity, so it posts to the thread that built it. Both the list swap and
     * the delayed onCreate call go through it.
     */
    public Handler handler4 = new Handler();

    //间隔装饰
    public class GridSpacingDecoration extends RecyclerView.l {
        public int spacing;

        public GridSpacingDecoration() {
            spacing = z.C(FeedbackSubmitActivity.this, 100f);
        }

        @Override
        public void c(Rect outRect, View view, RecyclerView parent, RecyclerView.u state) {
            // Starts at 0 so that items outside the last row get no spacing.
            outRect.bottom = 0;
            RecyclerView.x viewHolder = RecyclerView.K(view);
            // With no holder, position stays -1, giving row (0 / 3) + 0 = 0, which matches rows
            // only when the list is empty.
            int position = -1;
            if (viewHolder != null) {
                position = viewHolder.getLayoutPosition();
            }
            int totalCount = pluginAdapter.getItemCount();
            int countPerRow = 3;
            // Ceiling division, for example 7 items give (7 + 2) / 3 = 3 rows.
            int rows = (totalCount + countPerRow - 1) / countPerRow;
            // A 1-based row index. Position 6 gives 7 / 3 + 1 = 3, the last row of 7 items, while
            // position 5 gives 6 / 3 + 0 = 2.
            int row = (position + 1) / countPerRow + (((position + 1) % countPerRow > 0) ? 1 : 0);
            if (rows == row) {
                outRect.bottom = spacing;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_user_feedback);

        // Runs z.S0 on etComment 100 ms later through handler4, not directly inside onCreate.
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                z.S0(FeedbackSubmitActivity.this, etComment);
            }
        }, 100);


    }
}
