package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface g89 extends List, RandomAccess {
    g89 c(int capacity);
}
