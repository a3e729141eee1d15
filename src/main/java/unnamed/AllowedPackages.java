/*
 * Holds a static set of package-name strings that is filled once, when the class is initialized.
 */
package unnamed;

import java.util.HashSet;

public abstract class AllowedPackages {
    public static final HashSet allowedPackages = new HashSet<>();

    static {
        // Four names go through SetUtils.addAll, and two more are added one by one.
        SetUtils.addAll(allowedPackages, new String[]{"com.linecorp.LGGRTHN", "com.enstage.wibmo.hdfc", "com.bbm", "vip.mytokenpocket"});
        allowedPackages.add("com.mover.twyw");
        allowedPackages.add("com.huawei.hwid");
    }
}
