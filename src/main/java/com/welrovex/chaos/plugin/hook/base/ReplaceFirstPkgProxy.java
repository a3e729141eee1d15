package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

/**
 * Rewrites the first String argument (the calling package of the call) to the host package. The
 * service is still called afterwards.
 */
public class ReplaceFirstPkgProxy extends MethodProxy {

	public ReplaceFirstPkgProxy() {
	}

	public ReplaceFirstPkgProxy(String methodName) {
		super(methodName);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		int index = indexOfArg(args, String.class);
		replacePkgArg(args, index < 0 ? 0 : index);
		return super.beforeInvoke(who, method, args);
	}
}
