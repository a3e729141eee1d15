/*
 * Skips the real method and returns the fixed value given at construction, which may be null.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class ResultProxy extends MethodProxy {

	private Object result;

	public ResultProxy(Object result) {
		this.result = result;
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		setResult(result);
		return true;
	}
}
