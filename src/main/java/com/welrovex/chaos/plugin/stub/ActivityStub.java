/*
 * Supplies 120 launchable activity classes, P0 through P59 and PL0 through PL59, which all inherit
 * one onCreate that drops any saved state and finishes at once. The subclasses declare nothing, so
 * they differ only in their binary names, such as ActivityStub$P7 or ActivityStub$PL7. Each index
 * i has one class in each series.
 */
package com.welrovex.chaos.plugin.stub;

import android.app.Activity;
import android.os.Bundle;

/**
 * The stub activity a clone's activity is started in (ActivityStub$P<i> runs in process ":p<i>",
 * ActivityStub$PL<i> is the one for normal orientations). InstrumentationProxy and HCallbackProxy
 * put the clone's real activity in its place before it is created; when this onCreate runs, no
 * real activity could be restored and the stub finishes.
 */
public class ActivityStub extends Activity {

    /**
     * onCreate is the only method ActivityStub overrides; all other lifecycle behaviour comes from
     * Activity itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null is passed instead of savedInstanceState, so Activity restores no saved fragments or
        // view state into this stub. super.onCreate must still run, because Activity throws if a
        // subclass's onCreate returns without calling it.
        super.onCreate(null);
        // Calling finish inside onCreate makes Android go straight to onDestroy, skipping onStart
        // and onResume, so the stub never becomes visible.
        finish();
    }

    /**
     * A public static nested class gets an implicit public no-argument constructor, which Android
     * needs in order to create an activity from its class name.
     */
    public static class P0 extends ActivityStub {
    }

    public static class P1 extends ActivityStub {
    }

    public static class P2 extends ActivityStub {
    }

    public static class P3 extends ActivityStub {
    }

    public static class P4 extends ActivityStub {
    }

    public static class P5 extends ActivityStub {
    }

    public static class P6 extends ActivityStub {
    }

    public static class P7 extends ActivityStub {
    }

    public static class P8 extends ActivityStub {
    }

    public static class P9 extends ActivityStub {
    }

    /**
     * From here the suffix has two digits; numbering in each series runs from 0 to 59 without
     * gaps.
     */
    public static class P10 extends ActivityStub {
    }

    public static class P11 extends ActivityStub {
    }

    public static class P12 extends ActivityStub {
    }

    public static class P13 extends ActivityStub {
    }

    public static class P14 extends ActivityStub {
    }

    public static class P15 extends ActivityStub {
    }

    public static class P16 extends ActivityStub {
    }

    public static class P17 extends ActivityStub {
    }

    public static class P18 extends ActivityStub {
    }

    public static class P19 extends ActivityStub {
    }

    /**
     * None of these subclasses overrides onCreate, so a change to ActivityStub.onCreate changes
     * all 120 at once.
     */
    public static class P20 extends ActivityStub {
    }

    public static class P21 extends ActivityStub {
    }

    public static class P22 extends ActivityStub {
    }

    public static class P23 extends ActivityStub {
    }

    public static class P24 extends ActivityStub {
    }

    public static class P25 extends ActivityStub {
    }

    public static class P26 extends ActivityStub {
    }

    public static class P27 extends ActivityStub {
    }

    public static class P28 extends ActivityStub {
    }

    public static class P29 extends ActivityStub {
    }

    /**
     * Renaming or renumbering a subclass changes its binary name, for example ActivityStub$P30.
     */
    public static class P30 extends ActivityStub {
    }

    public static class P31 extends ActivityStub {
    }

    public static class P32 extends ActivityStub {
    }

    public static class P33 extends ActivityStub {
    }

    public static class P34 extends ActivityStub {
    }

    public static class P35 extends ActivityStub {
    }

    public static class P36 extends ActivityStub {
    }

    public static class P37 extends ActivityStub {
    }

    public static class P38 extends ActivityStub {
    }

    public static class P39 extends ActivityStub {
    }

    public static class P40 extends ActivityStub {
    }

    public static class P41 extends ActivityStub {
    }

    public static class P42 extends ActivityStub {
    }

    public static class P43 extends ActivityStub {
    }

    public static class P44 extends ActivityStub {
    }

    public static class P45 extends ActivityStub {
    }

    public static class P46 extends ActivityStub {
    }

    public static class P47 extends ActivityStub {
    }

    public static class P48 extends ActivityStub {
    }

    /**
     * The nested classes are independent of one another, so removing one leaves the other names
     * unchanged.
     */
    public static class P49 extends ActivityStub {
    }

    public static class P50 extends ActivityStub {
    }

    public static class P51 extends ActivityStub {
    }

    public static class P52 extends ActivityStub {
    }

    public static class P53 extends ActivityStub {
    }

    public static class P54 extends ActivityStub {
    }

    public static class P55 extends ActivityStub {
    }

    public static class P56 extends ActivityStub {
    }

    public static class P57 extends ActivityStub {
    }

    public static class P58 extends ActivityStub {
    }

    /**
     * Last of the 60 P classes.
     */
    public static class P59 extends ActivityStub {
    }

    /**
     * The PL series reuses the same indices, 0 to 59, as the P series.
     */
    public static class PL0 extends ActivityStub {
    }

    public static class PL1 extends ActivityStub {
    }

    public static class PL2 extends ActivityStub {
    }

    public static class PL3 extends ActivityStub {
    }

    public static class PL4 extends ActivityStub {
    }

    public static class PL5 extends ActivityStub {
    }

    public static class PL6 extends ActivityStub {
    }

    public static class PL7 extends ActivityStub {
    }

    public static class PL8 extends ActivityStub {
    }

    public static class PL9 extends ActivityStub {
    }

    /**
     * Like P10, PL10 is the first two-digit name in its series.
     */
    public static class PL10 extends ActivityStub {
    }

    public static class PL11 extends ActivityStub {
    }

    public static class PL12 extends ActivityStub {
    }

    public static class PL13 extends ActivityStub {
    }

    public static class PL14 extends ActivityStub {
    }

    public static class PL15 extends ActivityStub {
    }

    public static class PL16 extends ActivityStub {
    }

    public static class PL17 extends ActivityStub {
    }

    public static class PL18 extends ActivityStub {
    }

    public static class PL19 extends ActivityStub {
    }

    public static class PL20 extends ActivityStub {
    }

    public static class PL21 extends ActivityStub {
    }

    public static class PL22 extends ActivityStub {
    }

    public static class PL23 extends ActivityStub {
    }

    public static class PL24 extends ActivityStub {
    }

    public static class PL25 extends ActivityStub {
    }

    public static class PL26 extends ActivityStub {
    }

    public static class PL27 extends ActivityStub {
    }

    public static class PL28 extends ActivityStub {
    }

    public static class PL29 extends ActivityStub {
    }

    /**
     * Each PL class is as empty as its P counterpart, so both series run the same onCreate.
     */
    public static class PL30 extends ActivityStub {
    }

    public static class PL31 extends ActivityStub {
    }

    public static class PL32 extends ActivityStub {
    }

    public static class PL33 extends ActivityStub {
    }

    public static class PL34 extends ActivityStub {
    }

    public static class PL35 extends ActivityStub {
    }

    public static class PL36 extends ActivityStub {
    }

    public static class PL37 extends ActivityStub {
    }

    public static class PL38 extends ActivityStub {
    }

    public static class PL39 extends ActivityStub {
    }

    public static class PL40 extends ActivityStub {
    }

    public static class PL41 extends ActivityStub {
    }

    public static class PL42 extends ActivityStub {
    }

    public static class PL43 extends ActivityStub {
    }

    public static class PL44 extends ActivityStub {
    }

    public static class PL45 extends ActivityStub {
    }

    public static class PL46 extends ActivityStub {
    }

    public static class PL47 extends ActivityStub {
    }

    public static class PL48 extends ActivityStub {
    }

    public static class PL49 extends ActivityStub {
    }

    public static class PL50 extends ActivityStub {
    }

    public static class PL51 extends ActivityStub {
    }

    public static class PL52 extends ActivityStub {
    }

    public static class PL53 extends ActivityStub {
    }

    public static class PL54 extends ActivityStub {
    }

    public static class PL55 extends ActivityStub {
    }

    public static class PL56 extends ActivityStub {
    }

    public static class PL57 extends ActivityStub {
    }

    public static class PL58 extends ActivityStub {
    }

    /**
     * Last of the 60 PL classes; it closes the second series at the same index as the first.
     */
    public static class PL59 extends ActivityStub {
    }
}
