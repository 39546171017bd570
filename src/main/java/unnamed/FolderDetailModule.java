package unnamed;

/**
 * Module of the search folder screen: holds the view the presenter reports to.
 */
public class FolderDetailModule {

    public final SearchFolderDetailView view;

    public FolderDetailModule(SearchFolderDetailView view) {
        this.view = view;
    }

    public SearchFolderDetailPresenter providePresenter() {
        return new SearchFolderDetailPresenter(view);
    }
}
