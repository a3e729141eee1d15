/*
 * Compares two values with two orderings in sequence: the second ordering is consulted only when
 * the first reports a tie. Equality and hashing are based on the contents of the comparator array,
 * so two compounds built from equal orderings in the same order are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends OrderingBase implements Serializable {
    public final Comparator[] comparators;

    public CompoundOrdering(Ordering first, Ordering second) {
        super(0);
        this.comparators = new Comparator[]{first, second};
    }

    @Override
    public final int compare(Object left, Object right) {
        // Returns the first non-zero result. For example, if the first ordering gives 0 and the
        // second gives -1, the result is -1. If every ordering ties, the result is 0.
        for (int i = 0; i < this.comparators.length; ++i) {
            int result = this.comparators[i].compare(left, right);
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof CompoundOrdering) {
                CompoundOrdering ordering = (CompoundOrdering) other;
                if (Arrays.equals(this.comparators, ordering.comparators)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return MessageTags.appendAndBuild(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}
