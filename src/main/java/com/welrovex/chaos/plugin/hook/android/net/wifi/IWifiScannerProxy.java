package com.welrovex.chaos.plugin.hook.android.net.wifi;

import android.bluetooth.le.ScanSettings;
import android.net.wifi.IWifiScanner;
import android.net.wifi.IWifiScannerListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.WorkSource;

import java.util.ArrayList;

import u3.ServiceRegistry;

import vd.ExtraKeys;

import wd.ServiceHook;

public class IWifiScannerProxy extends IWifiScanner.Stub {

    public static void install() {
        // Registration is skipped whenever the lookup returns a service, so an existing
        // "wifiscanner" binder is never replaced.
        if (ServiceHook.checkService.invoke("wifiscanner") == null) {
            ServiceRegistry.addService("wifiscanner", new IWifiScannerProxy());
        }
    }

    /**
     * Bound to the main looper, so anything sent through the messengers below is handled on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void startScan(IWifiScannerListener listener, ScanSettings settings, WorkSource workSource,
                          String callingPackage, String callingFeatureId) {

    }

    @Override
    public Messenger getMessenger() {
        // Each call wraps the same handler in a new Messenger.
        return new Messenger(handler);
    }

    @Override
    public Bundle getAvailableChannels(int band) {
        // The band argument is ignored; every band yields a bundle holding an empty integer list
        // under the channels key.
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(ExtraKeys.GET_AVAILABLE_CHANNELS_EXTRA.get(), new ArrayList<>());
        return bundle;
    }

    @Override
    public void registerScanListener(IWifiScannerListener listener, String callingPackage, String callingFeatureId) {

    }
}
