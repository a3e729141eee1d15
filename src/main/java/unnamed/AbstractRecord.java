/*
 * Holds a keyed record with a priority, an attempt count and a creation time taken at
 * construction, plus a payload that is either given directly or fetched lazily from a
 * PayloadSource; subclasses supply the byte encoding and a type code.
 */
package unnamed;

public abstract class AbstractRecord {
   private int priority;
   private int attempts;
   private final String key;
   /**
    * Set only by the source constructor; with the payload constructor it stays null, so getPayload
    * returns the stored payload as is, null included.
    */
   private PayloadSource source;
   private final long createdAt;
   private Object payload;

   public void setPriority(int priority) {
      this.priority = priority;
   }

   @Override
   public String toString() {
      // Defers to Object.toString, so the key and payload do not appear in the output.
      return super.toString();
   }

   public AbstractRecord(String key, PayloadSource source) {
      this.key = key;
      this.source = source;
      this.createdAt = System.currentTimeMillis();
   }

   public void setAttempts(int attempts) {
      this.attempts = attempts;
   }

   public int getAttempts() {
      return this.attempts;
   }

   public abstract byte[] encode();

   public abstract int getTypeCode();

   public int getPriority() {
      return this.priority;
   }

   public AbstractRecord(String key, Object payload) {
      this.key = key;
      this.payload = payload;
      this.createdAt = System.currentTimeMillis();
   }

   // Loads the payload from the source on first access.
   public Object getPayload() {
      Object payload = this.payload;
      if (payload == null) {
         PayloadSource source = this.source;
         // A null from getValue() is not stored, so the source is asked again on the next call.
         if (source != null) {
            payload = source.getValue();
            this.payload = payload;
         }
      }
      return payload;
   }

   public long getCreatedAt() {
      return this.createdAt;
   }

   public String getKey() {
      return this.key;
   }
}
