package unnamed;

/**
 * States of the language selection screen's loading, reported by LanguageSelectionViewModel.
 */
public enum LanguageStatus {
    SHOW_LOADING,
    HIDE_LOADING,
    POPULATED,
    NO_INTERNET,
    CONFIG_ERROR,
    VERSION_ERROR,
    LANGUAGE_ERROR
}
