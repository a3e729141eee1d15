/*
 * Immutable key built from two non-null strings. equals compares both fields pairwise through
 * Prefs.areEqual, and hashCode combines the same two fields, so equal instances hash alike.
 */
package unnamed;

public final class SlotIdentifier {
   public final String adUnitId;
   public final String placementId;

   public SlotIdentifier(String adUnitId, String placementId) {
      // Calling getClass() on a null argument throws NullPointerException, so neither field can be
      // null and hashCode can dereference both.
      adUnitId.getClass();
      placementId.getClass();
      this.adUnitId = adUnitId;
      this.placementId = placementId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SlotIdentifier)) {
         return false;
      } else {
         SlotIdentifier slot = (SlotIdentifier) other;
         if (!Prefs.areEqual(this.adUnitId, slot.adUnitId)) {
            return false;
         }

         if (!Prefs.areEqual(this.placementId, slot.placementId)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Example: field hashes 1 and 2 give 1*31+2 = 33.
      return this.adUnitId.hashCode() * 31 + this.placementId.hashCode();
   }

   @Override
   public final String toString() {
      return Formats.concat("MintegralSlotIdentifier(adUnitId=", this.adUnitId, ", placementId=", this.placementId, ")");
   }
}
