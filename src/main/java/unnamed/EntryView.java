package unnamed;

import android.content.Context;

import java.util.Date;

/**
 * The two-value entry screen (weight = parameter 1, height = parameter 15; AddBMIParameterEntryActivity)
 * as ReminderPresenter drives it. The screen implements the abstract methods; the presenter calls
 * them by its own names (the first value "fasting", the second "post-prandial"), which the default
 * methods pass on to the screen's counterparts.
 */
public interface EntryView {

    Context getContext();

    void onCancel();

    void onWeightChanged(String weight);

    void onHeightChanged(String height);

    void onWeightDateSet(Date date);

    void onHeightDateSet(Date date);

    void onSaveStarted();

    void onSaveFinished();

    void onEntryCleared();

    void clearEntry();

    void resetEntry();

    void onError(String message);

    void onParameterSelected(int paramId);

    void setSavingState(boolean saving);

    default void showFastingValue(String value) {
        onWeightChanged(value);
    }

    default void showPostPrandialValue(String value) {
        onHeightChanged(value);
    }

    default void showFastingDate(Date date) {
        onWeightDateSet(date);
    }

    default void showPostPrandialDate(Date date) {
        onHeightDateSet(date);
    }

    default void clearFastingValue() {
        onEntryCleared();
    }

    default void clearPostPrandialValue() {
        onEntryCleared();
    }

    /** After the first value is filled in, input moves on to the second. */
    default void resetReadingInputs() {
        resetEntry();
    }

    default void showProgress(boolean show) {
        setSavingState(show);
    }

    /** A reading of the parameter was added (the screen logs it). */
    default void onReadingAdded(int paramId) {
        onParameterSelected(paramId);
    }

    default void onReadingsSaved() {
        onSaveFinished();
    }

    /** The screen redraws from its setters; no counterpart. */
    default void refreshView() {
    }

    /** No counterpart in the screen. */
    default void refreshReadings() {
    }
}
