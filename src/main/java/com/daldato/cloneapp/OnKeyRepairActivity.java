/*
 * Runs a one-tap repair of this app's own processes and caches. A tap starts an animation, then a
 * background thread kills each running process except the main one and the ":hs" one, and deletes
 * the external, internal and code cache directories. If an ":hs" process was found, it then kills
 * that process, waits on the fetcher manager and broadcasts MAIN_REINIT. The work is padded to at
 * least four seconds, after which the UI thread restores the static image and button text.
 */
package com.daldato.cloneapp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrovex.chaos.os.CRuntime;
import com.bumptech.glide.Glide;

import java.util.List;

import com.welrovex.chaos.plugin.ipc.CServiceFetcherManager;

import com.welrovex.chaos.tools.utils.FileUtils;

import unnamed.ToastUtil;

public class OnKeyRepairActivity extends BaseActivity {

    /**
     * Blocks overlapping runs: set before the worker starts and cleared in its finally block,
     * whether or not the run succeeded.
     */
    boolean repairing = false;
    @BindView(R.id.btn)
    TextView tvBtn;
    @BindView(R.id.iv)
    ImageView iv;

    private void startRepair() {
        if (repairing)
            return;
        repairing = true;

        Glide.with(this).load(R.drawable.yjxf_dynamic).into(iv);
        tvBtn.setText(R.string.repairing);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    long t = System.currentTimeMillis();
                    //杀掉所有进程
                    ActivityManager activityManager = (ActivityManager) CRuntime.context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

                    String packageName = CRuntime.context.getPackageName();
                    String hsProcess = packageName + ":hs";
                    // Stays -1 when no ":hs" process is running, which skips the later kill, wait
                    // and broadcast.
                    int hsProcessPid = -1;
                    for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                        int pid = info.pid;
                        // The main process is skipped so this screen's own process keeps running.
                        if (packageName.equals(info.processName)) {
                            continue;
                        }
                        if (hsProcess.equals(info.processName)) {
                            hsProcessPid = info.pid;
                            continue;
                        }
                        Process.killProcess(info.pid);
                        Thread.sleep(100);
                        Process.killProcess(info.pid);
                    }
                    FileUtils.deleteQuietly(getExternalCacheDir());
                    FileUtils.deleteQuietly(getCacheDir());
                    FileUtils.deleteQuietly(getCodeCacheDir());
                    // Runs only after the caches are deleted, so the broadcast follows the
                    // cleanup.
                    if (hsProcessPid != -1) {
                        Process.killProcess(hsProcessPid);
                        Thread.sleep(100);
                        CServiceFetcherManager.waitForFetcher();
                        sendBroadcast(new Intent("MAIN_REINIT"));
                    }

                    long delta = System.currentTimeMillis() - t;
                    // Pads the run to four seconds: work taking 1500 ms sleeps 2500 ms more; work
                    // over 4000 ms does not sleep.
                    if (delta < 4000)
                        Thread.sleep(4000 - delta);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    repairing = false;
                    final boolean ok = success;
                    // The views are changed here because this code runs on the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ok)
                                ToastUtil.show(getString(R.string.successfull_repaired), 80);
                            iv.setImageResource(R.drawable.yjxf_static);
                            tvBtn.setText(R.string.start_one_key_repair);
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick(R.id.btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                startRepair();
                break;
        }
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_on_key_repair, null, false);
        // The binding returns the root inflated without a parent.
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binds the annotated view fields and the click handler against the inflated root.
        new OnKeyRepairActivity_ViewBinding(this, binding.getRoot());
    }
}
