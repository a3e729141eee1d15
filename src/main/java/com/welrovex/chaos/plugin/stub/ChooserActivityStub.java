/*
 * Stands in for the system app chooser. onCreate unpacks the original ACTION_CHOOSER intent
 * carried under "stub.intent" and takes the target intent, title and initial intents from its
 * extras. It hands them to initResolver from ResolverActivity. When a component is picked,
 * onComponentChosen reports it through the caller's chosen-component IntentSender, if one was
 * supplied.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Objects;

public class ChooserActivityStub extends ResolverActivity {
    public static String cachedString;
    /**
     * Caller's EXTRA_CHOSEN_COMPONENT_INTENT_SENDER; null when none was supplied, in which case
     * picks are not reported.
     */
    public IntentSender chosenComponentSender;

    /** Whether an activity start is the system's app chooser (Intent.createChooser). */
    public static boolean isChooserIntent(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent stubIntent = getIntent();
        Intent targetIntent = stubIntent.getParcelableExtra("stub.intent");

        chosenComponentSender = targetIntent.getParcelableExtra(
                Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
        Objects.toString(chosenComponentSender);
        Intent intent = null;
        Object targetParcelable = targetIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        // A missing or non-Intent EXTRA_INTENT ends the screen; super.onCreate(null) still runs
        // because an Activity must call it before returning.
        if (!(targetParcelable instanceof Intent)) {
            finish();
            super.onCreate(null);
            return;
        }
        intent = (Intent) targetParcelable;

        CharSequence title = targetIntent.getCharSequenceExtra(Intent.EXTRA_TITLE);
        if (title == null) {
            // Fallback title when the caller gave none.
            title = "选择要执行的操作";
        }

        Intent[] initialIntents = null;
        Parcelable[] pa = targetIntent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        if (pa != null) {
            initialIntents = new Intent[pa.length];
            for (int i = 0; i < pa.length; i++) {
                // A single non-Intent element in EXTRA_INITIAL_INTENTS aborts the whole chooser
                // the same way.
                if (!(pa[i] instanceof Intent)) {
                    finish();
                    super.onCreate(null);
                    return;
                }
                initialIntents[i] = (Intent) pa[i];
            }
        }
        initResolver(savedInstanceState, intent, title, initialIntents, false);
    }

    @Override
    public final void onComponentChosen(ComponentName cn) {
        // Sends RESULT_OK with EXTRA_CHOSEN_COMPONENT; send failures are ignored.
        if (chosenComponentSender != null && cn != null) {
            try {
                chosenComponentSender.sendIntent(this, Activity.RESULT_OK,
                        new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, cn),
                        null, null);
            } catch (IntentSender.SendIntentException e) {
                // Nothing we can do about this.
            }
        }
    }
}
