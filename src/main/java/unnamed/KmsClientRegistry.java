/*
 * Keeps a shared, thread-safe list of clients and raises the error reported when a key type finds
 * no supporting client.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList();

    public static void throwNoKmsClient(String keyType) {
        try {
            Iterator iterator = clients.iterator();
            // With any client registered, the thrown exception comes from the factory given the
            // iterator; only an empty list yields the message naming the key type.
            if (iterator.hasNext()) {
                throw ExceptionFactory.fromIterator(iterator);
            } else {
                throw new GeneralSecurityException("No KMS client does support: ".concat(String.valueOf(keyType)));
            }
        } catch (Throwable thrown) {
            // Both branches throw, so this rethrows every exception unwrapped and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
