package com.welrovex.chaos.plugin.hook.android.content.badge;

import android.content.Intent;

/** A launcher's badge broadcast format: reads the package, class and count a broadcast carries. */
public interface IBadge {
    CBadgeInfo parseIntent(Intent intent);
}
