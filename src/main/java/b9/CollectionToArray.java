/*
 * Copies a collection into an array by following its iterator, not size(), so a collection that
 * changes size during the copy yields exactly the elements iterated. The one-argument form returns
 * a new Object[] or the shared EMPTY. The two-argument form fills the caller's array when it is
 * large enough and otherwise allocates one of the same component type. Both trim the result to the
 * copied count and grow it when the iterator outruns the array.
 */
package b9;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class CollectionToArray {
    public static final Object[] EMPTY = new Object[0];

    /**
     * Example: size() is 3 but the iterator yields 2, so after the second element count is 2,
     * below 3, hasNext is false, and the array is trimmed to length 2.
     */
    public static final Object[] toArray(Collection<?> collection) {
        int size = collection.size();
        Object[] result;
        if (size != 0) {
            Iterator<?> iterator = collection.iterator();
            if (iterator.hasNext()) {
                result = new Object[size];
                int index = 0;
                while (true) {
                    int count = index + 1;
                    result[index] = iterator.next();
                    if (count >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // the collection grew while copying: enlarge by about half, capped near the array limit
                        int newSize = count * 3 + 1 >>> 1;
                        // When count * 3 + 1 wraps past 32 bits the shifted value can drop to
                        // count or below; newSize is then set to the cap, or OutOfMemoryError is
                        // thrown if count already reached it.
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        result = Arrays.copyOf(result, count);
                        return result;
                    }
                    index = count;
                }
            }
        }
        // Reached for size 0 or an iterator that yields nothing; each such call returns the same
        // EMPTY instance.
        result = EMPTY;
        return result;
    }

    public static final Object[] toArray(Collection<?> collection, Object[] array) {
        Objects.requireNonNull(array);
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                // An empty collection still nulls slot 0 of a nonempty caller array, following the
                // toArray(T[]) convention.
                array[0] = null;
            }
        } else {
            Iterator<?> iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    // Reflection keeps the caller's element type, so a String[] argument yields a
                    // String[] result.
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }
                while (true) {
                    int count = index + 1;
                    result[index] = iterator.next();
                    if (count >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                        // the collection grew while copying: enlarge by about half, capped near the array limit
                        int newSize = count * 3 + 1 >>> 1;
                        if (newSize <= count) {
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                            newSize = 2147483645;
                        }
                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        if (result == array) {
                            // mark the end of the copied elements in the caller's array
                            array[count] = null;
                            return array;
                        }
                        // A larger array was allocated but fewer elements arrived, so it is
                        // trimmed to count and the caller's array is never written.
                        return Arrays.copyOf(result, count);
                    }
                    index = count;
                }
            }
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }
}
