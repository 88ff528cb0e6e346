package b9;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates the array in index order; b is the index of the next element.
 */
public final class a_2<T> implements Iterator<T>, KMappedMarker {
    public int b;
    public final T[] a;

    public a_2(T[] array) {
        a = array;
    }

    @Override
    public boolean hasNext() {
        return b < a.length;
    }

    @Override
    public T next() {
        try {
            return a[b++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // undo the advance so the iterator stays at the end
            b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        // Always throws: this iterator never changes the array.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
