package unnamed;

import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;

/**
 * Component of the language selection screen, written like Dagger's generated component: it
 * depends on the app component and takes its objects from LanguageModule (the config source and
 * the view model factory made from it).
 */
public final class DaggerLanguageComponent {

    private final LanguageModule languageModule;

    private DaggerLanguageComponent(LanguageModule languageModule, AppComponentBuilder appComponent) {
        this.languageModule = languageModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(LanguageSelectionActivity activity) {
        activity.setViewModelFactory(languageModule.provideViewModelFactory(languageModule.provideLanguageConfigSource()));
    }

    public static final class Builder {
        private LanguageModule languageModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder module(LanguageModule languageModule) {
            this.languageModule = dagger.internal.Preconditions.checkNotNull(languageModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerLanguageComponent build() {
            if (languageModule == null) {
                languageModule = new LanguageModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new DaggerLanguageComponent(languageModule, appComponent);
        }
    }
}
