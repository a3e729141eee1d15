package com.welrovex.chaos.plugin.hook.android.os;

/**
 * The Build fields a clone reads. The engine keeps no device profile for a clone (no caller sets
 * one), so the real Build values stay.
 */
public class BuildProxy {

    public static void spoofBuildFields() {
    }
}
