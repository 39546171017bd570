/*
 * Wires the move-records screen. A Builder collects a MoveRecordModule and an AppComponentBuilder,
 * and build() goes on only when both were set. inject() then hands the activity a presenter made
 * by the module.
 */
package unnamed;

import com.hh.healthhub.myreports.ui.MoveRecordActivity;

/**
 * Component of the move-records screen, written like Dagger's generated component: it depends on
 * the app component and is built with the screen's MoveRecordModule.
 */
public final class MoveRecordComponent {

    /**
     * Set once by build(); inject() reads it on every call.
     */
    private final MoveRecordModule moveRecordModule;

    private MoveRecordComponent(MoveRecordModule moveRecordModule) {
        this.moveRecordModule = moveRecordModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MoveRecordActivity activity) {
        // providePresenter makes a new presenter on each call, so a second inject gives the
        // activity a second presenter bound to the module's view.
        activity.presenter = moveRecordModule.providePresenter();
    }

    public static final class Builder {
        private MoveRecordModule moveRecordModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder moveRecordModule(MoveRecordModule moveRecordModule) {
            // checkNotNull throws at once on null, so a missing module shows up here rather than
            // at build().
            this.moveRecordModule = dagger.internal.Preconditions.checkNotNull(moveRecordModule);
            return this;
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MoveRecordComponent build() {
            // Throws IllegalStateException if either setter was never called. The second check
            // holds even though only the module is passed on.
            dagger.internal.Preconditions.checkBuilderRequirement(moveRecordModule, MoveRecordModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new MoveRecordComponent(moveRecordModule);
        }
    }
}
