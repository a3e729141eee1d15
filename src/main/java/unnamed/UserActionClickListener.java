package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.UserActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

public final class UserActionClickListener implements View.OnClickListener {
    public final byte action;
    public final UserActivity activity;

    public UserActionClickListener(UserActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intent intent = new Intent(activity, JiFenWebViewActivity.class);
                intent.putExtra("url", "invite.html");
                activity.startActivity(intent);
                break;
            }
            case 1: {
                activity.rateDialog.dismiss();
                break;
            }
            default: {
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + pkg)));
                } catch (android.content.ActivityNotFoundException e) {
                    activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                activity.rateDialog.dismiss();
                break;
            }
        }
    }
}
