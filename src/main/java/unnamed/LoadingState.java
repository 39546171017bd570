package unnamed;

/**
 * Loading states that view models publish to their screens.
 */
public enum LoadingState {
    SHOW_LOADING,
    HIDE_LOADING,
    POPULATED,
    EMPTY,
    NO_INTERNET,
    CONSENT_ERROR
}
