/*
 * Adapts the Object-taking apply to matchesChar by casting the argument to Character, so a
 * non-Character argument throws ClassCastException.
 */
package unnamed;

public abstract class CharacterPredicate2 extends CharacterPredicateBase {
   @Override
   public final boolean apply(Object object) {
      return this.matchesChar((Character)object);
   }
}
