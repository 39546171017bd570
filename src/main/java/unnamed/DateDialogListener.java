package unnamed;

/**
 * Answer of a DateDialog: the day picked, as "dd/MM/yyyy", or that the user cancelled. The dialog
 * stays open in both cases; the host closes it (or keeps it open to show a message).
 */
public interface DateDialogListener {
    void onDateSelected(String date);

    void onCancel();
}
