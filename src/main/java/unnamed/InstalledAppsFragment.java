package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.AppLockActivity;
import com.daldato.cloneapp.R;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.indexablerv.IndexableLayout;

public class InstalledAppsFragment extends BaseLazyFragment {
    public AppLockAdapter adapter;
    public ImageView loadingImage;
    public LinearLayout loadingLayout;
    public AppLockActivity activity;
    public ArrayList items = new ArrayList();
    public IndexableLayout indexableLayout;
    public int requestCount = 0;
    public ThemedDialog tipDialog = null;

    @Override
    public final void loadData() {
        checkInstalledAppsPermission();
    }

    public final void checkInstalledAppsPermission() {
        if (Prefs.getInt("TIP_GET_INSTALLED_PKG", 1) == 1) {
            FragmentActivity fragmentActivity = getHostActivity();
            try {
                ThemedDialog dialog = this.tipDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_installed_applications_tip_for_app_lock, (ViewGroup) null, false);
                inflate.findViewById(R.id.tv_btn_no).setOnClickListener(new TipDialogClickListener(this, (byte) 0));
                inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new TipDialogClickListener(this, (byte) 1));
                this.tipDialog = new ThemedDialog(fragmentActivity, R.style.DialogNoAnimation);
                this.tipDialog.setContentView(inflate);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = this.tipDialog.getWindow();
                window.setGravity(17);
                this.tipDialog.setCancelable(false);
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = -1;
                layoutParams.height = -2;
                layoutParams.dimAmount = 0.2f;
                this.tipDialog.show();
                window.setAttributes(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int i = Build.VERSION.SDK_INT;
            boolean z = true;
            if (i >= 31 && this.requestCount < 2) {
                this.requestCount++;
                try {
                    if (getHostActivity().getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0) == null || PermissionUtils.checkSelfPermission(getHostActivity(), "com.android.permission.GET_INSTALLED_APPS") == 0) {
                        z = false;
                    }
                    if (z) {
                        requestPermissions(new String[]{"com.android.permission.GET_INSTALLED_APPS"}, 2222);
                        return;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
            }
            new Thread(new LoaderRunnable(this, (byte) 6)).start();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppLockActivity) {
            this.activity = (AppLockActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_app_sys_lock, viewGroup, false);
        this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.ll_loading);
        this.loadingImage = (ImageView) inflate.findViewById(R.id.iv_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        this.loadingImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
        getHostActivity();
        new LinearLayoutManager();
        this.indexableLayout = (IndexableLayout) inflate.findViewById(R.id.indexableLayout);
        getHostActivity();
        this.indexableLayout.setLayoutManager(new LinearLayoutManager());
        this.adapter = new AppLockAdapter(this, (byte) 1);
        this.indexableLayout.setAdapter(this.adapter);
        return inflate;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        Arrays.toString(iArr);
        if (i == 2222) {
            SearchHistoryCallback callback = SearchHistoryCallback.getInstance();
            callback.installedApps = InstalledApps.getInstalledPackages(getHostActivity(), false);
            checkInstalledAppsPermission();
        }
    }
}
