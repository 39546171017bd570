package unnamed;

import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

/** Provides the expert-opinion user-details form page's presenter. */
public class UserDetailsModule {
    public UserDetailsModule(NewAbstractBaseActivity activity) {
    }

    public UserDetailsPresenter providePresenter() {
        return new UserDetailsPresenter();
    }
}
