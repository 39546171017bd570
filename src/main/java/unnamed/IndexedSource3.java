/*
 * Protobuf list that reads a long at each index and makes mutable copies with a given capacity.
 */
package unnamed;

public interface IndexedSource3 extends ProtobufList
{

    long readLength(int index);

    IndexedSource3 mutableCopyWithCapacity(int capacity);
}
