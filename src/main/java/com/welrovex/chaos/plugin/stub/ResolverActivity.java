package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.plugin.IPlugClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine's own "open with" list for a clone: the activities able to handle an intent (the
 * caller's extra intents first), shown as a list; the one picked is started from the clone that
 * asked (through its client binder, for its result token), or from here when that fails.
 * Subclasses (ChooserActivityStub) hear the pick in onComponentChosen.
 */
public class ResolverActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    /** What CStub.createResolverIntent packs: the clone's user, its client binder and result token. */
    public static class StubResolver {
        public final int userId;
        public final IBinder client;
        public final IBinder resultTo;

        public StubResolver(int userId, IBinder client, IBinder resultTo) {
            this.userId = userId;
            this.client = client;
            this.resultTo = resultTo;
        }
    }

    public StubResolver stubResolver;
    public Intent targetIntent;
    public final ArrayList<Intent> choices = new ArrayList<>();
    public final ArrayList<CharSequence> labels = new ArrayList<>();
    public AlertDialog dialog;

    /** The pick, before it is started; nothing by default. */
    public void onComponentChosen(ComponentName cn) {
    }

    public void initResolver(Bundle savedInstanceState, Intent intent, CharSequence title, Intent[] initialIntents,
                             boolean alwaysUseOption) {
        super.onCreate(savedInstanceState);
        stubResolver = CStub.getResolverStubData(getIntent());
        targetIntent = new Intent(intent);
        targetIntent.setComponent(null);
        PackageManager pm = getPackageManager();
        if (initialIntents != null) {
            for (Intent initial : initialIntents) {
                if (initial == null) {
                    continue;
                }
                ActivityInfo info = initial.resolveActivityInfo(pm, 0);
                if (info == null) {
                    continue;
                }
                CharSequence label = initial instanceof LabeledIntent
                        ? ((LabeledIntent) initial).loadLabel(pm) : info.loadLabel(pm);
                Intent choice = new Intent(initial);
                choice.setComponent(new ComponentName(info.packageName, info.name));
                choices.add(choice);
                labels.add(label);
            }
        }
        List<ResolveInfo> list = pm.queryIntentActivities(targetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null) {
            if (list.size() > 1) {
                Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
            }
            for (ResolveInfo ri : list) {
                ActivityInfo info = ri.activityInfo;
                if (info == null || getPackageName().equals(info.packageName)) {
                    continue;
                }
                Intent choice = new Intent(targetIntent);
                choice.setComponent(new ComponentName(info.packageName, info.name));
                choices.add(choice);
                labels.add(ri.loadLabel(pm));
            }
        }
        if (choices.isEmpty()) {
            finish();
            return;
        }
        if (choices.size() == 1) {
            startChoice(0);
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(labels.toArray(new CharSequence[0]), this)
                .setOnCancelListener(this)
                .show();
    }

    public void startChoice(int which) {
        Intent choice = choices.get(which);
        onComponentChosen(choice.getComponent());
        boolean started = false;
        if (stubResolver != null && stubResolver.client != null) {
            try {
                started = IPlugClient.Stub.asInterface(stubResolver.client).startPlugin(stubResolver.resultTo, choice, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!started) {
            try {
                choice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(choice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        startChoice(which);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
