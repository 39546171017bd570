package unnamed;

/**
 * Receives the result of a date picker used in a form: the picked date as text, or that the
 * picker was closed without one.
 */
public interface FormUpdateListener {
    void onDateSelected(String date);

    default void onDateCancelled() {
    }

    default void onDateDismissed() {
        onDateCancelled();
    }
}
