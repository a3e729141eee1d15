package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** A fixed list of products or parameters (made with of(...)). */
public final class ProductParamsList extends ArrayList {
    public static ProductParamsList of(Object... items) {
        ProductParamsList list = new ProductParamsList();
        list.addAll(Arrays.asList(items));
        return list;
    }
}
