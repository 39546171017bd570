/*
 * Declares what a schema does with messages of one type: merging two messages, making one
 * immutable, checking initialisation, computing size, hash and equality, reading from a reader or
 * a byte range, writing to a writer, and creating new instances.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema2<T> {
  void mergeFrom(T message, T other);

  void makeImmutable(T message);

  boolean isInitialized(T message);

  int getSerializedSize(T message);

  int getHashCode(T message);

  boolean isEqual(T message, T other);

  void readFrom(
      T message,
      Reader2 reader,
      ExtensionLookup extensionRegistry)
      throws IOException;

  void mergeFromBytes(
      T message,
      byte[] data,
      int position,
      int limit,
      DecoderSupport.DecodeRegisters registers)
      throws IOException;

  void writeTo(
      T message,
      Writer2 writer)
      throws IOException;

  T newInstance();
}
