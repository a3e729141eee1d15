/*
 * Before each call, puts the runtime's package name into the argument at the given position, with
 * negative positions counting from the end, and then lets the real method run.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class ReplacePosPkgProxy extends MethodProxy {

	private int position;

	public ReplacePosPkgProxy(int i) {
		this.position = i;
	}

	@Override
	public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
		return super.afterInvoke(who, method, args, result);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		replacePkgArg(args, position);
		return super.beforeInvoke(who, method, args);
	}
}
