/*
 * Builds a LinkedHashMap from a stream of elements that alternate between key and value: accept()
 * stores a primitive's value as the pending key, then puts the next element under that key. Map
 * and list elements are rejected when a key is expected.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapWriter extends BaseWriter {
   public String currentTag;
   /**
    * True while the next element must be a key; flips after each accepted key or value.
    */
   public boolean expectingValue = true;

   @Override
   public final Descriptor newContainer() {
      return new MapDescriptor((LinkedHashMap)this.map);
   }

   @Override
   public final void accept(Descriptor element, String name) {
      if (this.expectingValue) {
         if (element instanceof PrimitiveDescriptor) {
            this.currentTag = ((PrimitiveDescriptor)element).getValue();
            this.expectingValue = false;
         } else if (element instanceof MapDescriptor) {
            throw KeyErrors.invalidKeyKind(ObjectElementSerializer.descriptor);
         } else if (element instanceof ListDescriptor) {
            throw KeyErrors.invalidKeyKind(ArrayElementSerializer.descriptor);
         } else {
            WhenChecks.noBranchMatched();
         }
      } else {
         Map entries = (LinkedHashMap)this.map;
         String tag = this.currentTag;
         if (tag == null) {
            RuntimeChecks.throwUninitialized("tag");
            throw null;
         }

         // A repeated key replaces the earlier value but keeps its first insertion position, as
         // LinkedHashMap does.
         entries.put(tag, element);
         this.expectingValue = true;
      }
   }

   public MapWriter(SchemaType schemaType, NodeConsumer consumer, byte mode) {
      super(schemaType, consumer, mode);
   }
}
