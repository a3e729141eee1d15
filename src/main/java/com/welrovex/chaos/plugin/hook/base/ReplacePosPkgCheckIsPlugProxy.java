/*
 * Replaces the package argument at one position with the host package only when that package is
 * installed for the current user, then lets the real call run unchanged.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class ReplacePosPkgCheckIsPlugProxy extends MethodProxy {

	private int position;

	public ReplacePosPkgCheckIsPlugProxy(int i) {
		this.position = i;
	}

	@Override
	public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
		return super.afterInvoke(who, method, args, result);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		// The position may be negative to count from the end of the argument array.
		replacePkgArgIfPlugin(args, position);
		return super.beforeInvoke(who, method, args);
	}
}
