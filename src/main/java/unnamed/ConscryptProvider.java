package unnamed;

import java.security.Provider;
import java.security.Security;

/** The Conscrypt security provider when the platform or the class path has one, else null. */
public final class ConscryptProvider {
    public static Provider getProvider() {
        Provider installed = Security.getProvider("Conscrypt");
        if (installed != null) {
            return installed;
        }
        try {
            Class<?> conscrypt = Class.forName("org.conscrypt.Conscrypt");
            return (Provider) conscrypt.getMethod("newProvider").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
