/*
 * Immutable triple pairing a source class and a target class with the TypeConverter between them.
 */
package unnamed;

public final class TypeMapping {
    public final Class sourceClass;
    public final Class targetClass;
    public final TypeConverter converter;

    public TypeMapping(Class source, Class target, TypeConverter conv) {
        sourceClass = source; targetClass = target; converter = conv;
    }
}
