package unnamed;

import android.view.View;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.hide.HideGuideActivity;

public final class GuideIconClickListener implements View.OnClickListener {

    public final HideGuideActivity activity;
    public final byte index;

    public GuideIconClickListener(HideGuideActivity activity, byte index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.selectIcon(1);
                break;
            case 1:
                activity.selectIcon(2);
                break;
            case 2:
                activity.selectIcon(3);
                break;
            case 3:
                activity.selectIcon(4);
                break;
            default: {
                int selected = activity.selectedIcon;
                HideGuideActivity.selectedIconIndex = selected;
                int iconRes = R.drawable.calc_icon_1;
                switch (selected) {
                    case 2:
                        iconRes = R.drawable.calc_icon_2;
                        break;
                    case 3:
                        iconRes = R.drawable.calc_icon_3;
                        break;
                    case 4:
                        iconRes = R.drawable.calc_icon_4;
                        break;
                }
                activity.binding.iconView.setImageResource(iconRes);
                activity.iconDialog.dismiss();
                break;
            }
        }
    }
}
