/*
 * Implements Initializer by returning an object chosen by the id byte fixed at construction. Ids 0
 * to 15 call static methods of Pb, ids 16 to 28 call static methods of ServiceProvider, and every
 * other value takes the default branch. Nothing is cached, so each invoke call repeats the static
 * call for its id.
 */
package unnamed;

import com.ironsource.Pb;
import com.unity3d.services.core.di.ServiceProvider;

public final class SdkSupplier implements Initializer {
    public final byte id;

    /**
     * Each instance is tied to one id for its whole life, because the field is final; a different
     * value needs a new SdkSupplier.
     */
    public SdkSupplier(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // The byte is switched on as a signed value, so negative ids also reach the default branch
        // and return ServiceProvider.y1(), just like 29 and above.
        switch (this.id) {
            case 0:
                return Pb.Q0();
            case 1:
                return Pb.T0();
            case 2:
                return Pb.Y0();
            case 3:
                return Pb.M0();
            case 4:
                return Pb.W0();
            case 5:
                return Pb.S0();
            case 6:
                return Pb.a1();
            case 7:
                return Pb.I0();
            case 8:
                return Pb.O0();
            case 9:
                return Pb.J0();
            case 10:
                return Pb.R0();
            case 11:
                return Pb.G0();
            case 12:
                return Pb.P0();
            case 13:
                return Pb.V0();
            case 14:
                return Pb.c1();
            case 15:
                return Pb.X0();
            case 16:
                return ServiceProvider.o2();
            case 17:
                return ServiceProvider.y2();
            case 18:
                return ServiceProvider.h0();
            case 19:
                return ServiceProvider.N1();
            case 20:
                return ServiceProvider.Z();
            case 21:
                return ServiceProvider.S();
            case 22:
                return ServiceProvider.J();
            case 23:
                return ServiceProvider.D0();
            case 24:
                return ServiceProvider.x();
            case 25:
                return ServiceProvider.z0();
            case 26:
                return ServiceProvider.e0();
            case 27:
                return ServiceProvider.P0();
            case 28:
                return ServiceProvider.X1();
            default:
                return ServiceProvider.y1();
        }
    }
}
