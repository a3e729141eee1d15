package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The apps whose work waits for the network. */
public class AppPool {
    public final List<String> packages = new ArrayList<>();
}
