package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model of the consultation screens that talk to the consult API directly; built by
 * {@link ConsultViewModelFactory} with the shared {@link ConsultApi}.
 */
public final class ConsultApiViewModel extends ViewModel {
    public final ConsultApi repository;

    public ConsultApiViewModel(ConsultApi repository) {
        this.repository = repository;
    }
}
