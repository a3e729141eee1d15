/*
 * Before each call, sets every listed argument position that holds a String or null to the host
 * package name. The real call still runs, because super.beforeInvoke returns false and no result
 * is set.
 */
package com.welrovex.chaos.plugin.hook.base;

import java.lang.reflect.Method;

public class ReplaceMutiPosPkgProxy extends MethodProxy {

	private int[] positions;

	public ReplaceMutiPosPkgProxy(int... pos) {
		positions = pos;
	}

	@Override
	public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
		return super.afterInvoke(who, method, args, result);
	}

	@Override
	public boolean beforeInvoke(Object who, Method method, Object[] args) {
		if (args != null && positions != null) {
			int pkgPos;
			// Positions follow the replacePkgArg rule: -1 with four args means index 3, and
			// out-of-range or non-String slots are skipped.
			for (int position : positions) {
				pkgPos = position;
				if (pkgPos < 0) {
					pkgPos = pkgPos + args.length;
				}
				if (pkgPos >= 0 && pkgPos < args.length) {
					if (args[pkgPos] == null || args[pkgPos] instanceof String) {
						args[pkgPos] = getHostPackageName();
					}
				}
			}

		}
		return super.beforeInvoke(who, method, args);
	}
}
