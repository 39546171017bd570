package unnamed;

import android.content.Context;

/**
 * The date-of-birth picker of the forgot-PIN form: a DateDialog whose picked day goes to the
 * form's listener; Cancel closes it.
 */
public class DatePickerHelper extends DateDialog {

    public DatePickerHelper(Context context) {
        super(context);
    }

    public void setListener(FormUpdateListener listener) {
        setListener(new DateDialogListener() {
            @Override
            public void onDateSelected(String date) {
                listener.onDateSelected(date);
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
    }
}
