package unnamed;

/**
 * Hands the FAQ page URL to the view; a missing URL shows nothing.
 */
public class FaqPresenterImpl implements FaqPresenter {
    private final FaqView view;

    public FaqPresenterImpl(FaqView view) {
        this.view = view;
    }

    @Override
    public void loadFaqs(String url) {
        if (StringUtils.hasText(url)) {
            view.showFaqUrl(url);
        }
    }
}
