/*
 * Lazily builds one object-kind descriptor per enum constant, reading the first count entries of
 * descriptor.names, so count must not exceed that array's length.
 */
package unnamed;

public final class EnumElementDescriptors extends LazyLambda implements Initializer {
    public final int count;
    public final String namePrefix;
    public final EnumStore descriptor;

    public EnumElementDescriptors(int i, String str, EnumStore serialClassDesc) {
        super(0);
        this.count = i;
        this.namePrefix = str;
        this.descriptor = serialClassDesc;
    }

    @Override
    public final Object invoke() {
        int n = this.count;
        SerialTypeDescriptor[] descriptor2Array = new SerialTypeDescriptor[n];
        for (int i = 0; i < n; i++) {
            // With prefix "Color" and names[0] "RED", element 0 is named "Color.RED" and has no
            // child descriptors.
            descriptor2Array[i] = AppLogger.buildDescriptor(this.namePrefix + '.' + this.descriptor.names[i], DescriptorKinds.OBJECT, new SerialTypeDescriptor[0]);
        }
        return descriptor2Array;
    }
}
