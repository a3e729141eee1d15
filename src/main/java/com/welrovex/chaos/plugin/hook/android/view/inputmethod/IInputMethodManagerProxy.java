/*
 * Swaps the binder interface inside the process's input method manager for a dynamic proxy, so
 * calls that start input or report window focus pass through a hook before they reach the real
 * service. injectInputMethodProxy reads the manager's current service field, wraps it, and writes
 * the proxy back into that field. When the global invoker exists, it also writes the proxy into
 * the invoker's static cache. Each hooked call overwrites the package name in its last EditorInfo
 * argument with the runtime's package name.
 */
package com.welrovex.chaos.plugin.hook.android.view.inputmethod;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IInterface;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.ArrayUtils;

import java.lang.reflect.Method;

import ref.RefField;
import ref.RefStaticField;
import ref.android.view.inputmethod.IInputMethodManagerGlobalInvoker;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IInputMethodManagerProxy extends BinderProxy {

	static String SERVICE_NAME = Context.INPUT_METHOD_SERVICE;

	public IInputMethodManagerProxy(IInterface baseInterface) {
		super(baseInterface, SERVICE_NAME);
		// Names added here are left out of verbose logging, because shouldLog returns true for
		// them and invoke then turns logging off.
		addExtraMethod("removeImeSurfaceFromWindowAsync");
	}

	/**
	 * Does nothing when the reflective field is unavailable or currently holds no service, so the
	 * manager keeps its original interface.
	 */
	public static void injectInputMethodProxy() {
		InputMethodManager inputMethodManager = (InputMethodManager) CRuntime.context.getSystemService(SERVICE_NAME);
		RefField<IInterface> mService = ref.android.view.inputmethod.InputMethodManager.mService;
		if (mService != null) {
			IInterface im = mService.get(inputMethodManager);
			if (im != null) {
				BinderProxy proxy = new IInputMethodManagerProxy(im);
				ref.android.view.inputmethod.InputMethodManager.mService.set(inputMethodManager,
						proxy.getProxyInterface());
				// Newer platforms also keep a static service cache outside the manager; it gets
				// the same proxy so calls through either path reach the hooks.
				if (BuildCompat.hasInputMethodGlobalInvoker()) {
					RefStaticField<IInterface> serviceCache = IInputMethodManagerGlobalInvoker.sServiceCache;
					if (serviceCache != null) {
						serviceCache.set(proxy.getProxyInterface());
					}
				}
			}
		}
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void addMethodProxies() {
		putMethodProxy("startInput", new FixEditorInfoPkg());
		putMethodProxy("windowGainedFocus", new FixEditorInfoPkg());
		putMethodProxy("startInputOrWindowGainedFocus", new FixEditorInfoPkg());
		putMethodProxy("startInputOrWindowGainedFocusAsync", new FixEditorInfoPkg());
	}

	class FixEditorInfoPkg extends MethodProxy {
		@Override
		public boolean beforeInvoke(Object who, Method method, Object[] args) {
			// The EditorInfo is changed in place before the call, so the service sees the
			// runtime's package; the super call returns false, so the real method still runs.
			int i = ArrayUtils.lastIndexOfClass(args, EditorInfo.class);
			if (i != -1) {
				EditorInfo editorInfo = (EditorInfo) args[i];
				if (editorInfo != null) {
					editorInfo.packageName = CRuntime.packageName;
				}
			}
			return super.beforeInvoke(who, method, args);
		}
	}
}
