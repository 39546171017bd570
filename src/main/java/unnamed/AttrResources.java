/*
 * Declares one compile-time int constant per attribute name and has no behavior of its own. As
 * static final primitives, the values are inlined by the Java compiler into any code that reads
 * them, so a value edited here reaches callers only once they are recompiled. The last entry
 * breaks the otherwise ascending order of values but is read the same way.
 */
package unnamed;

public final class AttrResources {
  public static final int alpha  = 2130968670;
  public static final int font  = 2130969258;
  public static final int fontProviderAuthority  = 2130969260;
  public static final int fontProviderCerts  = 2130969261;
  public static final int fontProviderFetchStrategy  = 2130969262;
  public static final int fontProviderFetchTimeout  = 2130969263;
  public static final int fontProviderPackage  = 2130969264;
  public static final int fontProviderQuery  = 2130969265;
  public static final int fontStyle  = 2130969267;
  public static final int fontVariationSettings  = 2130969268;
  public static final int fontWeight  = 2130969269;
  public static final int keylines  = 2130969396;
  public static final int layout_anchor  = 2130969414;
  public static final int layout_anchorGravity  = 2130969415;
  public static final int layout_behavior  = 2130969416;
  public static final int layout_dodgeInsetEdges  = 2130969466;
  public static final int layout_insetEdge  = 2130969477;
  public static final int layout_keyline  = 2130969478;
  public static final int statusBarBackground  = 2130969923;
  public static final int ttcIndex  = 2130970161;
  public static final int coordinatorLayoutStyle = 2130969031;
}
