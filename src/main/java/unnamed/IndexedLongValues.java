/*
 * Holds five nullable Long values and, by overriding toMap from UiUtils, returns them in a HashMap
 * keyed by position 0 to 4, keeping null fields as null values.
 */
package unnamed;

import java.util.HashMap;

public final class IndexedLongValues extends UiUtils {
   public Long firstValue;
   public Long secondValue;
   public Long thirdValue;
   public Long fourthValue;
   public Long fifthValue;
 
   @Override
   public final HashMap toMap() {
      HashMap values = new HashMap<>();
      values.put(0, this.firstValue);
      values.put(1, this.secondValue);
      values.put(2, this.thirdValue);
      values.put(3, this.fourthValue);
      values.put(4, this.fifthValue);
      return values;
   }

}
