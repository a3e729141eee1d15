/*
 * Pairs an authenticator's AuthenticatorDescription with the ServiceInfo of the service that
 * provides it.
 */
package com.welrovex.chaos.host.account;

import android.accounts.AuthenticatorDescription;
import android.content.pm.ServiceInfo;

public class CAuthenticatorConfiguration {
    public AuthenticatorDescription descriptor;
    public ServiceInfo serviceInfo;

    public CAuthenticatorConfiguration(AuthenticatorDescription descriptor, ServiceInfo serviceInfo) {
        this.descriptor = descriptor;
        this.serviceInfo = serviceInfo;
    }
}
