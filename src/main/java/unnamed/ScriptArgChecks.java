package unnamed;

import java.util.List;

/**
 * Argument checks of the script functions (reduce, ...): a call with too few or too many
 * arguments fails with IllegalArgumentException naming the function.
 */
public class ScriptArgChecks {
    public static void checkMinArgs(String function, int min, List arguments) {
        if (arguments.size() < min) {
            throw new IllegalArgumentException(function + " expects at least " + min + " argument(s), got " + arguments.size());
        }
    }

    public static void checkMaxArgs(String function, int max, List arguments) {
        if (arguments.size() > max) {
            throw new IllegalArgumentException(function + " expects at most " + max + " argument(s), got " + arguments.size());
        }
    }
}
