/*
 * A protobuf-style schema whose methods act on message instances passed in as arguments. It covers
 * construction, equality, sizing, merging, parsing with an extension registry, writing and making
 * a message immutable.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
    boolean equals(T obj, T obj2);

    int getSerializedSize(T obj);

    int hashCode(T obj);

    boolean isInitialized(T obj);

    T newInstance();

    void mergeFrom(T obj, T obj2);

    void mergeFrom(T obj, CodedInput codedInput, ExtensionRegistryLite extensionRegistryLite) throws IOException;

    void writeTo(T obj, CodedOutput codedOutput) throws IOException;

    void makeImmutable(T obj);
}
