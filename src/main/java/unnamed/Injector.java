/*
 * Supplies the LoginContract by passing the presenter to ActivityModule2.bindLoginPresenter and
 * rejecting a null result through Dagger's Preconditions.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class Injector implements Provider {
    public static LoginContract provide(ActivityModule2 activityModule2, LoginPresenter loginPresenter) {
        return Preconditions.checkNotNullFromProvides(activityModule2.bindLoginPresenter(loginPresenter));
    }
}
