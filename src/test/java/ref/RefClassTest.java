package ref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityThreadReflection;
import unnamed.IntentReflection;

@RunWith(RobolectricTestRunner.class)
public class RefClassTest {

    @Test
    public void mirrorBindsHiddenMembersOfTheRealClass() {
        Object thread = ref.android.app.ActivityThread.currentActivityThread.invoke();
        assertNotNull(thread);
        // the unnamed holder binds through the same loader to the same members
        assertSame(thread, ActivityThreadReflection.currentActivityThread.invoke());
        assertSame(RuntimeEnvironment.getApplication(), ActivityThreadReflection.mInitialApplication.get(thread));
        assertEquals(Integer.valueOf(159), ref.android.app.ActivityThread.H.EXECUTE_TRANSACTION.get());
    }

    @Test
    public void absentTargetsLeaveTheFieldsNull() {
        // class gone from this Android
        assertNull(ref.android.app.ApplicationThreadNative.TYPE);
        assertNull(ref.android.app.ApplicationThreadNative.asInterface);
        // class present, member gone
        assertNotNull(ref.android.app.ActivityThread.H.TYPE);
        assertNull(ref.android.app.ActivityThread.H.LAUNCH_ACTIVITY);
    }

    @Test
    public void annotatedParameterTypesPickTheOverload() {
        Intent intent = new Intent();
        IBinder binder = new Binder();
        IntentReflection.putExtra.invoke(intent, "b", binder);
        assertSame(binder, IntentReflection.getIBinderExtra.invoke(intent, "b"));
    }
}
