package unnamed;

import java.util.ArrayList;

/** Computes the value for a target and its arguments; SharedState (kind 5) memoizes the results. */
public interface ListenerNode {
    Object invoke(TargetRef target, ArrayList args);
}
