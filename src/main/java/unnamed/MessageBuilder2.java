/*
 * Builder type that only forwards its message to the GeneratedMessage2 builder superclass.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedMessage2.Builder {
   public MessageBuilder2(Delegate message) {
      super(message);
   }
}
