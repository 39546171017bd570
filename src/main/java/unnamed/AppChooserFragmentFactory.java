/*
 * Supplies the app-chooser bottom sheet fragment by asking the module's provider method. Each get
 * call goes back to the module, and this factory keeps no fragment of its own.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;

import javax.inject.Provider;

public final class AppChooserFragmentFactory implements Provider<AppChooserBottomSheetDialogFragment> {
    public final AppModule module;

    public AppChooserFragmentFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppChooserFragmentFactory create(AppModule appModule) {
        return new AppChooserFragmentFactory(appModule);
    }

    public static AppChooserBottomSheetDialogFragment provideInstance(AppModule appModule) {
        // If the module returns null, an exception is thrown here, so the requester never gets
        // null.
        return Preconditions.checkNotNullFromProvides(appModule.provideAppChooserFragment());
    }

    @Override
    public AppChooserBottomSheetDialogFragment get() {
        return provideInstance(this.module);
    }
}
