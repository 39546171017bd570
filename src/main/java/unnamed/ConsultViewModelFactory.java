/*
 * Builds four consult view models around one ConsultApi supplied through injection. create tests
 * the requested class against each known type in a fixed order and passes the same repository to
 * the first match. Any other class fails with IllegalArgumentException. The CreationExtras
 * overload defers to the interface's default implementation.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class ConsultViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    public final ConsultApi repository;

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom is true when modelClass is the listed type or a supertype of it. Asking
        // for ViewModel itself therefore matches this first branch and yields a
        // ConsultationDetailsViewModel.
        if (modelClass.isAssignableFrom(ConsultationDetailsViewModel.class)) {
            return (T) (new ConsultationDetailsViewModel(this.repository));
        } else if (modelClass.isAssignableFrom(ConsultationViewModel.class)) {
            return (T) (new ConsultationViewModel(this.repository));
        } else if (modelClass.isAssignableFrom(ConsentViewModel.class)) {
            return (T) (new ConsentViewModel(this.repository));
        } else if (modelClass.isAssignableFrom(ConsultApiViewModel.class)) {
            return (T) (new ConsultApiViewModel(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    @Inject
    public ConsultViewModelFactory(@NotNull ConsultApi source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.repository = source;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
