package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-of-birth picker of the consult booking's patient form: the chosen date goes to the listener
 * as dd/MM/yyyy text, and closing the picker without a date to its onCancel.
 */
public class OtherDatePickerDialog extends DatePickerDialog {
    private static final String FORMAT = "dd/MM/yyyy";
    private DatePickerListener listener;

    public OtherDatePickerDialog(Context context) {
        super(context);
        setOnDateSetListener((view, year, month, dayOfMonth) -> {
            if (listener != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                listener.onDateSelected(new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(calendar.getTime()));
            }
        });
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setDateSelectedListener(DatePickerListener listener) {
        this.listener = listener;
    }

    /** Preselects the dd/MM/yyyy date; text that does not parse leaves the selection as it is. */
    public void setSelectedDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(date));
            updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException | NullPointerException e) {
            Logger3.log(e.getMessage());
        }
    }
}
