package unnamed;

import com.hh.healthhub.myconsult.ui.whatsupconsent.WhatsUpNotificationSettingActivity;
import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Component of the consultation screens reached from the app (WhatsApp consent settings, health
 * data sharing): built
 * with builder().appComponent(...).activityModule(...).build(), it gives a screen its view-model
 * factory over the consultation repository. Nothing is cached: every injection builds a new
 * chain, from the backend client (through the module's consultation network) up to the factory.
 */
public final class InjectorBuilder {

    private InjectorBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Component {
        public final ActivityModule3 activityModule;

        public Component(ActivityModule3 activityModule) {
            this.activityModule = activityModule;
        }

        public ConsultViewModelFactory provideViewModelFactory() {
            MyConsultNetwork network = activityModule.provideConsultNetwork(new HealthApiClient());
            ConsultApiService service = new MyConsultRepositoryImpl(new MyConsultDiskSource(), network);
            return new ConsultViewModelFactory(new ConsultRepository(service, new CompositeDisposable()));
        }

        public void inject(WhatsUpNotificationSettingActivity activity) {
            activity.setMViewModelFactory(provideViewModelFactory());
        }

        public void inject(com.hh.healthhub.video.LorlaNiaVidyoActivity activity) {
            activity.viewModelFactory = provideViewModelFactory();
        }

        public void inject(com.hh.healthhub.video.LorlaNiaVidyoActivityKT activity) {
            activity.mViwModelFactory = provideViewModelFactory();
        }

        public void inject(com.hh.healthhub.video.NotificationJoinActivity activity) {
            activity.viewModelFactory = provideViewModelFactory();
        }

        public void inject(com.hh.healthhub.video.ParticipantsListActivity activity) {
            activity.consultViewModelFactory = provideViewModelFactory();
        }

        public void inject(HealthDataSharingActivity activity) {
            HealthDataSharingViewModelInjector.injectViewModel(activity, provideViewModelFactory());
        }
    }

    public static final class Builder {
        private AppComponentBuilder appComponent;
        private ActivityModule3 activityModule;

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule3 activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /** Both the app component and the module must have been given. */
        public Component build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule3.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new Component(activityModule);
        }
    }
}
