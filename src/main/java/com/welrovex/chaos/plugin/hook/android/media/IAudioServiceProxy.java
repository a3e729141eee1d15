/*
 * Replaces the audio service interface that AudioManager keeps in its static field with a proxy,
 * and attaches handlers to that proxy for each intercepted method. The constructor first calls
 * getAudioService to read the live interface from AudioManager.sService. install then writes the
 * proxy's interface back into that same field, so later AudioManager calls in the process go
 * through the proxy. addMethodProxies attaches package handlers to the volume, mute, focus, ringer
 * and mode calls, and on T or later a fixed null result for one more call.
 */
package com.welrovex.chaos.plugin.hook.android.media;

import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.android.media.AudioManager;

/**
 * media/IAudioService
 *
 */
@RequiresApi
public class IAudioServiceProxy extends BinderProxy {

	public static String serviceName = "audio";

	public static void install() {
		BinderProxy proxy = new IAudioServiceProxy();
		// The null check is on the reflective field handle, not on the service; when the handle is
		// missing, the proxy is built but never written back.
		if (AudioManager.sService != null) {
			AudioManager.sService.set(proxy.getProxyInterface());
		}
	}

	/**
	 * Both lookups run only for their side effects: they make AudioManager resolve and cache its
	 * service, so the following read of sService returns the live interface instead of an empty
	 * field.
	 */
	private static IInterface getAudioService() {
		CRuntime.context.getSystemService(serviceName);
		AudioManager.getService.invoke();
		return AudioManager.sService.get();
	}

	public IAudioServiceProxy() {
		super(getAudioService(), serviceName);
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public boolean isVerbose() {
		return true;
	}

	@Override
	public void addMethodProxies() {
		// Most methods use ReplaceLastPkgProxy, while the four position-based entries below give
		// their own argument indices: 3, 5, 2 and 1.
		putMethodProxy("adjustVolume", new ReplaceLastPkgProxy());
		putMethodProxy("adjustLocalOrRemoteStreamVolume", new ReplaceLastPkgProxy());
		putMethodProxy("registerRemoteControlClient", new ReplaceLastPkgProxy());
		putMethodProxy("adjustMasterVolume", new ReplaceLastPkgProxy());
		putMethodProxy("setMasterVolume", new ReplaceLastPkgProxy());
		putMethodProxy("adjustStreamVolume", new ReplaceLastPkgProxy());
		putMethodProxy("adjustSuggestedStreamVolume", new ReplacePosPkgProxy(3));
		putMethodProxy("setStreamVolume", new ReplaceLastPkgProxy());
		putMethodProxy("requestAudioFocus", new ReplacePosPkgProxy(5));
		putMethodProxy("setMasterMute", new ReplacePosPkgProxy(2));
		putMethodProxy("setMicrophoneMute", new ReplacePosPkgProxy(1));
		putMethodProxy("setRingerModeExternal", new ReplaceLastPkgProxy());
		putMethodProxy("setRingerModeInternal", new ReplaceLastPkgProxy());
		putMethodProxy("setMode", new ReplaceLastPkgProxy());
		putMethodProxy("abandonAudioFocus", new ReplaceLastPkgProxy());
		putMethodProxy("disableSafeMediaVolume", new ReplaceLastPkgProxy());
		putMethodProxy("setWiredDeviceConnectionState", new ReplaceLastPkgProxy());

		// registerMuteAwaitConnectionDispatcher is hooked only on Android 13 (T) and later, and
		// there it is answered by a ResultProxy holding null.
		if (BuildCompat.isAtLeastT()) {
			putMethodProxy("registerMuteAwaitConnectionDispatcher", new ResultProxy(null));
		}
	}
}
