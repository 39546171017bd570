/*
 * Walks two efa values in step through mea iterators and returns the first nonzero oea.a result
 * over their elements; when either iterator runs out, oea.a over the k() values of both decides
 * instead.
 */
package unnamed;

import java.util.Comparator;

/** Compares two {@link efa} objects by byte value. */
public final class ByteStringComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        efa firstByteString = (efa) obj;
        efa secondByteString = (efa) obj2;
        mea firstIterator = new mea(firstByteString);
        mea secondIterator = new mea(secondByteString);
        while (true) {
            if (firstIterator.hasNext() && secondIterator.hasNext()) {
                // The mask keeps only the low eight bits, so -1 becomes 255.
                int compare = oea.a(firstIterator.zza() & 255, secondIterator.zza() & 255);
                if (compare != 0) {
                    return compare;
                }
            } else {
                return oea.a(firstByteString.k(), secondByteString.k());
            }
        }
    }
}
