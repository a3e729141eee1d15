/*
 * Runs the created-package and started-package DAOs on jifen.db after
 * JiFenDBManager.getInstance(app).open() has opened it. Each DAO is checked the same way: has is
 * false before add, add is true the first time and false for a duplicate, and has is true
 * afterwards.
 */
package com.daldato.cloneapp.jifen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Points records: a clone's package is counted once as created and once as started, on jifen.db opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JiFenDaosTest {
    @Test
    public void eachPackageIsRecordedOncePerTable() {
        Application app = RuntimeEnvironment.getApplication();
        JiFenDBManager.getInstance(app).open();
        JiFenPluginCreatedDao created = new JiFenPluginCreatedDao(app);
        JiFenPluginStartedDao started = new JiFenPluginStartedDao(app);
        assertFalse(created.hasCreatedPackage("pkg.one"));
        assertTrue(created.addCreatedPackage("pkg.one"));
        assertFalse(created.addCreatedPackage("pkg.one"));
        assertTrue(created.hasCreatedPackage("pkg.one"));
        // Still false after the created table holds the package, so the two tables are kept apart.
        assertFalse(started.hasStartedPackage("pkg.one"));
        assertTrue(started.addStartedPackage("pkg.one"));
        assertFalse(started.addStartedPackage("pkg.one"));
        assertTrue(started.hasStartedPackage("pkg.one"));
    }
}
