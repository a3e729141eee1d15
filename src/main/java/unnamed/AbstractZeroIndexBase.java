/*
 * Both constructors pass zero to the superclass, ignoring any argument.
 */
package unnamed;

public abstract class AbstractZeroIndexBase extends ZeroIndexBase {
   public AbstractZeroIndexBase() {
      super(0);
   }

   public AbstractZeroIndexBase(int ignored) {
      super(0);
   }
}
