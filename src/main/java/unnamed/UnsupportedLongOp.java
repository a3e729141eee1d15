package unnamed;

import java.io.Serializable;

public final class UnsupportedLongOp extends LongOperation implements Serializable {
   // This operation is not supported and always fails.
   @Override
   public final long apply(long first, long second) {
      // Throwing null raises a NullPointerException, whatever the arguments.
      throw null;
   }

   public UnsupportedLongOp() {
      super(0);
   }
}
