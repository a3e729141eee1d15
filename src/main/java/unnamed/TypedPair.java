/*
 * Immutable holder joining one primary part with one secondary part.
 */
package unnamed;

public final class TypedPair {

  public final PrimaryPart first;

  public final SecondaryPart second;

  public TypedPair(PrimaryPart primaryPart, SecondaryPart secondaryPart) {
    this.first = primaryPart;
    this.second = secondaryPart;
  }
}
