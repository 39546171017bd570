package unnamed;

/**
 * Receives the recovery details a SelectionPresenter shows: the title is the recovery mobile
 * number, the subtitle the email.
 */
public interface HeaderData {

    void setTitle(String title);

    void setSubtitle(String subtitle);
}
