/*
 * Lets a ViewModelProvider build TrendsViewModel from the application and repository given at
 * construction. Any other requested class is rejected.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    public final Application application;

    @NotNull
    public final HealthRepository repository;

    public RepositoryViewModelFactory(@NotNull Application application, @NotNull HealthRepository repository) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.application = application;
        this.repository = repository;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
        // TrendsViewModel, and the unchecked cast still holds. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(TrendsViewModel.class)) {
            return (T) new TrendsViewModel(this.application, this.repository);
        }
        throw new IllegalArgumentException("ViewModel Not Found");
    }
}
