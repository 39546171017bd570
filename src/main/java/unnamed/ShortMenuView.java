package unnamed;

/** The short-menu screen (ShortMenuHandlerActivity): the menus it opens. */
public interface ShortMenuView {

    void openPopularConditions();

    void openSearchReports();

    void openUploadReport();

    /** A menu type that opens nothing. */
    void onSkip();
}
