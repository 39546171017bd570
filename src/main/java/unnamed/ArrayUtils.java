/*
 * Edits flat Object arrays whose key/value pairs sit in adjacent slots. Each edit returns a new
 * array and writes nothing into the input. The public methods only forward to the matching
 * Internal or At method. Insert and remove change the length by two for a pair or by one for a
 * single item. replaceEntryAt swaps a pair for one element, and insertEntryShiftedAt swaps one
 * element for a pair; the element goes at or comes from a boundary index passed in as
 * oldBucketMappingLength or mapLength.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayUtils {
   public static final Object[] insertEntry(Object[] array, int pos, Object key, Object value) {
      return insertEntryInternal(array, pos, key, value);
   }

   public static final Object[] removeEntry(Object[] array, int pos) {
      return removeEntryAt(array, pos);
   }

   public static final Object[] removeItem(Object[] array, int pos) {
      return removeItemAt(array, pos);
   }

   public static final Object[] replaceEntry(Object[] array, int pos, int oldBucketMappingLength, MapNode node) {
      return replaceEntryAt(array, pos, oldBucketMappingLength, node);
   }

   public static final Object[] insertEntryShifted(Object[] array, int mapLength, int insertionPlace, Object key, Object value) {
      return insertEntryShiftedAt(array, mapLength, insertionPlace, key, value);
   }

   public static final <K, V> Object[] insertEntryInternal(Object[] array, int pos, K key, V value) {
      Object[] newMap = new Object[array.length + 2];
      ArrayCopy.copyIntoWithDefaults(array, newMap, 0, 0, pos, 6, null);
      // The elements from pos onward move two slots right, leaving pos and pos + 1 free; for
      // example, [k0,v0,k1,v1] with pos 2 becomes [k0,v0,key,value,k1,v1].
      ArrayCopy.copyInto(array, newMap, pos + 2, pos, array.length);
      newMap[pos] = key;
      newMap[pos + 1] = value;
      return newMap;
   }

   public static final Object[] removeEntryAt(Object[] array, int pos) {
      // The input needs at least two elements; an empty array gives a negative size and throws
      // NegativeArraySizeException.
      Object[] newMap = new Object[array.length - 2];
      ArrayCopy.copyIntoWithDefaults(array, newMap, 0, 0, pos, 6, null);
      ArrayCopy.copyInto(array, newMap, pos, pos + 2, array.length);
      return newMap;
   }

   public static final Object[] removeItemAt(Object[] array, int pos) {
      // The input needs at least one element, or the new size is negative and the allocation
      // throws.
      Object[] newArray = new Object[array.length - 1];
      ArrayCopy.copyIntoWithDefaults(array, newArray, 0, 0, pos, 6, null);
      ArrayCopy.copyInto(array, newArray, pos, pos + 1, array.length);
      return newArray;
   }

   public static final Object[] replaceEntryAt(Object[] array, int pos, int oldBucketMappingLength, MapNode<?, ?> node) {
      // Net length is one shorter: the pair at pos and pos + 1 is removed, and node is added just
      // before the boundary.
      Object[] newMap = new Object[array.length - 2 + 1];
      ArrayCopy.copyIntoWithDefaults(array, newMap, 0, 0, pos, 6, null);
      ArrayCopy.copyInto(array, newMap, pos, pos + 2, oldBucketMappingLength);
      newMap[oldBucketMappingLength - 2] = node;
      // Trace: [k0,v0,k1,v1,n0] with pos 0 and oldBucketMappingLength 4 gives [k1,v1,node,n0].
      ArrayCopy.copyInto(array, newMap, oldBucketMappingLength - 2 + 1, oldBucketMappingLength, array.length);
      return newMap;
   }

   public static final <K, V> Object[] insertEntryShiftedAt(Object[] array, int mapLength, int insertionPlace, K key, V value) {
      Object[] newMap = Arrays.copyOf(array, array.length + 1);
      ArrayCopy.copyInto(newMap, newMap, mapLength + 2, mapLength + 1, array.length);
      // Together with the previous shift, this overwrites the single element at mapLength, so that
      // element is dropped. Trace: [k0,v0,N,x] with mapLength 2 and insertionPlace 0 ends as
      // [key,value,k0,v0,x].
      ArrayCopy.copyInto(newMap, newMap, insertionPlace + 2, insertionPlace, mapLength);
      newMap[insertionPlace] = key;
      newMap[insertionPlace + 1] = value;
      return newMap;
   }

   // Returns the five bits of value that start at bitNum.
   public static final int extractBits(int value, int bitNum) {
      // For example, 100 >> 2 is 25 and 25 & 31 is 25, while 100 >> 5 is 3. The mask also drops
      // the sign bits that >> keeps for negative values.
      return value >> bitNum & 31;
   }
}
