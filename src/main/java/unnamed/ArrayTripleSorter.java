/*
 * Collects int records in one growable array and sorts them in place as triples, ordering by first
 * element and then second. pushTriple stores each triple with rowIndex added to its first two
 * values, pushQuad appends four values, and pop reads values back from the end. sort requires size
 * to be a multiple of three.
 */
package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class ArrayTripleSorter {
  @NotNull
  public int[] data;

  public ArrayTripleSorter(int capacity) {
    data = new int[capacity];
  }

  public int size;

  public final boolean hasElements() {
    return size != 0;
  }

  public final void pushTriple(int variableIndex, int coefficientIndex, int rowIndex) {
    int offset = size;
    int newSize = size + 3;

    // Doubles the backing array when the new record would reach its end.
    if (newSize >= data.length) {
      int[] elems = Arrays.copyOf(data, data.length * 2);
      data = elems;
    }

    data[offset + 0] = variableIndex + rowIndex;
    data[offset + 1] = coefficientIndex + rowIndex;
    data[offset + 2] = rowIndex;

    size = newSize;
  }

  public final void pushQuad(int rowIndex, int var2, int value, int var4) {
    int offset = size;
    int newSize = size + 4;

    if (newSize >= data.length) {
      int[] elems = Arrays.copyOf(data, data.length * 2);
      data = elems;
    }

    data[offset + 0] = rowIndex;
    data[offset + 1] = var2;
    data[offset + 2] = value;
    data[offset + 3] = var4;

    size = newSize;
  }

  public final int pop() {
    return data[--size];
  }

  public final void sort() {
    // Throws IllegalStateException unless size is a multiple of three; fewer than two triples need
    // no sorting.
    if (!(size % 3 == 0)) throw new IllegalStateException("Check failed.".toString());

    if (size > 3) quickSort(0, size - 3, 3);
  }

  public final void quickSort(int first, int last, int gap) {
    if (first < last) {
      int p = partition(first, last, gap);
      quickSort(first, p - gap, gap);
      quickSort(p + gap, last, gap);
    }
  }

  /**
   * Lomuto partition over triple start offsets stepping by gap, with the triple at end as pivot;
   * returns the pivot's final offset.
   */
  public final int partition(int p, int end, int gap) {
    int i = p - gap;
    for (int j = p; j < end; j += gap) {
      if (isLess(j, end)) {
        i += gap;
        swapTriples(i, j);
      }
    }
    swapTriples(i + gap, end);
    return i + gap;
  }

  public final boolean isLess(int i1, int i2) {
    int r1 = data[i1];
    int r2 = data[i2];

    // Ties on the first element fall back to the second with <=, so (4,2) counts as less than both
    // (4,5) and (4,2).
    return r1 < r2 || (r1 == r2 && data[i1 + 1] <= data[i2 + 1]);
  }

  public final void swapTriples(int i1, int i2) {
    IntArrays.swap(data, i1, i2);
    IntArrays.swap(data, i1 + 1, i2 + 1);
    IntArrays.swap(data, i1 + 2, i2 + 2);
  }
}
