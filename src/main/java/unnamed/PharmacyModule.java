package unnamed;

/**
 * The app-wide component as the feature components (pharmacy listing, medicines, report
 * interpretation) depend on it. builder() makes the app component from the application holder;
 * HealthHubApplication keeps it and hands it to the feature screens.
 */
public interface PharmacyModule {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        private ApplicationHolder module;

        public Builder module(ApplicationHolder module) {
            this.module = (ApplicationHolder) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponentBuilder build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, ApplicationHolder.class);
            return new AppComponentBuilder() {
                @Override
                public void inject(com.hh.healthhub.HealthHubApplication application) {
                    // HealthHubApplication has no @Inject members, so there is nothing to set.
                }
            };
        }
    }
}
