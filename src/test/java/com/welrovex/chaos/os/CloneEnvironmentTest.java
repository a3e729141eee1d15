package com.welrovex.chaos.os;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A clone's place in the engine: its configured level. */
@RunWith(RobolectricTestRunner.class)
public class CloneEnvironmentTest {

    /** A package set in the level table reports that level; one not set reports 0. */
    @Test
    public void configuredPackageLevelIsReported() {
        assertEquals(5, CBlockSettings.getPackageLevel("com.baidu.tieba"));
        assertEquals(0, CBlockSettings.getPackageLevel("com.example.unset"));
    }
}
