/*
 * Base class for Compose-backed view models. A subclass supplies its first UI state through
 * setInitialState, which a lazy holder runs once. That value seeds snapshot state, which Compose
 * readers observe and setUiState replaces.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class BaseViewModel<UiState> extends ViewModel {

    public static final int $stable = 8;
    /**
     * Must stay declared above _uiState, because field initializers run top to bottom and _uiState
     * reads this holder.
     */
    @NotNull
    private final Lazy initialState$delegate = LazyKt.lazy(new Function0<UiState>() {
        @Override
        public final UiState invoke() {
            return setInitialState();
        }
    });
    @NotNull
    private final MutableState<UiState> _uiState = SnapshotStateKt.mutableStateOf(getInitialState(), SnapshotStateKt.structuralEqualityPolicy());

    /**
     * A method must override to set the very initial screen state
     */
    public abstract UiState setInitialState();

    private UiState getInitialState() {
        return (UiState) initialState$delegate.getValue();
    }

    @NotNull
    public final State<UiState> getUiState() {
        return this._uiState;
    }

    public final void setUiState(UiState value) {
        _uiState.setValue(value);
    }
}
