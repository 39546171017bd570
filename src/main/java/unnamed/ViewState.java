package unnamed;

/** What a screen backed by a view model shows: loading, content, an empty list, or an error. */
public enum ViewState {
    INITIALIZE,
    SHOW_LOADING,
    HIDE_LOADING,
    POPULATED,
    EMPTY,
    SHOW_EMPTY_SCREEN,
    NO_RESULT,
    NO_INTERNET,
    IS_ERROR,
    ERROR_MSG,
    ERROR_RESPONSE,
    EDIT_QUERY,
    CITY_NOT_FOUND,
    IS_CORPORATE_LIST_EMPTY,
    UPDATE_COMPANION_ERROR,
    DELETE_EMPTY,
    SYNC_DELETE,
    SHOW_SUGGESTIONS,
    HIDE_SUGGESTIONS
}
