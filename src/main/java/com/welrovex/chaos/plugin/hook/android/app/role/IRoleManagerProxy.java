/*
 * Registers a binder proxy for the "role" system service and attaches handlers to three
 * role-manager calls. isRoleHeld and isRoleHeldAsUser each get a ReplacePosPkgProxy built with
 * index 1. getSmsMessagesForFinancialApp gets one built with index 0.
 */
package com.welrovex.chaos.plugin.hook.android.app.role;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;

import ref.android.app.role.IRoleManager;

@RequiresApi
public class IRoleManagerProxy extends BinderProxy {

  public IRoleManagerProxy() {
    super(IRoleManager.Stub.asInterface, "role");
  }

  @Override
  public String getServiceName() {
    return "role";
  }

  @Override
  public void addMethodProxies() {
    putMethodProxy("isRoleHeld", new ReplacePosPkgProxy(1));
    putMethodProxy("isRoleHeldAsUser", new ReplacePosPkgProxy(1));

    putMethodProxy("getSmsMessagesForFinancialApp", new ReplacePosPkgProxy(0));

  }

  public static void register() {
    new IRoleManagerProxy();
  }
}
