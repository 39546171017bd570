package unnamed;

import com.hh.healthhub.bpmonitor.ui.view.BloodPressureMonitorGenerateResultActivity;

import dagger.internal.Preconditions;

/**
 * Wires the blood pressure result screen to its view-model factory; create one through builder().
 * The application component is required, the module defaults to a new instance.
 */
public final class DaggerAppComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class AppComponentImpl {
        public final BpMonitorModule bpMonitorModule;

        public AppComponentImpl(BpMonitorModule bpMonitorModule) {
            this.bpMonitorModule = bpMonitorModule;
        }

        /** Each call builds a new factory over a new converter. */
        public void inject(BloodPressureMonitorGenerateResultActivity activity) {
            activity.setViewModelFactory(new BpViewModelFactory(bpMonitorModule.provideBpMapValueConverter(new BpMonitorApi())));
        }
    }

    public static final class Builder {
        private AppComponentBuilder appComponent;
        private BpMonitorModule bpMonitorModule;

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder bpMonitorModule(BpMonitorModule bpMonitorModule) {
            this.bpMonitorModule = Preconditions.checkNotNull(bpMonitorModule);
            return this;
        }

        public AppComponentImpl build() {
            if (bpMonitorModule == null) {
                bpMonitorModule = new BpMonitorModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new AppComponentImpl(bpMonitorModule);
        }
    }
}
