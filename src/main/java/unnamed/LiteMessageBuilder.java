/*
 * Builder over a given ProtoBase message; all of its behaviour comes from BaseWrapper.
 */
package unnamed;

public final class LiteMessageBuilder extends BaseWrapper {
   public LiteMessageBuilder(ProtoBase message) {
      super(message);
   }
}
