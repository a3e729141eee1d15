/*
 * An Initializer that defers a ServiceProvider lookup against a ServicesRegistry. The type byte
 * fixed at construction picks which one of 30 static ServiceProvider methods invoke() calls, and
 * the registry is passed to it unchanged. Each call to invoke() makes a fresh call to that method;
 * this class keeps no result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceFactory5 implements Initializer {
    /**
     * Selector from 0 to 28 for a specific provider method, with any other value falling through
     * to the default.
     */
    public final byte type;
    public final ServicesRegistry registry;

    public ServiceFactory5(ServicesRegistry registry, byte type) {
        this.type = type;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        // Example: with type 5, invoke returns ServiceProvider.d0(registry).
        switch (type) {
            case 0: return ServiceProvider.Z0(registry);
            case 1: return ServiceProvider.c3(registry);
            case 2: return ServiceProvider.C0(registry);
            case 3: return ServiceProvider.W(registry);
            case 4: return ServiceProvider.w1(registry);
            case 5: return ServiceProvider.d0(registry);
            case 6: return ServiceProvider.g(registry);
            case 7: return ServiceProvider.e2(registry);
            case 8: return ServiceProvider.g0(registry);
            case 9: return ServiceProvider.r1(registry);
            case 10: return ServiceProvider.U2(registry);
            case 11: return ServiceProvider.y3(registry);
            case 12: return ServiceProvider.t2(registry);
            case 13: return ServiceProvider.b0(registry);
            case 14: return ServiceProvider.z(registry);
            case 15: return ServiceProvider.s3(registry);
            case 16: return ServiceProvider.f1(registry);
            case 17: return ServiceProvider.m0(registry);
            case 18: return ServiceProvider.q2(registry);
            case 19: return ServiceProvider.o1(registry);
            case 20: return ServiceProvider.R1(registry);
            case 21: return ServiceProvider.P2(registry);
            case 22: return ServiceProvider.T(registry);
            case 23: return ServiceProvider.N(registry);
            case 24: return ServiceProvider.s0(registry);
            case 25: return ServiceProvider.t0(registry);
            case 26: return ServiceProvider.O2(registry);
            case 27: return ServiceProvider.w2(registry);
            case 28: return ServiceProvider.u2(registry);
            // Covers negative values and everything above 28, so no type value is rejected.
            default: return ServiceProvider.p0(registry);
        }
    }
}
