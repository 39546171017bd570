/*
 * Accepts an integer only when FlagCodes.lookup returns non-zero for it.
 */
package unnamed;

public final class FlagPredicate implements ValueValidator { // Integer predicate
    public static final ValueValidator INSTANCE = new FlagPredicate();

    @Override
    public final boolean isValidIndex(int value) {
        return FlagCodes.lookup(value) != 0;
    }
}
