package unnamed;

public final class MessageBuilder2 extends BaseWrapper {
   public MessageBuilder2(Delegate message) {
      super(message);
   }
}
