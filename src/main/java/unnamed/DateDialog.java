package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A day picker in a dialog with Cancel and OK buttons. Days are given and returned as
 * "dd/MM/yyyy". OK and Cancel go to the listener and leave the dialog open; without a listener they
 * just close it.
 */
public class DateDialog extends Dialog {

    private static final String PATTERN = "dd/MM/yyyy";

    private final DatePicker datePicker;
    private DateDialogListener listener;

    public DateDialog(Context context) {
        super(context);
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker); // spinners: a finger's drag turns them
        Button cancel = new Button(context);
        cancel.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(LocalizedStrings.getInstance().getString("OK"));
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(getSelectedDate());
            } else {
                dismiss();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(ok);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(buttons);
        ScrollView page = new ScrollView(context); // the buttons stay reachable on a low screen
        page.addView(content);
        setContentView(page);
    }

    public void setListener(DateDialogListener listener) {
        this.listener = listener;
    }

    /** Shows the given day; a text that isn't a "dd/MM/yyyy" day leaves the picker as it is. */
    public void setDate(String date) {
        Date day = DateUtils3.parseDate(date, new SimpleDateFormat(PATTERN, Locale.ENGLISH));
        if (day != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** No day before this moment can be picked. */
    public void setMinDate(long millis) {
        datePicker.setMinDate(millis);
    }

    /** No day after this moment can be picked. */
    public void setMaxDate(long millis) {
        datePicker.setMaxDate(millis);
    }

    /** The day shown, as "dd/MM/yyyy". */
    public String getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(calendar.getTime());
    }
}
