package unnamed;

/**
 * Loads the FAQ page for the FAQ screen.
 */
public interface FaqPresenter {
    void loadFaqs(String url);
}
