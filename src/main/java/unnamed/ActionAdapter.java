package unnamed;

/**
 * This adds nothing to CopyOnWriteMessageBuilder and only forwards the source.
 */
public final class ActionAdapter extends CopyOnWriteMessageBuilder {
   public ActionAdapter(GeneratedMessage2 source) {
      super(source);
   }
}
