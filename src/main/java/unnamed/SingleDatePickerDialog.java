/*
 * Wraps a DatePickerDialog that opens on today's date and reports either a picked date, as a
 * day/month/year string, or a cancel to an optional listener. The title and the date bounds go
 * straight to the wrapped dialog. The listener can be set at any time before the user acts.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Picks one date, handed to the listener as "day/month/year" (month 1-based).
 */
public class SingleDatePickerDialog {
    public final DatePickerDialog dialog;
    public DatePickerListener listener;

    public SingleDatePickerDialog(Context context) {
        Calendar today = Calendar.getInstance();
        // DatePicker months are 0-based, so month + 1 turns March, passed as 2, into 3.
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> onPicked(dayOfMonth, month + 1, year),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public final void onPicked(int day, int month, int year) {
        if (listener != null) {
            // Numbers are not zero-padded, so day 5 of month 3 gives "5/3/" followed by the year.
            listener.onDateSelected(day + "/" + month + "/" + year);
        }
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMinDate(long minDate) {
        dialog.getDatePicker().setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        dialog.getDatePicker().setMaxDate(maxDate);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
