/*
 * Base collection whose final size() always reports computeSize(), so subclasses supply the
 * element count only through that method.
 */
package unnamed;

import java.util.AbstractCollection;

public abstract class SizedCollection<E> extends AbstractCollection<E> implements yu3 {
   public abstract int computeSize();

   @Override
   public final int size() {
      return this.computeSize();
   }
}
