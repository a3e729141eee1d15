/*
 * Immutable record tying a source type and a target type to the converter that maps values between
 * them.
 */
package unnamed;

public final class ClassConverterPair
{
    public final Class sourceType;
    public final Class targetType;
    public final TypeConverter converter;
    
    public ClassConverterPair(final Class sourceType, final Class targetType, final TypeConverter converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
