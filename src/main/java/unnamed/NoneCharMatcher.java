/*
 * Provides a shared INSTANCE of a matcher whose parent receives the name CharMatcher.none().
 */
package unnamed;

/** Char matcher named {@code CharMatcher.none()}. */
public final class NoneCharMatcher extends CharMatcherNone {
  public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

  public NoneCharMatcher() {
    super("CharMatcher.none()");
  }

    @Override
    public final boolean matches(char c) {
        throw null;
    }
}
