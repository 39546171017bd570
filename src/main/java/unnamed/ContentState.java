/*
 * Lists the display states a content screen can be in; allStates returns a fresh array of all
 * seven in declaration order.
 */
package unnamed;

public enum ContentState {
    SHOW_LOADING,
    POPULATED,
    EMPTY,
    NO_INTERNET,
    ERROR_RESPONSE,
    HIDE_LOADING,
    IS_ERROR;

    ContentState() {
    }

    public static final ContentState[] allStates() {
        return new ContentState[]{SHOW_LOADING, POPULATED, EMPTY, NO_INTERNET, ERROR_RESPONSE, HIDE_LOADING, IS_ERROR};
    }
}
