/*
 * Runs the normal before, invoke and after sequence, but on any Exception prints it and returns
 * the value given at construction; Errors still propagate.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class IgnoreExceptionProxy extends MethodProxy {

	private Object result;

	public IgnoreExceptionProxy(Object result) {
		this.result = result;
	}

	@Override
	public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
		try {
			return super.invokeMethod(who, method, args);
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
	}
}
