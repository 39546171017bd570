/*
 * IntValueSource whose getValue always returns the int fixed at construction; reset does nothing.
 */
package unnamed;

public final class IntValueHolder implements IntValueSource {
   public final int value;

   public IntValueHolder(int value) {
      this.value = value;
   }

   @Override
   public void reset() {
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
