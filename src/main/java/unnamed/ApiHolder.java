/*
 * Wraps one State as a Holder, keeping the given reference, even null.
 */
package unnamed;

public final class ApiHolder implements Holder {
    public final State _state;

    public ApiHolder(State source) {
        this._state = source;
    }
}
