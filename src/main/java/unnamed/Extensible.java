/*
 * Self-typed contract: registering an encoder for a class returns the implementing type, so calls
 * can chain.
 */
package unnamed;

public interface Extensible<T extends Extensible<T>> {
   <E> T withExtension(Class<E> type, ProtoEncoder<? super E> encoder);
}
