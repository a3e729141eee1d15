/*
 * Describes a serializable type's shape: serial name, kind, element names, per-element
 * descriptors, annotations and optional flags, copied from a SerialBuilder once into arrays
 * indexed by element position. A name-to-index map answers getElementIndex, Lazy2 supplies the
 * hash code, and equality compares name, type parameters, element count and each child's serial
 * name and kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorImpl implements SerialTypeDescriptor, DescriptorInternal {
   public final List annotations;
   public final MetadataParser kind;
   public final String serialName;
   public final int elementCount;
   public final boolean[] elementOptional;
   public final List[] elementAnnotations;
   public final String[] elementNameArray;
   public final SerialTypeDescriptor[] elementDescriptors;
   public final Map indices;
   public final HashSet elementNames;
   public final SerialTypeDescriptor[] typeParameters;
   public final Lazy2 hashCodeLazy;
 
   public SerialDescriptorImpl(
      String serialName, MetadataParser kind, int elementCount, List typeParameters, SerialBuilder builder
   ) {
      this.serialName = serialName;
      this.kind = kind;
      // elementCount is stored as given and not checked against the builder lists, yet equals and
      // toString walk the arrays up to it, so it must not exceed their lengths.
      this.elementCount = elementCount;
      this.annotations = builder.annotations;
      ArrayList names = builder.elementNames;
      HashSet nameSet = new HashSet<>(
         ViewFinder.mapCapacity(CollectionSizes.sizeOrDefault(names, 12))
      );
      // A duplicate name collapses to one entry in this set while still taking its own slot in
      // elementNameArray.
      IterableUtils.toCollection(names, nameSet);
      this.elementNames = nameSet;
      int optionalIndex = 0;
      Object[] nameArray = names.toArray(new String[0]);
      // getClass() here serves only as a null check before the cast.
      nameArray.getClass();
      this.elementNameArray = (String[]) nameArray;
      this.elementDescriptors = DescriptorUtils.toDescriptorArray(builder.descriptors);
      Object[] annotationArray = builder.elementAnnotations.toArray(new List[0]);
      annotationArray.getClass();
      this.elementAnnotations = (List[]) annotationArray;
      ArrayList optionalFlags = builder.elementOptional;
      boolean[] optional = new boolean[optionalFlags.size()];
      int size = optionalFlags.size();
      int position = 0;
      // Each Boolean is unboxed into the same position, so the builder's optional list must hold
      // no null entries, or this loop throws NullPointerException.
      while (position < size) {
         Object flag = optionalFlags.get(position);
         position++;
         optional[optionalIndex] = (Boolean) flag;
         optionalIndex++;
      }
      this.elementOptional = optional;
      String[] elementNameArray = this.elementNameArray;
      elementNameArray.getClass();
      // Each element name is paired with the index its IndexedValue carries, and the pairs become
      // the map behind getElementIndex.
      IndexedSequence indexedNames = new IndexedSequence(
         new StringArraySequence(elementNameArray, (byte)13), (byte)1
      );
      ArrayList pairs = new ArrayList<>(CollectionSizes.sizeOrDefault(indexedNames, 10));
      Iterator iterator = indexedNames.iterator();
      while (true) {
         IndexedIterator indexedIterator = (IndexedIterator) iterator;
         if (!indexedIterator.delegate.hasNext()) {
            break;
         }
         IndexedValue indexedValue = (IndexedValue) indexedIterator.next();
         Object name = indexedValue.value;
         Integer index = indexedValue.index;
         pairs.add(new Pair2(name, index));
      }
      this.indices = ViewFinder.toMap(pairs);
      this.typeParameters = DescriptorUtils.toDescriptorArray(typeParameters);
      // HashCodeComputation is given this descriptor and wrapped in Lazy2, whose getValue result
      // hashCode converts to an int.
      HashCodeComputation hashCodeComputation = new HashCodeComputation(this, (byte)6);
      this.hashCodeLazy = new Lazy2(hashCodeComputation);
   }
 
   @Override
   public final String getSerialName() {
      return this.serialName;
   }
 
   @Override
   public final MetadataParser getKind() {
      return this.kind;
   }
 
   @Override
   public final int getElementsCount() {
      return this.elementCount;
   }
 
   @Override
   public final boolean isNullable() {
      // Instances of this class are never nullable and, below, never inline.
      return false;
   }
 
   @Override
   public final List getAnnotations() {
      return this.annotations;
   }
 
   @Override
   public final List getElementAnnotations(int idx) {
      // Element accessors index the arrays directly, so an index outside 0 to length-1 throws
      // ArrayIndexOutOfBoundsException.
      return this.elementAnnotations[idx];
   }
 
   @Override
   public final String getElementName(int index) {
      return this.elementNameArray[index];
   }

   @Override
   public final Set getElementNames() {
      return this.elementNames;
   }
 
   @Override
   public final int getElementIndex(String name) {
      // A null name throws NullPointerException here; a name absent from the map yields -3 instead
      // of an index.
      name.getClass();
      Integer index = (Integer) this.indices.get(name);
      if (index != null) {
         return index;
      }
      return -3;
   }
 
   @Override
   public final SerialTypeDescriptor getElementDescriptor(int index) {
      return this.elementDescriptors[index];
   }
 
   @Override
   public final boolean isElementOptional(int index) {
      return this.elementOptional[index];
   }
 
   @Override
   public final boolean isInline() {
      return false;
   }
 
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Only another SerialDescriptorImpl can be equal; element names, annotations and optional
         // flags are not compared.
         if (other instanceof SerialDescriptorImpl) {
            SerialTypeDescriptor descriptor = (SerialTypeDescriptor) other;
            if (this.serialName.equals(descriptor.getSerialName())
               && Arrays.equals(
                  this.typeParameters, ((SerialDescriptorImpl) other).typeParameters
               )
               && this.elementCount == descriptor.getElementsCount()) {
               int count = this.elementCount;

               // Children are matched only by serial name and kind, so two element descriptors
               // with equal names and kinds count as equal without comparing their own elements.
               for (int i = 0; i < count; i++) {
                  String ownName = this.elementDescriptors[i].getSerialName();
                  String otherName = descriptor.getElementDescriptor(i).getSerialName();
                  if (!Prefs.equal(ownName, otherName)
                     || !Prefs.equal(
                        this.elementDescriptors[i].getKind(),
                        descriptor.getElementDescriptor(i).getKind()
                     )) {
                     return false;
                  }
               }

               return true;
            }
         }

         return false;
      }
   }
 
   @Override
   public final int hashCode() {
      return ((Number) this.hashCodeLazy.getValue()).intValue();
   }
 
   @Override
   public final String toString() {
      // Joins one entry per index from 0 up to elementCount with ", " between serialName plus "("
      // and a closing ")", so a type named User with no elements prints User().
      return IterableUtils.joinToString(
         IoUtils.range(0, this.elementCount),
         ", ",
         this.serialName.concat("("),
         ")",
         new CaseLambda(this, (byte)8),
         24
      );
   }
}
