package unnamed;

import android.content.Context;

/**
 * The sample collection day picker of book-a-test: a DateDialog whose picked day goes to the
 * form's listener; Cancel closes it. Its latest day is given as a span from now.
 */
public class DatePickerDialog extends DateDialog {

    public DatePickerDialog(Context context) {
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

    /** The latest pickable day is this many milliseconds from now. */
    @Override
    public void setMaxDate(long millisFromNow) {
        super.setMaxDate(System.currentTimeMillis() + millisFromNow);
    }
}
