package unnamed;

/**
 * Listener of a date picker dialog (SingleDatePickerDialog and the other screens' pickers): gets
 * the picked date as "day/month/year" text, or onCancel when the picker is closed without one.
 */
public interface DatePickerListener {

    void onDateSelected(String date);

    /** Nothing by default: the picker closes itself. */
    default void onCancel() {
    }
}
