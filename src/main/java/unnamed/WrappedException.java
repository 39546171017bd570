/*
 * Exception that only carries a cause, passing it unchanged to ChainedException.
 */
package unnamed;

public class WrappedException extends ChainedException {
   public WrappedException(Throwable cause) {
      super(cause);
   }
}
