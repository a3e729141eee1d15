/*
 * Method hook that, after the base hook succeeds, records a SyncNotedAppOp built from the
 * intercepted call's own arguments.
 */
package unnamed;

import android.app.SyncNotedAppOp;

import java.lang.reflect.Method;

public final class NotedAppOpHook extends MethodHook
{
	public final byte nameArgIndex;
	
	public NotedAppOpHook(final String name, final int uidArgIndex, final int packageArgIndex, final int opArgIndex, final int nameArgIndex) {
		super(name);
		this.uidArgIndex = (byte)uidArgIndex;
		this.packageArgIndex = (byte)packageArgIndex;
		this.opArgIndex = opArgIndex;
		this.rewriteArgs = true;
		this.nameArgIndex = (byte)nameArgIndex;
	}
	
	@Override
	public final boolean invoke(final Object target, final Method method, final Object[] array) {
		final boolean result = super.invoke(target, method, array);
		if (result && VersionUtils.supportsSyncNotedAppOp() && opMode != null) {
            final Integer value = (Integer)array[opArgIndex];
            value.getClass();
			String tag;
			if (nameArgIndex != -1) {
				tag = (String)array[nameArgIndex];
			}
			else {
				tag = null;
			}
			final ConstructorRef ctor = ConstructorHolder.ctor;
			if (ctor != null) {
				final SyncNotedAppOp create = (SyncNotedAppOp) ctor.newInstance((Object)opMode, (Object)value, (Object)tag, (Object)null);
				setSyncNotedAppOp(create);
			}
		}
		return result;
	}
}
