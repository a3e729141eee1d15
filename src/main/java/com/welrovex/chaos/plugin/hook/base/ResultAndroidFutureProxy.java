/*
 * Extends ResultProxy for calls that report results through AndroidFuture. If an AndroidFuture
 * argument is present and complete is available, it completes that future with the fixed result
 * and returns complete's return value. Otherwise, if the method returns an AndroidFuture, it
 * returns a future already completed with the fixed result. In every case the real method is
 * skipped.
 */
package com.welrovex.chaos.plugin.hook.base;

import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

public class ResultAndroidFutureProxy extends ResultProxy {

	public ResultAndroidFutureProxy(Object result) {
		super(result);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		boolean result = super.beforeInvoke(who, method, args);
		if (BuildCompat.hasAndroidFutureArgs()) {
			int idx = this.indexOfArg(args, ref.com.android.internal.infra.AndroidFuture.TYPE);
			if (idx != -1 && ref.com.android.internal.infra.AndroidFuture.complete != null) {
				return this.setResult(ref.com.android.internal.infra.AndroidFuture.complete.invoke(args[idx], getResult()));
			}
		}
		if (BuildCompat.hasAndroidFutureResults() && ref.com.android.internal.infra.AndroidFuture.TYPE != null
				&& method.getReturnType() == ref.com.android.internal.infra.AndroidFuture.TYPE) {
			try {
				if (ref.com.android.internal.infra.AndroidFuture.completedFuture != null) {
					return setResult(ref.com.android.internal.infra.AndroidFuture.completedFuture.invoke(getResult()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
