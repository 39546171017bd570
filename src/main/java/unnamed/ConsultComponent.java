package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Component of the consult screens (myconsult: vaccination, slot, confirmation, listing...),
 * written like Dagger's generated component: it depends on the app component, takes the screen's
 * objects from its activity module and hands each screen, through its @Inject fields, the consult
 * view model factory (and the full-screen loading dialog). Made by AppComponentBuilder.builder().
 * View models that need the consult repository have a provider here; the others are made by their
 * no-argument constructor.
 */
public final class ConsultComponent {

    private final ActivityModule2 activityModule;

    private final ViewModelFactory viewModelFactory;

    private ConsultComponent(ActivityModule2 activityModule, AppComponentBuilder appComponent) {
        this.activityModule = activityModule;
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        ConsultApi consultApi = new ConsultRepository(
                new MyConsultRepositoryImpl(new MyConsultDiskSource(), new HealthApiClient()), new CompositeDisposable());
        creators.put(ConsentViewModel.class, () -> new ConsentViewModel(consultApi));
        // A consult view model with no provider here is made by its no-argument constructor,
        // as androidx's NewInstanceFactory makes it.
        this.viewModelFactory = new ViewModelFactory(creators) {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (creators.containsKey(modelClass)) {
                    return super.create(modelClass);
                }
                return new ViewModelProvider.NewInstanceFactory().create(modelClass);
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Members injection: every @Inject field of the screen (and its superclasses) this component provides. */
    public void inject(Object target) {
        // The screen's own classes; the framework's (android.*, androidx.*) have no @Inject fields.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = provide(field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }

    private Object provide(Class<?> type) {
        if (type == ViewModelFactory.class) {
            return viewModelFactory;
        }
        if (type == LoadingDialog.class && activityModule != null) {
            return activityModule.provideLoadingDialog();
        }
        return null;
    }

    public static final class Builder {
        private ActivityModule2 activityModule;
        private AppComponentBuilder appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule2 activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        /** The screen module of the older screens: its activity, as the consult module holds it. */
        public Builder activityModule(ActivityModule activityModule) {
            return activityModule(new ActivityModule2(dagger.internal.Preconditions.checkNotNull(activityModule).activity));
        }

        public Builder appComponent(AppComponentBuilder appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ConsultComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponentBuilder.class);
            return new ConsultComponent(activityModule, appComponent);
        }
    }
}
