package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoadingDialogProvider implements Provider<LoadingDialog> {
    public final ActivityModule2 module;

    public LoadingDialogProvider(ActivityModule2 module) {
        this.module = module;
    }

    /**
     * Returns what InstanceFactories.of builds from the module's loading dialog. No state is kept.
     */
    public static LoadingDialog provideLoadingDialog(ActivityModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideLoadingDialog());
    }

    @Override
    public LoadingDialog get() {
        return provideLoadingDialog(this.module);
    }
}
