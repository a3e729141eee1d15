/*
 * Immutable pair of ints with value equality: equals matches both fields, hashCode mixes them with
 * XOR, and toString renders them as the first value followed by the second in parentheses.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(o instanceof IntPair)) {
            result = false;
        } else {
            IntPair other = (IntPair) o;
            int thisFirst = this.first;
            int otherFirst = other.first;
            if (thisFirst != otherFirst) {
                result = false;
            } else {
                result = this.second == other.second;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int first = this.first;
        int second = this.second;
        // XOR is symmetric, so swapped pairs collide, e.g. (3,5) and (5,3) both hash to 6; equal
        // pairs still hash alike.
        return (second ^ first);
    }

    @Override
    public final String toString() {
        int first = this.first;
        StringBuilder sb = new StringBuilder();
        StringBuilder withFirst = sb.append(first);
        StringBuilder withParen = withFirst.append("(");
        int second = this.second;
        // For first=3, second=5 this yields "3(5)".
        return withParen.append(second).append(')').toString();
    }
}
