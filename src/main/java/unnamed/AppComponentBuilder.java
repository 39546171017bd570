package unnamed;

import com.hh.healthhub.HealthHubApplication;

/**
 * The application's dependency component, built at start by HealthHubApplication.initComponent
 * and handed to the screens' components as their parent.
 */
public interface AppComponentBuilder extends PharmacyModule {

    void inject(HealthHubApplication application);

    /** The consult screens' component (ConsultComponent), which depends on this one. */
    static ConsultComponent.Builder builder() {
        return ConsultComponent.builder();
    }
}
