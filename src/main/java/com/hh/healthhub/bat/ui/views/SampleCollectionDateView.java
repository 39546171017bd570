/*
 * Shows a tappable field for choosing the sample collection date. Lifting a finger on it opens a
 * DateDialog. The dialog opens on selectedDate, which defaults to tomorrow. If the cart's extra
 * details give a start value, that value becomes both the minimum date and the default, and a
 * positive timestamp also caps the maximum date. The dialog reports a pick or a cancel to the
 * SampleDateListener. The shown text and background change only through setSampleCollectionDate or
 * setIsDateSet.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.model.CartExtraDetailsBean;

import java.util.Date;

import unnamed.HealthDateFormatter;
import unnamed.DateDialog;
import unnamed.DateDialogListener;
import unnamed.DateUtils3;
import unnamed.Cart;
import unnamed.LocalizedStrings;

public class SampleCollectionDateView extends LinearLayout {

    /**
     * Becomes true through setIsDateSet or setSampleCollectionDate, and decides which background
     * updateBackground applies.
     */
    public boolean dateSet;
    /**
     * The date string the dialog opens on. It starts one day ahead, may be replaced by the cart's
     * minimum date, and then follows each date the user picks.
     */
    public String selectedDate;
    public DateDialog dateDialog;
    public View dateCollectionView;
    public TextView dateTextView;
    public SampleDateListener listener;

    public SampleCollectionDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns true, which consumes every touch. The dialog opens only on ACTION_UP, so one press
     * and lift opens it once.
     */
    private boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDatePicker();
        }
        return true;
    }

    public final void updateBackground() {
        // A date that is set gets the grey rounded drawable; an unset one gets the editable
        // rounded drawable.
        setBackgroundKeepPadding(dateCollectionView, dateSet ?
                R.drawable.book_a_test_disabled_grey_rounded_corner :
                R.drawable.bookatest_edittext_rounded_corner);
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.date_sample_collection, this, true);
        dateCollectionView = view.findViewById(R.id.sample_date_collection_view);
        dateTextView = view.findViewById(R.id.date_sample_collection_text_view);
        dateTextView.setText(LocalizedStrings.getInstance().getString("DATE_SAMPLE_COLLECTION"));

        // This default must come before setupDatePicker, because that call may overwrite it with
        // the cart's minimum date.
        selectedDate = DateUtils3.getDateAfterDays(1);

        setupDatePicker();
    }

    public final void showDatePicker() {
        // Only a non-empty string is passed to the dialog. Otherwise the dialog opens on whatever
        // date it already holds.
        if (null != selectedDate && !TextUtils.isEmpty(selectedDate)) {
            dateDialog.setDate(selectedDate);
        }
        dateDialog.show();
    }

    public void setupDatePicker() {
        CartExtraDetailsBean cartExtraDetailsBean = Cart.getInstance().getCartExtraDetails();
        dateDialog = new DateDialog(getContext());
        if (cartExtraDetailsBean != null) {
            // The same resolveDuration value sets the dialog's minimum and, formatted with
            // dateSlashFormat, the preselected date.
            if (cartExtraDetailsBean.resolveDuration() > 0) {
                dateDialog.setMinDate(cartExtraDetailsBean.resolveDuration());
                selectedDate = HealthDateFormatter.getInstance().dateSlashFormat.format(new Date(cartExtraDetailsBean.resolveDuration()));
            }

            if (cartExtraDetailsBean.getTimestamp() > 0) {
                // Dividing by 86400 seconds per day and casting to int drops any partial day. For
                // example, 200000 gives 2, so the maximum is getTimeAfterDays(2).
                long maxDate = DateUtils3.getTimeAfterDays((int) (cartExtraDetailsBean.getTimestamp() / (60 * 60 * 24)));
                dateDialog.setMaxDate(maxDate);

            }
        }

        dateDialog.setTitle(LocalizedStrings.getInstance().getString("SELECT_DATE"));

        dateDialog.setListener(new DateDialogListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                if (listener != null) {
                    listener.onDateSet(selectedDate);
                }
                dateDialog.dismiss();
                // The date is stored after the listener has been told, so the next time the dialog
                // opens it starts on this date. The text view is left unchanged here.
                SampleCollectionDateView.this.selectedDate = selectedDate;
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onDateCancelled();
                }
                // Cancelling leaves selectedDate as it was.
                dateDialog.dismiss();
            }
        });
        dateCollectionView.setOnTouchListener((view, motionEvent) -> onTouch(view, motionEvent));
    }

    /***
     * Sets the background on an View while keeping it's padding
     * @param view View whose background is to be set.
     * @param resid resource identifier of the background
     */
    public final void setBackgroundKeepPadding(View view, int resid) {
        // The padding is read before the background is swapped, because setBackgroundResource can
        // replace the padding with the drawable's own padding. Restoring it afterwards keeps the
        // content in place.
        int paddingTop = view.getPaddingTop();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(resid);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The parameter named selectedDate is the set/unset flag, not a date.
     */
    public void setIsDateSet(boolean selectedDate) {
        this.dateSet = selectedDate;
        updateBackground();
    }

    /**
     * Marking the date as set switches the field to the grey background before the text is
     * replaced.
     */
    public void setSampleCollectionDate(String date) {
        setIsDateSet(true);
        dateTextView.setText(date);
    }

    public boolean isDateSet() {
        return dateSet;
    }

    public String getSampleCollectionDate() {
        // Returns the text on display. Before any date is set, that is the localized placeholder
        // from init.
        return dateTextView.getText().toString();
    }

    public void setSampleDateIntractor(SampleDateListener listener) {
        this.listener = listener;
    }

    public interface SampleDateListener {
        void onDateSet(String Date);

        void onDateCancelled();
    }


}
