package unnamed;

import com.hh.healthhub.myreports.ui.search.SearchFolderDetailActivity;

/**
 * Component of the search folder screen, written like Dagger's generated component: it depends on
 * the app component and is built with the screen's FolderDetailModule; it gives the screen its
 * presenter and loading dialog.
 */
public final class DaggerFolderDetailComponent {

    private final FolderDetailModule folderDetailModule;

    private DaggerFolderDetailComponent(FolderDetailModule folderDetailModule) {
        this.folderDetailModule = folderDetailModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SearchFolderDetailActivity activity) {
        activity.presenter = folderDetailModule.providePresenter();
        activity.progressDialog = new LoadingDialog(activity);
    }

    public static final class Builder {
        private FolderDetailModule folderDetailModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder folderDetailModule(FolderDetailModule folderDetailModule) {
            this.folderDetailModule = dagger.internal.Preconditions.checkNotNull(folderDetailModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerFolderDetailComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(folderDetailModule, FolderDetailModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerFolderDetailComponent(folderDetailModule);
        }
    }
}
