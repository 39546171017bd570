package unnamed;

/**
 * States of a paged list screen, published by its view model.
 */
public enum ListState {
    SHOW_LOADING,
    POPULATED,
    EMPTY,
    NO_INTERNET
}
