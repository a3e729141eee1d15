package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

/**
 * Rewrites the last String argument (the calling package of the call) to the host package. The
 * service is still called afterwards.
 */
public class ReplaceLastPkgProxy extends MethodProxy {

	public ReplaceLastPkgProxy() {
	}

	public ReplaceLastPkgProxy(String methodName) {
		super(methodName);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		if (args != null) {
			int index = args.length - 1;
			while (index > 0 && !(args[index] instanceof String)) {
				index--;
			}
			replacePkgArg(args, index);
		}
		return super.beforeInvoke(who, method, args);
	}
}
