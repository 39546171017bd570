/*
 * Accepts only the state ids 1 and 2; every other int, including 0 and negatives, is rejected.
 */
package unnamed;

public final class ActiveStatePredicate implements ValueValidator {

    public final static ValueValidator  INSTANCE = new ActiveStatePredicate();

    @Override
    public final boolean isValidIndex(int stateId) {
        return  stateId == 1 || stateId == 2;
    }
}
