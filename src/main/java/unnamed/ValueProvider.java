/*
 * Singleton s1a whose createValue reads d2a.c and returns the result of pna.B().
 */
package unnamed;

public final class ValueProvider implements s1a {
   public static final ValueProvider INSTANCE = new ValueProvider();

   @Override
   public final Object createValue() {
      b2a flag = d2a.c;
      return pna.B();
   }
}
