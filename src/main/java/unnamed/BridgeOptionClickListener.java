package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SubVipActivity;
import com.welrovex.chaos.plugin.stub.StubBridgePrepareActivity;
import com.welrovex.chaos.plugin.stub.WebViewActivityStub;

/**
 * The options of the bridge choice (StubBridgePrepareActivity), by kind: 0 cancel (the dialog's
 * dismissal closes the screen); 1 the target app's tile and 2 the built-in browser's tile: the
 * page is opened in the engine's web screen (WebViewActivityStub), for the calling clone — only an
 * http(s) address can be, else the tile tells it is not supported; 3 a clone that needs the
 * premium plan (greyed): the plan screen opens.
 */
public final class BridgeOptionClickListener implements View.OnClickListener {
    public final StubBridgePrepareActivity activity;
    public final byte kind;

    public BridgeOptionClickListener(StubBridgePrepareActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                } else {
                    activity.finish();
                }
                return;
            case 1:
            case 2: {
                Uri uri = activity.bridgeIntent != null ? activity.bridgeIntent.getData() : null;
                String scheme = uri != null ? uri.getScheme() : null;
                if (!activity.useInnerWeb || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    Toast.makeText(activity, R.string.share_not_support, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent web = new Intent(activity, WebViewActivityStub.class);
                web.setData(uri);
                web.putExtra("taskId", activity.taskId);
                web.putExtra("senderPkg", activity.callingPackage);
                web.putExtra("stub.userId", activity.sourceUserId);
                activity.startActivity(web);
                activity.finish();
                return;
            }
            case 3:
                activity.startActivity(new Intent(activity, SubVipActivity.class));
                return;
            default:
        }
    }
}
