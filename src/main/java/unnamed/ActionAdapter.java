/*
 * Passes a GeneratedMessage2 source straight to the BaseViewHolder constructor and adds nothing
 * else.
 */
package unnamed;

public final class ActionAdapter extends BaseViewHolder {
   public ActionAdapter(GeneratedMessage2 source) {
      super(source);
   }
}
