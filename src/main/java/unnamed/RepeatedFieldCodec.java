/*
 * Adapts a repeated field between an ArrayList used while building and a typed Object array used
 * as the final value. It also exposes a list descriptor built from the element codec's descriptor.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class RepeatedFieldCodec extends CollectionAdapterBase {
    public final ClassReference fieldCodec;
    public final ListDescriptor descriptor;

    public RepeatedFieldCodec(ClassReference fieldCodec, ValueCodec hook) {
        super(hook);
        this.fieldCodec = fieldCodec;
        // requireNonNull makes construction fail at once if the element codec has no descriptor.
        this.descriptor = new ListDescriptor(Objects.requireNonNull(hook.getDescriptor()), (byte) 0);
    }

    @Override
    public final int sizeOf(Object object) {
        ArrayList list = (ArrayList) object;
        // The getClass calls throughout act as null checks, so a null argument raises
        // NullPointerException before it is used.
        list.getClass();
        return list.size();
    }

    @Override
    public final Iterator iterator(Object object) {
        Object[] array = (Object[]) object;
        array.getClass();
        return new TypedIterator(array);
    }

    @Override
    public final int lengthOf(Object object) {
        object.getClass();
        return ((Object[]) object).length;
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object fromBuilder(Object builder) {
        throw null;
    }

    @Override
    public final Object toArray(Object object) {
        ArrayList list = (ArrayList) object;
        list.getClass();
        // Sizing the array exactly lets list.toArray fill it in place, so the result's runtime
        // type matches the element class; for example, three strings give a String[] of length 3.
        Class cls = Preconditions3.toJavaClass(this.fieldCodec);
        Object newInstance = Array.newInstance(cls, list.size());
        newInstance.getClass();
        Object[] array = list.toArray((Object[]) newInstance);
        array.getClass();
        return array;
    }

    @Override
    public final void insertAt(int index, Object destination, Object element) {
        ArrayList arrayList = (ArrayList) destination;
        arrayList.getClass();
        // The element is inserted and later elements shift right; the index must lie between 0 and
        // the list size, or add throws IndexOutOfBoundsException.
        arrayList.add(index, element);
    }
}
