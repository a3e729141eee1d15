/*
 * Behaves like ReplacePosPkgProxy, but if the call throws any Exception it prints the exception
 * and returns the fallback value given at construction.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class ReplacePosPkgUncautghtProxy extends ReplacePosPkgProxy {

	Object fallbackResult;

	public ReplacePosPkgUncautghtProxy(int i, Object fallbackResult) {
		super(i);
		this.fallbackResult = fallbackResult;
		
	}

	@Override
	public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
		try {
			return super.invokeMethod(who, method, args);
		} catch (Exception e) {
			e.printStackTrace();
			return fallbackResult;
		}
	}
}
