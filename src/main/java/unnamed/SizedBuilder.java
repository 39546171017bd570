/*
 * A CopyableList that can produce a mutable copy with a requested capacity.
 */
package unnamed;

public interface SizedBuilder extends CopyableList {

   SizedBuilder mutableCopyWithCapacity(final int capacity);
}
