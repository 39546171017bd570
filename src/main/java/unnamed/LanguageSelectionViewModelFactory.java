/*
 * Builds the language selection view model for ViewModelProvider and passes it the injected config
 * source; a request for any other class ends in an exception.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * Creates LanguageSelectionViewModel with its config source.
 */
public class LanguageSelectionViewModelFactory implements ViewModelProvider.Factory {
    private final LanguageConfigSource source;

    @Inject
    public LanguageSelectionViewModelFactory(LanguageConfigSource source) {
        this.source = source;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype; for example, asking for ViewModel.class still
        // yields a LanguageSelectionViewModel.
        if (modelClass.isAssignableFrom(LanguageSelectionViewModel.class)) {
            return (T) new LanguageSelectionViewModel(source);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
