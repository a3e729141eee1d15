package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;
import com.welrovex.chaos.os.CRuntime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import unnamed.ActionClickListener2;
import unnamed.ChaosPlugInfo;
import unnamed.PluginManager;
import unnamed.ShareTargetAdapter;
import unnamed.StyledDialog;

/**
 * Takes a share meant for an app that is cloned here. The manifest declares one alias of this
 * activity per supported app, named "chaos.share.<package>"; the alias tells which app the share
 * is for, and a chooser lists that app's clones. A tapped clone gets the share in its own user.
 */
public class ShareActivityStub extends Activity {
    public static final String ALIAS_PREFIX = "chaos.share.";

    /** The packages this app has a share alias for (enabled only while the app is cloned). */
    public static final HashSet<String> sharePackages = new HashSet<>();

    static {
        loadSharePackages(CRuntime.appContext);
    }

    public Dialog chooserDialog;

    /** Reads the share aliases this app's manifest declares. */
    public static void loadSharePackages(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name != null && activity.name.startsWith(ALIAS_PREFIX)) {
                        sharePackages.add(activity.name.substring(ALIAS_PREFIX.length()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent shareIntent = getIntent() != null ? new Intent(getIntent()) : null;
        String alias = getComponentName() != null ? getComponentName().getClassName() : null;
        int at = alias == null ? -1 : alias.lastIndexOf(ALIAS_PREFIX);
        if (shareIntent == null || at < 0) {
            finish();
            return;
        }
        String targetPackage = alias.substring(at + ALIAS_PREFIX.length());
        shareIntent.setComponent(null);
        shareIntent.setPackage(targetPackage);
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
        ArrayList<ChaosPlugInfo> clones = PluginManager.getInstance().getPackageInstances(targetPackage);
        if (clones == null || clones.isEmpty()) {
            Toast.makeText(this, R.string.share_not_support, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        StyledDialog dialog = new StyledDialog(this, R.style.DialogNoAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_select_bridge_login_or_share, null, false);
        rootView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new ActionClickListener2(this, (byte) 23));
        LinearLayout main = rootView.findViewById(R.id.ll_main);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, 4));
        list.setAdapter(new ShareTargetAdapter(this, shareIntent, resolveInfos, clones));
        main.addView(list);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(d -> finish());
        chooserDialog = dialog;
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (chooserDialog != null) {
            chooserDialog.setOnDismissListener(null);
            chooserDialog.dismiss();
            chooserDialog = null;
        }
        super.onDestroy();
    }
}
