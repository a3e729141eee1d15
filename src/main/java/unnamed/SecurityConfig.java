package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether keys may only come from the registry's restricted set. */
public final class SecurityConfig {
    public static final SecurityConfig instance = new SecurityConfig();

    public final Object restricted = new AtomicBoolean(false);
}
