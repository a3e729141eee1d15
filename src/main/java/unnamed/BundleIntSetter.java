/*
 * Writes a nullable Integer into a Bundle under a fixed key. The type byte chooses whether the
 * value is stored as given or capped.
 */
package unnamed;

import android.os.Bundle;

public final class BundleIntSetter implements ValueConsumer {
    public final byte type;
    public final Integer value;

    public BundleIntSetter(Integer value, byte type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Bundle bundle = (Bundle) obj;
                Integer num = this.value;
                if (num != null) {
                    bundle.putInt("", num.intValue());
                    return;
                }
                return;
            default:
                Bundle bundle2 = (Bundle) obj;
                Integer num2 = this.value;
                if (num2 != null) {
                    // Any type other than 0 caps the value at 20, so 35 is stored as 20 while 7
                    // stays 7. A null value writes nothing in either branch.
                    bundle2.putInt("", Math.min(num2.intValue(), 20));
                    return;
                }
                return;
        }
    }
}
