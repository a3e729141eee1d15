package unnamed;

import android.accounts.AuthenticatorDescription;
import android.content.pm.ServiceInfo;

/**
 * One account authenticator of a plugin: its description (type, labels, customTokens) and the
 * service that implements it.
 */
public final class AccountConfig {
    public final AuthenticatorDescription description;
    public final ServiceInfo serviceInfo;

    public AccountConfig(AuthenticatorDescription description, ServiceInfo serviceInfo) {
        this.description = description;
        this.serviceInfo = serviceInfo;
    }
}
