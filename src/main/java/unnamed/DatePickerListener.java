package unnamed;

/**
 * Listener of SingleDatePickerDialog: gets the picked date (month 1-based). onDismiss is the
 * listener's side of closing the picker (AddNewMedicineActivity dismisses its dialog there).
 */
public interface DatePickerListener {

    void onDateSelected(SimpleDate date);

    void onDismiss();
}
