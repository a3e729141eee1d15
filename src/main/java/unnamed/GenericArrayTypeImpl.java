/*
 * Serializable GenericArrayType whose component type is canonicalized through Gson's $Gson$Types
 * when it is constructed, so equality and printing follow Gson's own type handling.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type componentType;

   public GenericArrayTypeImpl(Type t) {
      this.componentType = $Gson$Types.canonicalize(t);
   }

   /**
    * Equal to any GenericArrayType with an equal component type, including the JDK's own
    * implementations, because $Gson$Types.equals compares them structurally.
    */
   public final boolean equals(Object o) {
      return o instanceof GenericArrayType && $Gson$Types.equals(this, (GenericArrayType) o);
   }

   public final Type getGenericComponentType() {
      return this.componentType;
   }

   public final int hashCode() {
      return this.componentType.hashCode();
   }

   public final String toString() {
      return $Gson$Types.typeToString(this.componentType) + "[]";
   }
}
