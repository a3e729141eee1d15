/*
 * Mutable column and row pair tagged by a kind byte. Kind 1 has its own angle-bracket text form,
 * and the TileSource constructor always sets kind 8 without keeping the source.
 */
package unnamed;

public final class TilePosition {

   public final byte kind;
   public int column;
   public int row;

   public TilePosition(byte kind) {
      this.kind = kind;
   }

   public TilePosition(int column, int row, byte kind) {
      this.kind = kind;
      this.column = column;
      this.row = row;
   }

   public TilePosition(TileSource source, int x, int y) {
      this.kind = 8;
      this.column = x;
      this.row = y;
   }

   // Maps the row code to its flag value; unknown codes give 0.
   public int getFlagValue() {
      int value;
      switch(this.row) {
      case 2:
         value = 10;
         break;
      case 5:
         value = 11;
         break;
      case 22:
         value = 1073741824;
         break;
      case 23:
         value = 15;
         break;
      case 29:
         value = 12;
         break;
      case 42:
         value = 16;
         break;
      default:
         value = 0;
      }

      return value;
   }

   public GridPoint toPoint() {
      // Copies the current column and row, so later changes to this object do not move the
      // returned point.
      return new GridPoint(this.column, this.row);
   }

   @Override
   public String toString() {
      StringBuilder builder;
      switch(this.kind) {
      case 1:
         builder = new StringBuilder("<").append(this.column).append(' ');
         return ProtoInternal.appendWithSuffix(builder, this.row, '>');
      default:
         return super.toString();
      }
   }
}
