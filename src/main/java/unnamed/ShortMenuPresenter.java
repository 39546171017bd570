package unnamed;

/** Presenter of the short-menu screen. */
public interface ShortMenuPresenter {

    /** Whether the app's language was chosen (the start path's language selection). */
    boolean isLanguageSet();

    /** Opens the menu of this type: 1 popular conditions, 2 search reports, 3 upload a report. */
    void openMenu(int menuType);
}
