/*
 * Shows a full-width notice window at the bottom of the screen that does not take input focus,
 * then posts a task to run three seconds after creation.
 */
package com.daldato.cloneapp.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.daldato.cloneapp.R;

import unnamed.ActivityRunner;

public class TipFoundCloneAppActivity extends LanBaseActivity {
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tip_found_cloneapp);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // FLAG_NOT_FOCUSABLE keeps key input focus away from this window.
        layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        ActivityRunner runnable = new ActivityRunner(this, (byte) 16);
        // The delay counts from onCreate; the handler uses the looper of the thread that created
        // the activity.
        handler.postDelayed(runnable, 3000);
    }
}
