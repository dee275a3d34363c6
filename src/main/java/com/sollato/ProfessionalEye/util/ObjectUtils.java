package com.sollato.ProfessionalEye.util;

public class ObjectUtils {
    private ObjectUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * check whether two variables are equals
     */

    public static boolean isEquals(final Object o1, final Object o2) {
        // The same reference, or both null, counts as equal. Otherwise o1.equals decides, so the
        // result is symmetric only if that equals is.
        return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
    }

    public static String nullStrToEmpty(Object str) {
        // Never returns null. A non-String value gives its toString result.
        return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
    }

    /**
     * transform primary array(long) to object array(Long)
     *
     * @param array the source primary array,not null
     */
    public static Long[] transformLongArray(long[] array) {
        Long[] longArray = new Long[array.length];
        for (int i = 0; i < array.length; i++) {
            longArray[i] = array[i];
        }
        return longArray;
    }

    /**
     * transform object array(Long) to primary array(long)
     *
     * @param array the source object array
     */
    public static long[] transformLongArray(Long[] array) {
        long[] result = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element on the next line throws NullPointerException.
            Long value = array[i];
            result[i] = value;
        }
        return result;
    }

    /**
     * transform primary array(int) to object array(Integer)
     *
     * @param array the source primary array,not null
     */
    public static Integer[] transformIntArray(int[] array) {
        Integer[] intArray = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            intArray[i] = array[i];
        }
        return intArray;
    }

    /**
     * transform object array(Integer) to primary array(int)
     *
     * @param array the source object array
     */
    public static int[] transformIntArray(Integer[] array) {
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // Same as the Long version: a null element throws NullPointerException when unboxed.
            Integer value = array[i];
            result[i] = value;
        }
        return result;
    }


    /**
     * 比较两个Comparable的大小
     *
     * @param o1 比较对象1
     * @param o2 比较对象2
     * @return o1 = o2返回0，o1 > o2返回正数，o1 < o2返回负数
     */
    public static <V> int compare(V o1, V o2) {
        // Null ranks below any non-null value and two nulls are equal. A non-null o1 must
        // implement Comparable or the cast throws ClassCastException, and comparing incompatible
        // types can throw as well.
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        } else {
            return o2 == null ? 1 : ((Comparable) o1).compareTo(o2);
        }
    }

}
