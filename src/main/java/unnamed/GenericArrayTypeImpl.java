package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type componentType;

   public GenericArrayTypeImpl(Type t) {
      this.componentType = LinkStorage.canonicalize(t);
   }

   public final boolean equals(Object o) {
      return o instanceof GenericArrayType && LinkStorage.typesEqual(this, (GenericArrayType) o);
   }

   public final Type getGenericComponentType() {
      return this.componentType;
   }

   public final int hashCode() {
      return this.componentType.hashCode();
   }

   public final String toString() {
      return LinkStorage.typeToString(this.componentType) + "[]";
   }
}
