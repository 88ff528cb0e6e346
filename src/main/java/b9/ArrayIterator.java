package b9;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates the array in index order; index is the position of the next element.
 */
public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    /**
     * index equals array.length once the iterator is exhausted.
     */
    public int index;
    public final T[] array;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        // An empty array gives false at once.
        return index < array.length;
    }

    @Override
    public T next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // undo the advance so the iterator stays at the end
            index--;
            // Callers get the NoSuchElementException the Iterator contract expects, not the array
            // exception.
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        // Always throws: this iterator never changes the array.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
