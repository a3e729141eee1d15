/*
 * Hooks a binder interface so that its query method goes through a MethodProxy of kind 9.
 */
package unnamed;

import android.os.IInterface;

public final class QueryStub extends HookBase {

    public static final int ID = 0;

    public QueryStub(IInterface iInterface, String str, String str2) {
        super(iInterface, str, str2);
    }

    @Override // unnamed.HookBase
    public final void onBindMethods() {
        // The base bindings are made first, then query is added on top of them.
        super.onBindMethods();
        addMethodProxy("query", new MethodProxy(this, (byte) 9));
    }
}
