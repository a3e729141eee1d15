/*
 * Boots the app under Robolectric and checks that its app_name string resolves to "Clone App".
 */
package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appResourcesLoad() {
        assertEquals("Clone App", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
