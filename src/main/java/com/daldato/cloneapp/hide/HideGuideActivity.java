/*
 * Guides the user in picking a calculator icon and then moves on to password setup. inflateBinding
 * checks five required views but keeps only four in the binding. initViews wires the confirm
 * button and the icon row, then shows the stored icon. The picker dialog attaches
 * GuideIconClickListener instances to its four icon frames and its confirm button. selectIcon and
 * highlightIcon share selectedIcon, a 1-based index that decides which frame looks selected.
 */
package com.daldato.cloneapp.hide;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.AppConfig;
import unnamed.AppUiHelper;
import unnamed.ErrorReporter;
import unnamed.FeatureKey;
import unnamed.GuideIconClickListener;
import unnamed.HideGuideBinding;
import unnamed.Prefs;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 功能：隐藏引导
 */
public class HideGuideActivity extends BaseActivity<HideGuideBinding> implements View.OnClickListener {

    /**
     * Kept so that a tap while the picker is already showing does not open a second dialog.
     */
    public Dialog iconDialog;
    /**
     * This 1-based value (1 to 4) matches the fl_content_N and ll_indicator_N ids, and is reloaded
     * from Prefs each time the dialog opens.
     */
    public int selectedIcon = 1; // 默认选中第一个
    public static int selectedIconIndex; // 记录用户选中的图标索引

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hide_guide, null, false);
        int missingId = R.id.iv_back;
        // iv_back and tv_title only have to exist; they are not passed to the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            missingId = R.id.iv_calc_icon;
            ImageView ivCalcIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_calc_icon, view);
            if (ivCalcIcon != null) {
                missingId = R.id.ll_calc_target;
                LinearLayout llCalcTarget = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_calc_target, view);
                if (llCalcTarget != null) {
                    missingId = R.id.tv_btn_ok;
                    TextView tvBtnOk = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_ok, view);
                    if (tvBtnOk != null) {
                        missingId = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, view) != null) {
                            return new HideGuideBinding((LinearLayout) view, ivCalcIcon, llCalcTarget, tvBtnOk);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {

        binding.tvBtnOk.setOnClickListener(this);
        binding.llCalcTarget.setOnClickListener(this);

        updateCalcUi();

    }

    private void updateCalcUi() {
        // Stored values 1 to 4 pick the matching drawable; any other value, such as 0 or 7, falls
        // back to calc_icon_1.
        int last = Prefs.getInt("HIDE_ICON_INDEX", 1);
        binding.ivCalcIcon.setImageResource(
                last == 1 ? R.drawable.calc_icon_1 :
                        last == 2 ? R.drawable.calc_icon_2 :
                                last == 3 ? R.drawable.calc_icon_3 :
                                        last == 4 ? R.drawable.calc_icon_4 :
                                                R.drawable.calc_icon_1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The OK button leads to password setup, while tapping the icon row opens the picker.
        if (id == R.id.tv_btn_ok) {
            jumpToSetPwd();
        } else if (id == R.id.ll_calc_target) {
            showSelectIconDialog();
        }
    }

    private void showSelectIconDialog() {
        if (iconDialog != null && iconDialog.isShowing()) {
            return;
        }
        iconDialog =  new Dialog(this, R.style.dialog_fragment_no_animation);
        iconDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Listeners are attached below by id to fl_icon_1 through fl_icon_4 and tv_btn_confirm,
        // with byte codes 0 to 4; a missing id would give null and throw.
        View view = inflater.inflate(R.layout.dialog_select_hide_icon, null, false);
        // 加载上次选中项的图标索引
        selectedIcon = Prefs.getInt("HIDE_ICON_INDEX", 1);

        // 设置点击事件
        view.findViewById(R.id.fl_icon_1).setOnClickListener(new GuideIconClickListener(this, (byte) 0));
        view.findViewById(R.id.fl_icon_2).setOnClickListener(new GuideIconClickListener(this, (byte) 1));
        view.findViewById(R.id.fl_icon_3).setOnClickListener(new GuideIconClickListener(this, (byte) 2));
        view.findViewById(R.id.fl_icon_4).setOnClickListener(new GuideIconClickListener(this, (byte) 3));
        view.findViewById(R.id.tv_btn_confirm).setOnClickListener(new GuideIconClickListener(this, (byte) 4));

        iconDialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = iconDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Copying the window's current attributes means only gravity, width, height and dim change
        // from the dialog's defaults.
        layoutParams.copyFrom(window.getAttributes());
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, on a 1080px screen at density 3, the margin is 120px and the dialog is
        // 960px wide.
        int dialogWidth = screenWidth - (int) (40 * getResources().getDisplayMetrics().density); // 减去左右40dp边距
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.5f;
        iconDialog.show();
        // The size and dim are applied after show(), replacing the attributes the window had when
        // it appeared.
        window.setAttributes(layoutParams);


        // 初始化选中状态
        highlightIcon(view);
    }

    private void jumpToSetPwd() {
        // Calling finish() removes this screen from the back stack, so pressing Back on the
        // password screen does not return here.
        openActivity(HidePwdActivity.class, false);
        finish();
    }

    public final void selectIcon(int index) {
        boolean hasVip = AppConfig.INSTANCE.isNewUser;
        // Index 1 can always be chosen; indices above 1 need AppConfig.INSTANCE.isNewUser to be
        // true, and otherwise the upgrade dialog opens and selectedIcon is left unchanged.
        if (index > 1 && !hasVip) {
            AppUiHelper.showVipUpgradeDialog(HideGuideActivity.this, FeatureKey.UNLIMITED_TOOLS, null);
            return;
        }
        // Only the in-memory choice and the highlight change here; nothing is written to Prefs.
        this.selectedIcon = index;

        if (iconDialog != null) {
            // The dialog's root is found through a known child because highlightIcon searches by
            // id under whatever view it is given.
            View dialogView = iconDialog.findViewById(R.id.fl_icon_1);
            if (dialogView != null) {
                View rootView = dialogView.getRootView();
                highlightIcon(rootView);
            }
        }
    }

    public final void highlightIcon(View view) {
        if (view == null) return;

        for (int i = 1; i <= 4; i++) {
            // Ids are resolved by name at runtime so the loop can build the four id pairs; any
            // view that is not found is skipped by the null checks below.
            int contentId = getResources().getIdentifier("fl_content_" + i, "id", getPackageName());
            int indicatorId = getResources().getIdentifier("ll_indicator_" + i, "id", getPackageName());

            View contentView = view.findViewById(contentId);
            View indicatorView = view.findViewById(indicatorId);

            if (contentView != null) {
                // When selectedIcon is between 1 and 4, exactly one frame gets the selected
                // background and visible indicator; any other value leaves all four plain.
                if (i == selectedIcon) {
                    contentView.setBackgroundResource(R.drawable.bg_hide_icon_selected);
                } else {
                    contentView.setBackgroundResource(android.R.color.transparent);
                }
            }

            if (indicatorView != null) {
                indicatorView.setVisibility(i == selectedIcon ? View.VISIBLE : View.GONE);
            }
        }
    }
}
