/*
 * Runs a one-tap repair screen that stops this app's secondary processes, clears settings caches
 * and shows three-stage progress. A button tap switches the UI into its running state and starts a
 * ScreenTask on a new thread. runRepair sleeps between stages, so it must run off the UI thread.
 * It kills each matching process, waits for it to exit, and calls advanceProgress three times with
 * a cache clear after the first call. advanceProgress bumps the shared progress counter and posts
 * showRepairProgress to the UI thread, which sets repairing and repairDone so that the next tap
 * closes the screen.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.app.ActivityManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.welrovex.chaos.plugin.ipc.CActivityManager;

import java.util.List;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Random;

import unnamed.ScreenTask;
import unnamed.OneKeyRepairBinding;
import unnamed.ErrorReporter;
import unnamed.SetUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class OneKeyRepairActivity extends BaseActivity<OneKeyRepairBinding> implements View.OnClickListener {
    /**
     * Zero serves both as the initial progress value and as the lowest pid that is not worth
     * waiting on.
     */
    public static final int NO_VALUE = 0;
    /**
     * Process exits are polled every 30 ms for at most 1200 ms, which is about 40 checks per
     * process.
     */
    private static final int PROCESS_EXIT_POLL_MS = 30;
    private static final int PROCESS_EXIT_TIMEOUT_MS = 1200;
    /**
     * Each stage pauses for the 600 ms minimum plus up to 200 ms of jitter.
     */
    private static final int MIN_STAGE_DURATION_MS = 600;
    private static final int STAGE_JITTER_MS = 200;

    public final Random random = new Random();
    /**
     * repairing and repairDone are written only in onClick and showRepairProgress, and both of
     * those run on the UI thread.
     */
    public boolean repairing = false;
    public boolean repairDone = false;
    /**
     * The worker thread increments this counter, and the UI-thread runnable reads it later.
     */
    public int progress = NO_VALUE;

    // Polls until the process's /proc entry is gone or the timeout passes.
    public static void waitForProcessExit(int pid) {
        // Zero or negative pids return at once without polling.
        if (pid <= NO_VALUE) {
            return;
        }
        File procDir = new File(SetUtils.concat(pid, "/proc/"));
        long deadline = System.currentTimeMillis() + PROCESS_EXIT_TIMEOUT_MS;
        // The loop ends when the entry disappears or the deadline passes, and the caller cannot
        // tell which of the two happened.
        while (System.currentTimeMillis() < deadline && procDir.exists()) {
            try {
                Thread.sleep(PROCESS_EXIT_POLL_MS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so that code further up still sees the interrupt,
                // and waiting stops early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn) {
            // Once a run has finished, the same button, now labelled OK, closes the screen.
            if (repairDone) {
                finish();
                return;
            }
            // Taps are ignored while a run is in progress, which backs up disabling the button.
            if (repairing) {
                return;
            }
            repairing = true;
            // Progress is reset so that the percentage starts again from 0%.
            progress = NO_VALUE;
            binding.btn.setEnabled(false);
            binding.btn.setText(R.string.repairing);
            binding.pbSpinner.setVisibility(View.VISIBLE);
            binding.tvStateTitle.setText(R.string.repair_state_running_title);
            binding.tvStateDesc.setText(R.string.repair_state_running_desc);
            binding.llProgress.setVisibility(View.VISIBLE);
            binding.tvComplete.setVisibility(View.GONE);
            // The ScreenTask gets this activity and selector 19 and runs on its own thread, which
            // keeps the UI thread free.
            new Thread(new ScreenTask(this, (byte) 19)).start();
        }
    }

    // Posts the progress update, then pauses a random 600-800 ms so each stage stays visible.
    public final void advanceProgress(final int maxProgress) {
        // The increment happens before the post, so the posted runnable reads whatever value
        // progress holds when it runs.
        progress++;
        runOnUiThread(() -> showRepairProgress(maxProgress));
        try {
            // The delay works out as follows: nextDouble lies in [0,1), so 0.5 gives
            // 0.5*201+600=700.5, which truncates to 700 ms. Math.max keeps the result at no less
            // than 600.
            Thread.sleep(Math.max((long) ((random.nextDouble() * (STAGE_JITTER_MS + 1)) + MIN_STAGE_DURATION_MS), MIN_STAGE_DURATION_MS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_one_key_repair, null, false);
        // missingId always holds the ID currently being looked up, so a failed lookup reports that
        // view's resource name.
        int missingId = R.id.btn;
        TextView btn = (TextView) ViewFinder.findChildViewById(R.id.btn, view);
        if (btn != null) {
            missingId = R.id.iv_back;
            // iv_back must exist, but it is not passed to the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                missingId = R.id.ll_progress;
                LinearLayout llProgress = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_progress, view);
                if (llProgress != null) {
                    missingId = R.id.pb_spinner;
                    ProgressBar pbSpinner = (ProgressBar) ViewFinder.findChildViewById(R.id.pb_spinner, view);
                    if (pbSpinner != null) {
                        missingId = R.id.tv_complete;
                        TextView tvComplete = (TextView) ViewFinder.findChildViewById(R.id.tv_complete, view);
                        if (tvComplete != null) {
                            missingId = R.id.tv_progress_text;
                            TextView tvProgressText = (TextView) ViewFinder.findChildViewById(R.id.tv_progress_text, view);
                            if (tvProgressText != null) {
                                missingId = R.id.tv_state_desc;
                                TextView tvStateDesc = (TextView) ViewFinder.findChildViewById(R.id.tv_state_desc, view);
                                if (tvStateDesc != null) {
                                    missingId = R.id.tv_state_title;
                                    TextView tvStateTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_state_title, view);
                                    if (tvStateTitle != null) {
                                        missingId = R.id.v_progress_fill;
                                        View vProgressFill = ViewFinder.findChildViewById(R.id.v_progress_fill, view);
                                        if (vProgressFill != null) {
                                            return new OneKeyRepairBinding((LinearLayout) view, btn, llProgress, pbSpinner,
                                                    tvComplete, tvProgressText, tvStateDesc, tvStateTitle, vProgressFill);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view is reported, and null is returned in place of a binding.
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.btn.setOnClickListener(this);
    }

    /**
     * The repair run on its worker thread: stops every clone process (the app's own processes other
     * than this one) and waits for each to go, then drops the settings caches, one stage each, and
     * shows the result.
     */
    public final void runRepair() {
        final int stages = 3;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // If the service or its process list is null, no process is killed, but the three stages
        // still run.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // A process matches when it is not the current one and its name starts with the
                // package name followed by a colon.
                if (info.pid != Process.myPid() && info.processName != null && info.processName.startsWith(getPackageName() + ":")) {
                    // Processes are killed and awaited one at a time, so each can add up to 1200
                    // ms before the first stage appears.
                    Process.killProcess(info.pid);
                    waitForProcessExit(info.pid);
                }
            }
        }
        advanceProgress(stages);
        CActivityManager.clearSettingsCaches();
        advanceProgress(stages);
        advanceProgress(stages);
    }

    /** Shows the stage count reached; at the last stage the run is done and the button closes. */
    public final void showRepairProgress(int maxProgress) {
        // The callers pass 3, so progress 1 gives 100/3=33%, 2 gives 66% and 3 gives 100%.
        // Math.min caps the value if progress ever exceeds the maximum.
        int percent = Math.min(100, progress * 100 / maxProgress);
        binding.tvProgressText.setText(percent + "%");
        ViewGroup.LayoutParams lp = binding.vProgressFill.getLayoutParams();
        // The fill width scales the container's current pixel width; with a 600 px container, 66%
        // gives 396 px.
        lp.width = binding.llProgress.getWidth() * percent / 100;
        binding.vProgressFill.setLayoutParams(lp);
        // Using >= means completion is reached as soon as progress hits the maximum.
        if (progress >= maxProgress) {
            repairing = false;
            repairDone = true;
            binding.pbSpinner.setVisibility(View.GONE);
            binding.tvComplete.setVisibility(View.VISIBLE);
            binding.tvStateTitle.setText(R.string.successfull_repaired);
            binding.tvStateDesc.setVisibility(View.GONE);
            binding.btn.setEnabled(true);
            binding.btn.setText(R.string.ok);
        }
    }
}
