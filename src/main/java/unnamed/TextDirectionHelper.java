package unnamed;

import java.util.Locale;

/**
 * Text directionality detection for spans of text.
 */
public final class TextDirectionHelper {

  /**
   * Decides the directionality of a span of text.
   */
  public interface DirectionHeuristic {
    /**
     * Check if the heuristic could decide on directionality.
     *
     * @param text text input.
     * @param start start index into the char array.
     * @param count count of character to work on.
     * @return one of UNKNOWN, RTL or LTR.
     */
    int directionOf(CharSequence text, int start, int count);
  }

  /**
   * Default LTR directionality.
   *
   * <p>Directionality is never RTL.
   */
  public static final TextDirectionHeuristic alwaysLtr = new FixedDirection(null, false);

  /**
   * Default RTL directionality.
   *
   * <p>Directionality is never LTR.
   */
  public static final TextDirectionHeuristic alwaysRtl = new FixedDirection(null, true);

  /**
   * LTR directionality using the first strong algorithm. If there are no strong directionality
   * characters, will default to LTR directionality.
   */
  public static final TextDirectionHeuristic firstStrongLtr =
      new FixedDirection(FirstStrongHeuristic.INSTANCE, false);

  /**
   * RTL directionality using the first strong algorithm. If there are no strong directionality
   * characters, will default to RTL directionality.
   */
  public static final TextDirectionHeuristic firstStrongRtl =
      new FixedDirection(FirstStrongHeuristic.INSTANCE, true);

  /**
   * LTR directionality using the any strong algorithm. If there are no strong directionality
   * characters, will default to LTR directionality.
   */
  public static final TextDirectionHeuristic anyStrongLtr =
      new FixedDirection(AnyStrongLtrHeuristic.DEFAULT_LTR, false);

  /**
   * Directionality that matches the layout direction of the default locale.
   */
  public static final TextDirectionHeuristic localeDirection = LocaleDirectionality.INSTANCE;

  /**
   * Only the plain strong classes count here; embedding and override marks give UNKNOWN, unlike in
   * toDirectionalityMode.
   */
  public static int toStrongDirection(int dir) {
    switch(dir) {
      case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
        return LTR;
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
        return RTL;
      default:
        return UNKNOWN;
    }
  }

  public static int toDirectionalityMode(int strongDirectionality) {
    switch (strongDirectionality) {
      case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
      case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
      case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
        return LTR;
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
      case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
        return RTL;
      default:
        return UNKNOWN;
    }
  }

  public static class LocaleDirectionality extends DirectionBase {
    public static final LocaleDirectionality INSTANCE = new LocaleDirectionality();

    public LocaleDirectionality() {
      super(null);
    }

    @Override
    public boolean defaultIsRtl() {
      // layout direction 1 is right to left
      return LayoutDirectionUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }
  }

  /**
   * With allowRtl true, the first RTL character decides RTL, and text with only LTR strong
   * characters gives LTR. With allowRtl false the roles swap. No strong character gives UNKNOWN.
   */
  public static class AnyStrongLtrHeuristic implements DirectionHeuristic {
    public static final AnyStrongLtrHeuristic DEFAULT_LTR =
      new AnyStrongLtrHeuristic(true /* ALLOW_RTL */);
    public final boolean allowRtl;

    public AnyStrongLtrHeuristic(final boolean allowRtl) {
      this.allowRtl = allowRtl;
    }

    @Override
    public int directionOf(final CharSequence string, final int start, final int limit) {
      // The third argument is a count, so the scan covers start to start + count - 1. For example,
      // start 2 and count 3 read indices 2, 3 and 4.
      final int length = limit + start;
      boolean haveStrong = false;
      for (int i = start; i < length; i++) {
        final int dir = toStrongDirection(Character.getDirectionality(string.charAt(i)));

        switch (dir) {
          case LTR:
            if (!allowRtl) {
              return LTR;
            } else {
              haveStrong = true;
              // This break leaves only the switch, so the scan goes on looking for the other
              // direction.
              break;
            }
          case RTL:
            if (allowRtl) {
              return RTL;
            } else {
              haveStrong = true;
              break;
            }
          default:
            break;
        }
      }
      if (haveStrong) {
        return allowRtl ? LTR : RTL;
      }
      return UNKNOWN;
    }
  }

  public static class FirstStrongHeuristic implements DirectionHeuristic {
    public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

    @Override
    public int directionOf(final CharSequence string, final int start, final int limit) {
      final int length = limit + start;
      int result = UNKNOWN;
      // The scan stops at the first character mapping to LTR or RTL, embedding and override marks
      // included; if there is none, the result is UNKNOWN.
      for (int i = start; i < length && result == UNKNOWN; i++) {
        result = toDirectionalityMode(Character.getDirectionality(string.charAt(i)));
      }
      return result;
    }
  }

  public static class FixedDirection extends DirectionBase {
    public final boolean isRtl;

    public FixedDirection(DirectionHeuristic heuristic, boolean isRtl) {
      super(heuristic);
      this.isRtl = isRtl;
    }

    @Override
    public boolean defaultIsRtl() {
      return isRtl;
    }
  }

  public abstract static class DirectionBase implements TextDirectionHeuristic {

    public final DirectionHeuristic heuristic;

    public DirectionBase(DirectionHeuristic heuristic) {
      this.heuristic = heuristic;
    }

    @Override
    public boolean isRtl(final CharSequence cs, final int start, final int limit) {
      // This rejects ranges that overrun the text. For example, length 5, start 2 and count 4 give
      // 5 - 4 = 1 < 2, which throws.
      if (cs == null || start < 0 || limit < 0 || (cs.length() - limit) < start) {
        throw new IllegalArgumentException();
      }
      // Fixed directions skip the scan, but the range is still validated first.
      if (heuristic == null) {
        return defaultIsRtl();
      }
      return matchHeuristic(cs, start, limit);
    }

    /**
     * Applies the heuristic, falling back to the default direction when it cannot decide.
     */
    public final boolean matchHeuristic(final CharSequence string, final int start, final int limit) {
      switch (heuristic.directionOf(string, start, limit)) {
        case LTR:
          return false;
        case RTL:
          return true;
        default:  // undecided: use the default direction
          return defaultIsRtl();
      }
    }

    public abstract boolean defaultIsRtl();
  }

  /**
   * These are local result codes, not Character directionality values. RTL here is 0, the same
   * number as Character.DIRECTIONALITY_LEFT_TO_RIGHT, so the two must never be mixed.
   */
  static final int UNKNOWN = 2;
  private static final int LTR = 1;
  private static final int RTL = 0;
}
