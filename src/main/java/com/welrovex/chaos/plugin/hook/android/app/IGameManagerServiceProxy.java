/*
 * Proxies the game service. install only constructs the proxy, and every listed game-mode,
 * graphics and state method goes through ReplaceFirstPkgProxy.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;

import ref.android.app.IGameManagerService;

public class IGameManagerServiceProxy extends BinderProxy {

    public IGameManagerServiceProxy() {
        super(IGameManagerService.Stub.asInterface, "game");
    }

    /**
     * The instance is not kept; construction through BinderProxy is the whole installation step.
     */
    public static void install() {
        new IGameManagerServiceProxy();
    }

    @Override
    public String getServiceName() {
        return "game";
    }

    @Override
    public void addMethodProxies() {
        putMethodProxy("getGameMode", new ReplaceFirstPkgProxy());
        putMethodProxy("setGameMode", new ReplaceFirstPkgProxy());
        putMethodProxy("getAvailableGameModes", new ReplaceFirstPkgProxy());
        putMethodProxy("isAngleEnabled", new ReplaceFirstPkgProxy());
        putMethodProxy("notifyGraphicsEnvironmentSetup", new ReplaceFirstPkgProxy());
        putMethodProxy("setGameState", new ReplaceFirstPkgProxy());
        putMethodProxy("getGameModeInfo", new ReplaceFirstPkgProxy());
        putMethodProxy("setGameServiceProvider", new ReplaceFirstPkgProxy());
    }
}
