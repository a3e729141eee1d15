package com.welrovex.chaos.tools.utils;

import com.welrovex.chaos.tools.compat.ObjectsCompat;

public class ArrayUtils {

    public static void checkOffsetAndCount(int arrayLength, int offset, int count) {
        // (offset | count) < 0 catches either one being negative. Comparing the remaining length
        // avoids overflowing offset + count. With length 10 and offset 4, count 6 passes and count
        // 7 throws.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(offset);
        }
    }

    /**
     * The first element that is exactly clazz or a subtype of it wins. Null elements never match.
     */
    public static int indexOfInstance(Object[] objs, Class clazz) {
        for (int i = 0; i < objs.length; i++) {
            Object obj = objs[i];
            if (obj != null && obj.getClass() == clazz) {
                return i;
            }
            if (clazz.isInstance(obj)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches from i onward for an exact class match, so subclasses do not count.
     */
    public static int indexOfClass(Object[] args, Class<?> vClass, int i) {
        if (!isEmpty(args)) {
            int length = args.length;
            while (i < length) {
                Object obj = args[i];
                if (obj == null || obj.getClass() != vClass) {
                    i++;
                } else {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int indexOf(Object[] array, Object value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (ObjectsCompat.equalsNullSafe(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose class is exactly vClass.
     */
    public static int lastIndexOfClass(Object[] args, Class<?> vClass) {
        if (isEmpty(args)) {
            return -1;
        }
        int i = -1;
        for (Object obj : args) {
            i++;
            if (obj != null && vClass == obj.getClass()) {
                return i;
            }
        }
        return -1;
    }


    public static boolean isEmpty(Object[] args) {
        return args == null || args.length == 0;
    }
}
