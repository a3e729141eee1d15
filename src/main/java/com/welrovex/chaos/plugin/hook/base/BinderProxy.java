/*
 * Wraps a system service's binder interface in a java.lang.reflect.Proxy so that every call goes
 * through invoke. invoke looks up a MethodProxy by method name and lets it handle the call, or
 * forwards the call to the real interface. The constructor builds the proxy from the interfaces of
 * the real object's class and its superclasses. It can wrap the proxy in an IBinderImpl and store
 * that in ServiceManager's cache under the service name, and then it asks the subclass to register
 * its hooks through addMethodProxies. When CLog is enabled, calls are logged with their arguments,
 * their result or the unwrapped exception, and failures are rethrown unchanged, checked or not.
 */
package com.welrovex.chaos.plugin.hook.base;

import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import com.welrovex.chaos.plugin.hook.android.app.IActivityClientControllerProxy;
import com.welrovex.chaos.plugin.hook.android.app.IActivityManagerProxy;
import com.welrovex.chaos.tools.utils.CLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ref.RefStaticMethod;
import ref.android.os.ServiceManager;

public abstract class BinderProxy implements InvocationHandler {

	/**
	 * Set only by createBinderImpl. It stays null when shouldCreateBinderImpl returns false, and
	 * AsBinder then lets asBinder reach the real interface.
	 */
	protected IBinderImpl binderImpl;
	protected String serviceName;
	protected IInterface baseInterface;
	protected IInterface proxyInterface;
	/**
	 * Keyed by method name alone, so overloads share one hook, and a later put under the same name
	 * replaces the earlier hook.
	 */
	protected Map methodProxies = new HashMap();
	public boolean enabled = false;

	/**
	 * Filled by addExtraMethod; as with ignoredMethods, invoke writes no log line for calls to
	 * these names.
	 */
	private Set extraMethodNames = new HashSet();

	/**
	 * Calls to methods with these names produce no log line in invoke.
	 */
	static final Set ignoredMethods = new HashSet();

	static {
		ignoredMethods.add("asBinder");
		ignoredMethods.add("hashCode");
		ignoredMethods.add("toString");
	}

	public BinderProxy(IInterface baseInterface, String serviceName) {
		this(baseInterface, serviceName, false);
	}

	/**
	 * With a null interface the constructor stops early, leaving serviceName, proxyInterface and
	 * binderImpl null with no hooks registered; fetchService returns null when the service is
	 * missing or already wrapped.
	 */
	public BinderProxy(IInterface baseInterface, String serviceName, boolean enabled) {
		this.enabled = enabled;
		this.baseInterface = baseInterface;
		if (baseInterface == null) {
			return;
		}
		this.serviceName = serviceName;
		// Interfaces from the whole superclass chain are passed, so the proxy is an instance of
		// every interface the real object implements and can be cast to the service interface.
		Class[] interfaces = getAllInterfaces(this.baseInterface.getClass());
		this.proxyInterface = (IInterface) Proxy.newProxyInstance(this.baseInterface.getClass().getClassLoader(),
				interfaces, this);
		// binderImpl must exist before cacheService runs, because that is what gets cached;
		// createBinderImpl also registers the asBinder hook before addMethodProxies, so a subclass
		// hook named asBinder would replace it.
		if (shouldCreateBinderImpl()) {
			this.createBinderImpl(this.proxyInterface);
		}

		if (shouldCacheService()) {
			cacheService(serviceName, binderImpl);
		}
		// An exception from addMethodProxies is printed and swallowed, which can leave the proxy
		// with only the hooks added before the failure.
		try {
			addMethodProxies();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Class[] getAllInterfaces(Class clazz) {
		HashSet interfaces = new HashSet();
		collectInterfaces(clazz, interfaces);
		Class[] interfaceArray = new Class[interfaces.size()];
		interfaces.toArray(interfaceArray);
		return interfaceArray;
	}

	/**
	 * Adds each class's directly declared interfaces while walking up to Object; superinterfaces
	 * of those are not added, but the Proxy still implements them through inheritance.
	 */
	public static void collectInterfaces(Class clazz, HashSet set) {
		Class[] interfaces = clazz.getInterfaces();
		if (interfaces.length != 0) {
			set.addAll(Arrays.asList(interfaces));
		}

		if (clazz.getSuperclass() != Object.class) {
			collectInterfaces(clazz.getSuperclass(), set);
		}

	}

	/**
	 * Returns null when no accessor is given, when checkService finds no binder, or when the
	 * binder is already an IBinderImpl, so a service is not wrapped twice; otherwise
	 * getServiceMethod turns the raw binder into the interface.
	 */
	private static IInterface fetchService(RefStaticMethod getServiceMethod, String serviceName) {
		if (getServiceMethod == null) {
			return null;
		} else {
			IBinder rawBinder = ServiceManager.checkService.invoke(serviceName);
			return rawBinder == null || rawBinder instanceof IBinderImpl ? null
					: (IInterface) getServiceMethod.invoke(rawBinder);
		}
	}

	public static int indexOfArgType(Object[] args, Class clazz) {
		return indexOfArgTypeFrom(args, clazz, 0);
	}

	/**
	 * Returns the first index at or after startIndex whose argument is an instance of clazz, or -1
	 * for null args or no match; e.g. args {"a", 5, "b"} with String.class from 1 gives 2.
	 */
	public static int indexOfArgTypeFrom(Object[] args, Class clazz, int startIndex) {
		if (args == null) {
			return -1;
		} else {
			for (int i = startIndex; i < args.length; ++i) {
				if (clazz.isInstance(args[i])) {
					return i;
				}
			}

			return -1;
		}
	}

	public BinderProxy(RefStaticMethod getServiceMethod, String serviceName) {
		this(fetchService(getServiceMethod, serviceName), serviceName);
	}

	protected void addExtraMethod(String methodName) {
		extraMethodNames.add(methodName);
	}

	/**
	 * A hook with a null or empty name is not registered and null is returned; otherwise the
	 * result is the hook that was stored under that name before, or null.
	 */
	public MethodProxy addMethodProxy(MethodProxy methodProxy) {
		if (!TextUtils.isEmpty(methodProxy.getMethodName())) {
			return this.putMethodProxy(methodProxy.getMethodName(), methodProxy);
		}
		return null;
	}

	public MethodProxy putMethodProxy(String name, MethodProxy hook) {
		if (methodProxies.containsKey(name)) {
			getServiceName();
		}
		return (MethodProxy) methodProxies.put(name, hook);
	}

	public abstract String getServiceName();

	public abstract void addMethodProxies();

	public IBinderImpl getBinderImpl() {
		return binderImpl;
	}

	public boolean isVerbose() {
		return false;
	}

	public boolean shouldCreateBinderImpl() {
		return true;
	}

	public boolean shouldCacheService() {
		return true;
	}

	/**
	 * Puts the binder into ServiceManager's static name-to-binder cache, so later lookups of that
	 * name through the cache get the wrapper instead of the real binder.
	 */
	public static void cacheService(String name, IBinder service) {
		ServiceManager.sCache.get().put(name, service);
	}

	/**
	 * Picks the tag that opens each log line: fixed tags for some services, a tag per method
	 * family for the activity-related services, and otherwise the service name; e.g.
	 * ("activity_task", "bindService") gives "Service调试".
	 */
	private String getProxyLabel(String serviceName, String methodName) {
		if ("account".equals(serviceName)) {
			return "Account调试" + "[" + serviceName + "]";
		} else if ("content".equals(serviceName)) {
			return "Content调试" + "[" + serviceName + "]";
		} else if (IActivityManagerProxy.serviceName.equals(serviceName) || "activity_task".equals(serviceName)
				|| IActivityClientControllerProxy.serviceName.equals(serviceName)) {
			if ("startActivity".equals(methodName) || "finishActivity".equals(methodName)
					|| "activityDestroyed".equals(methodName) || "getCallingActivity".equals(methodName)
					|| "getCallingPackage".equals(methodName)) {
				return "Activity调试" + "[" + serviceName + "]";
			} else if ("registerReceiver".equals(methodName) || "registerReceiverWithFeature".equals(methodName)
					|| "unregisterReceiver".equals(methodName) || "finishReceiver".equals(methodName)
					|| "broadcastIntent".equals(methodName) || "broadcastIntentWithFeature".equals(methodName)
					|| "unbroadcastIntent".equals(methodName)) {
				return "广播调试";
			} else if ("bindServiceInstance".equals(methodName) || "bindService".equals(methodName)
					|| "bindIsolatedService".equals(methodName) || "unbindService".equals(methodName)) {
				return "Service调试";
			} else if ("peekService".equals(methodName) || "updateServiceGroup".equals(methodName)
					|| "getServices".equals(methodName) || "getServices".equals(methodName)
					|| "setServiceForeground".equals(methodName) || "stopServiceToken".equals(methodName)
					|| "stopService".equals(methodName) || "startService".equals(methodName)) {
				return "Service调试";
			}
			return serviceName;
		} else if ("PackageInstaller".equals(serviceName)) {
			return "Installer调试";
		} else if (Context.APP_OPS_SERVICE.equals(serviceName)) {
			return "AppOps调试";
		} else if ("location".equals(serviceName)) {
			return "Location调试";
		} else {
			return serviceName;
		}
	}

	private boolean shouldLog(Method method) {
		String name = method.getName();
		return ignoredMethods.contains(name) || extraMethodNames.contains(name);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// Logging happens only when CLog is enabled, isVerbose returns false and the method name
		// is in neither ignoredMethods nor extraMethodNames.
		boolean verbose = CLog.isEnabled() && !isVerbose() && !shouldLog(method);
		String argsBefore = "";
		String throwableString = null;
		Throwable failure;
		try {
			if (verbose && args != null) {
				try {
					// Arguments are formatted before the call because hooks and the real call may
					// change the array in place; a different string after the call is logged as
					// "-> (...)". If formatting fails, the string stays "".
					argsBefore = Arrays.toString(args);
				} catch (Throwable throwable) {
				}
			}

			// Becomes "" once the call path starts, so the failure log shows "err=>" with a stack
			// trace only after an InvocationTargetException; any other throwable is logged as "=>
			// null" or "=> void()".
			throwableString = "";
			MethodProxy hook;
			hook = findMethodProxy(method);

			Object result;
			String whoString;
			// The hook receives the real interface rather than the proxy, so its own method.invoke
			// reaches the service directly without passing through this handler again.
			if (hook != null) {
				result = hook.invokeMethod(this.baseInterface, method, args);
			} else {
				result = method.invoke(this.baseInterface, args);
			}

			if (verbose) {
				if (args != null) {
					try {
						whoString = Arrays.toString(args);
					} catch (Exception e) {
						whoString = "";
					}
				} else {
					whoString = "";
				}
				StringBuilder logMsg = new StringBuilder();
				logMsg.append(getProxyLabel(this.getServiceName(), method.getName()));
				logMsg.append(" ");
				logMsg.append(method.getDeclaringClass().getSimpleName());
				logMsg.append(".");
				logMsg.append(method.getName());
				logMsg.append("(" + argsBefore + ")");
				if (!argsBefore.equals(whoString)) {
					logMsg.append(" -> (" + whoString + ")");
				}
				String resultStr = "";
				if (TextUtils.isEmpty(resultStr)) {

					try {
						// Arrays of objects, ints, longs, shorts and booleans, Lists and
						// ParceledListSlice contents are logged element by element, the slice
						// through its reflected getList; anything else non-null uses toString.
						if (result instanceof Object[]) {
							resultStr = Arrays.toString((Object[]) result);
						} else if (result instanceof int[]) {
							resultStr = Arrays.toString((int[]) result);
						} else if (result instanceof long[]) {
							resultStr = Arrays.toString((long[]) result);
						} else if (result instanceof short[]) {
							resultStr = Arrays.toString((short[]) result);
						} else if (result instanceof boolean[]) {
							resultStr = Arrays.toString((boolean[]) result);
						} else if (result instanceof List) {
							resultStr = Arrays.toString(((List) result).toArray());
						} else if (result instanceof ParceledListSlice) {
							resultStr = Arrays.toString(
									ref.android.content.pm.ParceledListSlice.getList.invoke(result).toArray());
						} else if (result != null) {
							resultStr = result.toString();
						} else if (method.getReturnType() == void.class) {
							resultStr = "void()";
						} else {
							resultStr = "null";
						}
					} catch (Exception throwable) {

					}

					logMsg.append(" => " + resultStr);
				} else {
					logMsg.append(" err=> " + resultStr);
				}
				Log.d("BinderProxy", logMsg.toString());

			}
			return result;
		} catch (InvocationTargetException e) {
			if (!verbose && args != null) {
				try {
					argsBefore = Arrays.toString(args);
				} catch (Exception ex) {
				}
			}

			Throwable lastThrowable = e;
			// Unwraps nested InvocationTargetExceptions, so the exception thrown by the service or
			// hook itself is what gets logged and rethrown, not the reflection wrapper.
			while (lastThrowable instanceof InvocationTargetException) {
				lastThrowable = ((InvocationTargetException) lastThrowable).getTargetException();
			}
			throwableString = Log.getStackTraceString(lastThrowable);
			failure = lastThrowable;
		} catch (Throwable e) {
			failure = e;
		}

		if (verbose) {
			String argsAfter;
			if (args != null) {
				try {
					argsAfter = Arrays.toString(args);
				} catch (Exception e1) {
					argsAfter = "";
				}
			} else {
				argsAfter = "";
			}
			StringBuilder logMsg = new StringBuilder();
			logMsg.append(getProxyLabel(this.getServiceName(), method.getName()));
			logMsg.append(" ");
			logMsg.append(method.getDeclaringClass().getSimpleName());
			logMsg.append(".");
			logMsg.append(method.getName());
			logMsg.append("(" + argsBefore + ")");
			if (!argsBefore.equals(argsAfter)) {
				logMsg.append(" -> (" + argsAfter + ")");
			}
			String resultStr = "";
			if (TextUtils.isEmpty(throwableString)) {
				try {
					resultStr = method.getReturnType() != void.class ? "null" : "void()";
				} catch (Exception e1) {
				}
				logMsg.append(" => " + resultStr);
			} else {
				logMsg.append(" err=> " + throwableString);
			}
			Log.e("BinderProxy", logMsg.toString());

		}
		// rethrow always throws, so this throw never runs; it only ends the method for the
		// compiler.
		throw rethrow(failure);
	}

	public MethodProxy findMethodProxy(Method method) {
		return (MethodProxy) this.methodProxies.get(method.getName());
	}

	public IInterface getBaseInterface() {
		return this.baseInterface;
	}

	public IInterface getProxyInterface() {
		return this.proxyInterface;
	}

	/**
	 * IBinderImpl gets the real binder, the proxy and the service name; the AsBinder hook then
	 * makes proxyInterface.asBinder() return this wrapper instead of the real binder.
	 */
	public void createBinderImpl(IInterface proxyInterface) {
		this.binderImpl = new IBinderImpl(this.baseInterface.asBinder(), proxyInterface, this.getServiceName());
		this.methodProxies.put("asBinder", new AsBinder());
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates as is without
		// being wrapped.
		throw (T) thrown;
	}

	private class AsBinder extends MethodProxy {
		private AsBinder() {
		}

		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			if (binderImpl == null) {
				return false;
			} else {
				this.setResult(binderImpl);
				return true;
			}
		}
	}
}
