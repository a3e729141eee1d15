/*
 * Stub activity that calls the ActivityStub base setup and then finishes at once, in both onCreate
 * overloads. The nested P0 to P99 add no members; they differ from DialogStub only in class name,
 * which gives one hundred distinct classes with identical behaviour.
 */
package com.welrovex.chaos.plugin.stub;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Stub activity that finishes as soon as it is created.
 */
public class DialogStub extends ActivityStub {


    /**
     * Android calls this overload only for activities declared to persist across reboots; it runs
     * the base first and then finishes, just as the plain overload does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        finish();
    }

    /**
     * Pass-through to ActivityStub with nothing added.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pass-through to ActivityStub with nothing added.
     */
    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Normal creation path. Because finish follows the base call, the base still completes its own
     * onCreate work before the activity closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }


    /**
     * P0 to P99 inherit everything from DialogStub and override nothing, so a change to DialogStub
     * applies to all of them alike.
     */
    public static class P0 extends DialogStub {
    }

    public static class P1 extends DialogStub {
    }

    public static class P2 extends DialogStub {
    }

    public static class P3 extends DialogStub {
    }

    public static class P4 extends DialogStub {
    }

    public static class P5 extends DialogStub {
    }

    public static class P6 extends DialogStub {
    }

    public static class P7 extends DialogStub {
    }

    public static class P8 extends DialogStub {
    }

    public static class P9 extends DialogStub {
    }

    public static class P10 extends DialogStub {
    }

    public static class P11 extends DialogStub {
    }

    public static class P12 extends DialogStub {
    }

    public static class P13 extends DialogStub {
    }

    public static class P14 extends DialogStub {
    }

    public static class P15 extends DialogStub {
    }

    public static class P16 extends DialogStub {
    }

    public static class P17 extends DialogStub {
    }

    public static class P18 extends DialogStub {
    }

    public static class P19 extends DialogStub {
    }

    public static class P20 extends DialogStub {
    }

    public static class P21 extends DialogStub {
    }

    public static class P22 extends DialogStub {
    }

    public static class P23 extends DialogStub {
    }

    public static class P24 extends DialogStub {
    }

    public static class P25 extends DialogStub {
    }

    public static class P26 extends DialogStub {
    }

    public static class P27 extends DialogStub {
    }

    public static class P28 extends DialogStub {
    }

    public static class P29 extends DialogStub {
    }

    public static class P30 extends DialogStub {
    }

    public static class P31 extends DialogStub {
    }

    public static class P32 extends DialogStub {
    }

    public static class P33 extends DialogStub {
    }

    public static class P34 extends DialogStub {
    }

    public static class P35 extends DialogStub {
    }

    public static class P36 extends DialogStub {
    }

    public static class P37 extends DialogStub {
    }

    public static class P38 extends DialogStub {
    }

    public static class P39 extends DialogStub {
    }

    public static class P40 extends DialogStub {
    }

    public static class P41 extends DialogStub {
    }

    public static class P42 extends DialogStub {
    }

    public static class P43 extends DialogStub {
    }

    public static class P44 extends DialogStub {
    }

    public static class P45 extends DialogStub {
    }

    public static class P46 extends DialogStub {
    }

    public static class P47 extends DialogStub {
    }

    public static class P48 extends DialogStub {
    }

    public static class P49 extends DialogStub {
    }

    public static class P50 extends DialogStub {
    }

    public static class P51 extends DialogStub {
    }

    public static class P52 extends DialogStub {
    }

    public static class P53 extends DialogStub {
    }

    public static class P54 extends DialogStub {
    }

    public static class P55 extends DialogStub {
    }

    public static class P56 extends DialogStub {
    }

    public static class P57 extends DialogStub {
    }

    public static class P58 extends DialogStub {
    }

    public static class P59 extends DialogStub {
    }

    public static class P60 extends DialogStub {
    }

    public static class P61 extends DialogStub {
    }

    public static class P62 extends DialogStub {
    }

    public static class P63 extends DialogStub {
    }

    public static class P64 extends DialogStub {
    }

    public static class P65 extends DialogStub {
    }

    public static class P66 extends DialogStub {
    }

    public static class P67 extends DialogStub {
    }

    public static class P68 extends DialogStub {
    }

    public static class P69 extends DialogStub {
    }

    public static class P70 extends DialogStub {
    }

    public static class P71 extends DialogStub {
    }

    public static class P72 extends DialogStub {
    }

    public static class P73 extends DialogStub {
    }

    public static class P74 extends DialogStub {
    }

    public static class P75 extends DialogStub {
    }

    public static class P76 extends DialogStub {
    }

    public static class P77 extends DialogStub {
    }

    public static class P78 extends DialogStub {
    }

    public static class P79 extends DialogStub {
    }

    public static class P80 extends DialogStub {
    }

    public static class P81 extends DialogStub {
    }

    public static class P82 extends DialogStub {
    }

    public static class P83 extends DialogStub {
    }

    public static class P84 extends DialogStub {
    }

    public static class P85 extends DialogStub {
    }

    public static class P86 extends DialogStub {
    }

    public static class P87 extends DialogStub {
    }

    public static class P88 extends DialogStub {
    }

    public static class P89 extends DialogStub {
    }

    public static class P90 extends DialogStub {
    }

    public static class P91 extends DialogStub {
    }

    public static class P92 extends DialogStub {
    }

    public static class P93 extends DialogStub {
    }

    public static class P94 extends DialogStub {
    }

    public static class P95 extends DialogStub {
    }

    public static class P96 extends DialogStub {
    }

    public static class P97 extends DialogStub {
    }

    public static class P98 extends DialogStub {
    }

    public static class P99 extends DialogStub {
    }
}
