/*
 * Exposes one shared ClassPair, built once in the static initializer from FirstClassHolder,
 * ByteKeyFunction and the KeyFormatProtoParser instance.
 */
package unnamed;

public abstract class ClassPairRegistry {

   public static final ClassPair REGISTRY;


   static {
      ClassPair registry = new ClassPair(FirstClassHolder.class, ByteKeyFunction.class, KeyFormatProtoParser.instance);
      REGISTRY = registry;
   }
}
