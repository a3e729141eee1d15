package com.welrovex.capp.plugin.hook.android.wifi;

import android.net.wifi.IWifiScanner;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import engine.core.runtime.hook.base.service.ServiceHook;

import java.util.ArrayList;

import ref.android.net.wifi.WifiScanner;
import ref.android.os.ServiceManager;

/**
 * Supplies an empty Wi-Fi scanner for "wifiscanner" when the system has none registered.
 */
public class WifiScannerStub extends ServiceHook {
    public WifiScannerStub() {
        super(new EmptyWifiScannerImpl(),"wifiscanner");
    }

    @Override
    public void hook() throws Throwable {
        // The replacement is installed only when checkService returns null.
        Object service = ServiceManager.checkService
                .invoke("wifiscanner");
        if (service == null){
            super.hook();
        }
    }


    public static class EmptyWifiScannerImpl extends IWifiScanner.Stub{

        /**
         * Messages sent to this Handler reach the default handleMessage, which does nothing with
         * them.
         */
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public Bundle getAvailableChannels(int band) {
            // The band argument is ignored. Every band gets an empty channel list under the key
            // read through WifiScanner.GET_AVAILABLE_CHANNELS_EXTRA.
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(WifiScanner.GET_AVAILABLE_CHANNELS_EXTRA.get(),new ArrayList<>(0));
            return bundle;
        }

        @Override
        public Messenger getMessenger() {
            // Each call returns a new Messenger, but all of them target the same main-looper
            // Handler.
            return new Messenger(mHandler);
        }
    }
}
