/*
 * Integer style resource IDs for card view themes; CardView gets its value in the static
 * initializer rather than inline.
 */
package unnamed;

public final class CardViewStyleIds {
    public static final int Base_CardView = 2132017177;
    public static final int CardView;
    public static final int CardView_Dark = 2132017452;
    public static final int CardView_Light = 2132017453;

    static {
        CardView = 2132017451;
    }
}
