package com.welrovex.dkplat;

import android.app.Activity;
import android.os.Bundle;

import unnamed.MediaActionTask;
import unnamed.PluginEntry;

/**
 * The clean-up screen of one clone (extras "userId" and "pkg"): its processes are stopped and its
 * data, files and cached libraries removed on a worker (MediaActionTask kind 1).
 */
public class PluginCleanActivity extends Activity {
    public PluginEntry plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugin = new PluginEntry(getIntent().getIntExtra("userId", 0), getIntent().getStringExtra("pkg"));
        if (plugin.packageName == null) {
            finish();
            return;
        }
        new Thread(new MediaActionTask(this, System.currentTimeMillis(), (byte) 1)).start();
    }
}
