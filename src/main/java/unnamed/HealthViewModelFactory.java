/*
 * ViewModel factory that can build only TrackMyMedicineViewModel, and it passes the injected
 * repository to each new instance. The overload that takes CreationExtras defers to the interface
 * default, which in AndroidX calls back into the one-argument create.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class HealthViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    public final TrackMyMedicineRepository source;

    @Inject
    public HealthViewModelFactory(@NotNull TrackMyMedicineRepository source) {
        super();
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts TrackMyMedicineViewModel itself or any of its supertypes, such
        // as ViewModel. Any other class is rejected.
        if (!modelClass.isAssignableFrom(TrackMyMedicineViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            // The unchecked cast holds because modelClass is a supertype of the class created
            // here.
            return (T)(new TrackMyMedicineViewModel(this.source));
        }
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The extras overload ignores nothing itself; it hands the work to the
        // default ViewModelProvider.Factory.create(Class, CreationExtras).
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
