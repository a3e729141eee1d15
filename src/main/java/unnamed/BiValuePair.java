/*
 * Immutable pair of two SeekPoint values with value-based equals and hashCode; toString collapses
 * the pair to one bracketed value when both are equal.
 */
package unnamed;

public final class BiValuePair {

  public final SeekPoint first;

  public final SeekPoint second;

  /**
   * Creates a new pair of values.
   *
   * @param first The first value.
   * @param second The second value.
   */
  public BiValuePair(SeekPoint first, SeekPoint second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact class comparison keeps equality symmetric, so a subclass instance never matches.
    if (obj == null || BiValuePair.class != obj.getClass()) {
      return false;
    }
    BiValuePair other = (BiValuePair) obj;
    return first.equals(other.first) && second.equals(other.second);
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    return 31 * result + second.hashCode();
  }

  @Override
  public String toString() {
    // Equal values print as "[p]" and unequal ones as "[p, q]".
    return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
  }
}
