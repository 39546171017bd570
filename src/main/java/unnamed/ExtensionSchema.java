/*
 * Abstract set of operations over the extension fields of a message: reading a message's extension
 * set in read-only or mutable form, finding an extension by field number in a registry, parsing
 * extensions from a reader or a message-set item into a set, writing one entry, and freezing a
 * message.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends ga2.b<T>> {

    public abstract ga2<T> getExtensions(Object message);

    public abstract int getExtensionNumber(Map.Entry<?, ?> entry);

    public abstract Object findExtensionByNumber(m62 registry, bp4 defaultInstance, int number);

    public abstract ga2<T> getMutableExtensions(Object message);

    public abstract boolean hasExtensions(bp4 message);

    /**
     * The unknown-field accumulator is passed in and a UB is returned, so a caller should carry on
     * with the returned value.
     */
    public abstract <UT, UB> UB parseExtension(fn6 reader, Object extension, m62 registry, ga2<T> extensions, UB unknownFields, ao8<UT, UB> unknownFieldSchema) throws IOException;

    public abstract void parseLengthPrefixedMessageSetItem(fn6 reader, Object extension, m62 registry, ga2<T> extensions) throws IOException;

    public abstract void parseMessageSetItem(ab0 data, Object extension, m62 registry, ga2<T> extensions) throws IOException;

    public abstract void serializeExtension(d59 writer, Map.Entry<?, ?> extension) throws IOException;

    public abstract void makeImmutable(Object message);
}
