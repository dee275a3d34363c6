/*
 * Helpers that treat an array as an ordered ring of values and step from a given value to its
 * neighbour before or after it. Each lookup scans the array for the value's first position with
 * ObjectUtils.isEquals and then reads the adjacent slot, wrapping around the ends only when asked.
 * The long and int overloads box the array through ObjectUtils, delegate to the generic versions
 * and unbox the result.
 */
package com.sollato.ProfessionalEye.util;

public class ArrayUtils {
    /**
     * Throwing here means the class cannot be instantiated even through reflection, so it is used
     * only through its static methods.
     */
    private ArrayUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * A null array and a zero-length array both count as empty, which lets the generic lookups
     * return defValue instead of failing on source.length.
     */
    public static <V> boolean isEmpty(V[] vs) {
        return vs == null || vs.length == 0;
    }

    /**
     * <p>
     * 在source中查找value的位置，返回value的上一个值。如果value是第一个，且wrap为true，则返回最后一个；否则返回defValue。
     * source为null或空数组时，返回defValue。
     * </p>
     *
     * @param source   源数组
     * @param value    要查找位置的值
     * @param defValue 默认值
     * @param wrap     若true，则当value为第一个时，返回问最后一个；否则，返回defValue
     * @see #getNext(Object[], Object, boolean)
     */
    public static <V> V getLast(V[] source, V value, V defValue, boolean wrap) {
        if (isEmpty(source)) {
            return defValue;
        }
        // -1 marks "not found"; it stays -1 if the loop finishes without a match.
        int index = -1;
        for (int i = 0; i < source.length; i++) {
            // isEquals lets a null value match a null element. The break keeps the first
            // occurrence, so in {1, 2, 1} the value 1 is found at index 0.
            if (ObjectUtils.isEquals(value, source[i])) {
                index = i;
                break;
            }
        }
        if (index == -1)
            return defValue;
        // With {a, b, c} and value a, wrap true gives c and wrap false gives defValue; value c
        // gives b.
        if (index == 0) {
            return wrap ? source[source.length - 1] : defValue;
        }
        return source[index - 1];
    }

    /**
     * 在source中查找value的位置，返回value的下一个值。如果value是最后一个，且wrap为true，则返回第一个；否则返回defValue。
     * source为null或空数组时，返回defValue。
     *
     * @param source   源数组
     * @param value    要查找位置的值
     * @param defValue 默认值
     * @param wrap     若true，则当value为最后一个时，返回第一个；否则，返回defValue
     * @see #getLast(Object[], Object, Object, boolean)
     */
    public static <V> V getNext(V[] source, V value, V defValue, boolean wrap) {
        if (isEmpty(source)) {
            return defValue;
        }
        int index = -1;
        for (int i = 0; i < source.length; i++) {
            if (ObjectUtils.isEquals(value, source[i])) {
                index = i;
                break;
            }
        }
        if (index == -1)
            return defValue;
        // With {a, b, c} and value c, wrap true gives a and wrap false gives defValue; value a
        // gives b.
        if (index == source.length - 1) {
            return wrap ? source[0] : defValue;
        }
        return source[index + 1];
    }

    /**
     * <p>
     * 在source中查找value的位置，返回value的上一个值。如果value是第一个，且wrap为true，则返回最后一个；否则返回null。
     * source为null或空数组时，返回null。
     * </p>
     *
     * @param source 源数组
     * @param value  要查找位置的值
     * @see #getNext(Object[], Object, boolean)
     */
    public static <V> V getLast(V[] source, V value, boolean wrap) {
        return getLast(source, value, null, wrap);
    }

    /**
     * 在source中查找value的位置，返回value的下一个值。如果value是最后一个，且wrap为true，则返回第一个；否则返回null。
     * source为null或空数组时，返回null。
     *
     * @param source 源数组
     * @param value  要查找位置的值
     * @see #getLast(Object[], Object, boolean)
     */
    public static <V> V getNext(V[] source, V value, boolean wrap) {
        return getNext(source, value, null, wrap);
    }

    /**
     * source为空数组时，抛出IllegalArgumentException
     */
    public static long getLast(long[] source, long value, long defValue, boolean wrap) {
        // Unlike the generic version, an empty primitive array throws instead of returning
        // defValue. A null array fails at source.length with a NullPointerException.
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // The default is boxed and never null, so whichever of the three results comes back,
        // longValue() can unbox it.
        return getLast(ObjectUtils.transformLongArray(source), Long.valueOf(value), Long.valueOf(defValue), wrap).longValue();
    }

    /**
     * source为空数组时，抛出IllegalArgumentException
     */
    public static long getNext(long[] source, long value, long defValue, boolean wrap) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformLongArray(source), Long.valueOf(value), Long.valueOf(defValue), wrap).longValue();
    }

    /**
     * source为空数组时，抛出IllegalArgumentException
     */
    public static int getLast(int[] source, int value, int defValue, boolean wrap) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // Same flow as the long version: box, delegate, unbox. A value missing from the array
        // yields defValue.
        return getLast(ObjectUtils.transformIntArray(source), Integer.valueOf(value), Integer.valueOf(defValue), wrap).intValue();
    }

    /**
     * source为空数组时，抛出IllegalArgumentException
     */
    public static int getNext(int[] source, int value, int defValue, boolean wrap) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformIntArray(source), Integer.valueOf(value), Integer.valueOf(defValue), wrap).intValue();
    }
}
