/*
 * Iterates over a wrapped array in order from index 0 and rejects removal.
 */
package unnamed;

public final class ArrayIterator2<T extends java.lang.Object>
  implements java.util.Iterator<T>, xu3 {
  /** the wrapped array */
  @org.jetbrains.annotations.NotNull
  public final T[] array;
  
  /** the current position iterating the array */
  public int index;
  
  public ArrayIterator2(@org.jetbrains.annotations.NotNull T[] array) {
    yo3.j(array, "array");
    this.array = array;
  }
  
  public boolean hasNext() {
    return this.index < this.array.length;
  }
  
  public T next() {
    try {
      // index is advanced before the read; when the read fails it is stepped back, so the iterator
      // stays at the array length and hasNext keeps returning false.
      T result = this.array[this.index++];
      return result;
    } catch (ArrayIndexOutOfBoundsException e) {
      this.index--;
      throw new java.util.NoSuchElementException(e.getMessage());
    }
  }
  
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
