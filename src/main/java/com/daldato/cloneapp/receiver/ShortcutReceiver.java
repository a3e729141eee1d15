/*
 * Receives broadcasts and only converts the intent to a string, ignoring the result.
 */
package com.daldato.cloneapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Objects.toString(intent);
    }
}
