package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.Prefs;
import unnamed.SystemFloatWindow;

/** Bubble mode: the floating bubble the main screen puts up, its panel of clones and the panel's way home. */
@RunWith(RobolectricTestRunner.class)
public class BubbleModeTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void tappedBubbleOpensThePanelWhoseHomeBringsBackTheMainScreen() throws Exception {
        Prefs.putInt(1, "IS_OPEN_FLOAT"); // bubble mode was turned on earlier
        StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        SystemFloatWindow bubble = SystemFloatWindow.getInstance();
        View logo = (View) bubble.logoView;
        assertTrue(bubble.logoAdded);

        touch(logo, MotionEvent.ACTION_DOWN);
        touch(logo, MotionEvent.ACTION_UP);
        View panel = (View) bubble.migrationHolder;
        assertNotNull(panel);
        RecyclerView clones = panel.findViewById(R.id.recyclerView);
        assertNotNull(clones.getAdapter());
        assertNull(bubble.logoView); // the bubble gives way to its panel

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        panel.findViewById(R.id.rl_go_home).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
