/*
 * Holder with no logic that parseStubIntent fills from a stub intent's type and extras, using -1
 * for a missing userId and 0 for the two missing task ints.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;

/** What StubIntents.parseStubIntent reads back from a stub activity's intent. */
public final class StubInfo {
    public int userId;
    public Intent intent;
    public ComponentName componentName;
    public ComponentInfo componentInfo;
    public String callerPkg;
    public String callerActivity;
    public String affinity;
    public Intent taskRoot;
    public int clearTarget;
    public int callerTaskId;
}
