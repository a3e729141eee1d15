/*
 * A function reference over an AbsentReader receiver. Given a descriptor and an element index, it
 * reports true only when that element is not optional and its own descriptor is nullable, and it
 * stores the answer in hasRead.
 */
package unnamed;

public final class ToggleStateAdapter extends FunctionReference implements Function2 {
    public ToggleStateAdapter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerialTypeDescriptor descriptor2 = (SerialTypeDescriptor) obj;
        int intValue = ((Number) obj2).intValue();
        // These getClass calls throw a NullPointerException early if the descriptor or the
        // receiver is null.
        descriptor2.getClass();
        AbsentReader absentReader = (AbsentReader) this.receiver;
        absentReader.getClass();
        boolean z = false;
        // An optional element always gives false, whatever its nullability.
        if (!descriptor2.isOptionalAt(intValue) && descriptor2.elementAt(intValue).isNullable()) {
            z = true;
        }
        absentReader.hasRead = z;
        return Boolean.valueOf(z);
    }
}
