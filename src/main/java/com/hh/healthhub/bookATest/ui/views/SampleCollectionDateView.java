/*
 * Date field for sample collection: touching it opens a SampleDatePickerDialog whose minimum and
 * maximum dates come from the cart's extra details. sampleDate holds the date to preselect. It
 * starts from a DateHelper default, is replaced by the minimum date when one exists, and then by
 * each date the user picks. Picks and cancels are passed to the SampleDateListener and close the
 * dialog. The shown text and the background change only through setSampleCollectionDate and
 * setIsDateSet.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.model.CartExtraDetailsBean;

import java.util.Date;

import unnamed.CartManager;
import unnamed.DateFormats;
import unnamed.DateHelper;
import unnamed.DateSelectionListener;
import unnamed.LocalizedStrings;
import unnamed.SampleDatePickerDialog;

public class SampleCollectionDateView extends LinearLayout {
    public View sampleDateView;
    public boolean dateSet;
    public SampleDateListener listener;

    public SampleDatePickerDialog dialog;
    public String sampleDate;

    /**
     * Runs once from init, after sampleDateView exists, since the touch listener is attached to it
     * here. Without extra details the dialog has no date limits and sampleDate keeps its default.
     */
    public void setupDialog() {
        CartExtraDetailsBean bean = CartManager.getInstance().getExtraDetails();
        dialog = new SampleDatePickerDialog(getContext());
        if (bean != null) {
            // durationValue is read as epoch milliseconds: it sets the earliest date and becomes
            // the preselected date, formatted with DATE_FORMAT.
            if (bean.getDurationValue() > 0) {
                dialog.setMinDate(bean.getDurationValue());
                sampleDate = DateFormats.DATE_FORMAT.format(new Date(bean.getDurationValue()));
            }
            if (bean.getQuantity() > 0) {
                // quantity is in seconds, converted to whole days
                long max = DateHelper.daysToMillis((int) (bean.getQuantity() / 86400L));
                // The division truncates: 172800 gives 2 days, 100000 gives 1, and anything below
                // 86400 gives 0 days.
                dialog.setMaxDate(max);

            }

        }
        dialog.setTitle(LocalizedStrings.getInstance().getString("SELECT_DATE"));
        dialog.setListener(new DateSelectionListener() {
            @Override
            public void onDateSelected(String date) {
                if (listener != null) {
                    listener.onDateSelected(date);
                }
                // The dialog is dismissed before sampleDate is updated, and the text view is left
                // unchanged here.
                dialog.dismiss();
                sampleDate = date;
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });
        // Returning true consumes every touch event, so the view gets no normal click handling;
        // the dialog opens only on ACTION_UP, once per tap.
        sampleDateView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showDialog();
                }

                return true;
            }
        });
    }


    public TextView dateTextView;

    public SampleCollectionDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleCollectionDateView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.date_sample_collection, this, true);
        sampleDateView = view.findViewById(R.id.sample_date_collection_view);
        dateTextView = (TextView) view.findViewById(R.id.date_sample_collection_text_view);
        dateTextView.setText(LocalizedStrings.getInstance().getString("DATE_SAMPLE_COLLECTION"));
        // Set before setupDialog, which may overwrite it with the cart's minimum date.
        sampleDate = DateHelper.getDefaultSampleDate(1);

        setupDialog();
    }

    /**
     * Returns the displayed text, which stays the localized placeholder until
     * setSampleCollectionDate runs.
     */
    public String getSampleCollectionDate() {
        return dateTextView.getText().toString();
    }

    public void setSampleCollectionDate(String date) {
        setIsDateSet(true);
        dateTextView.setText(date);
    }

    public void setIsDateSet(boolean isSet) {
        dateSet = isSet;
        updateBackground();
    }

    /**
     * A set date switches to the disabled grey background; an unset one uses the edit-text style.
     */
    public final void updateBackground() {
        setViewBackground(sampleDateView, getResources().getDrawable(
                dateSet ? R.drawable.book_a_test_disabled_grey_rounded_corner : R.drawable.bookatest_edittext_rounded_corner));
    }

    public void setSampleDateIntractor(SampleDateListener dateIntractor) {
        this.listener = dateIntractor;
    }

    /**
     * Padding is saved and restored because setting a background drawable can replace the view's
     * padding with the drawable's own.
     */
    public final void setViewBackground(View view, Drawable background) {
        int paddingTop = view.getPaddingTop();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundDrawable(background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public interface SampleDateListener {
        void onDateSelected(String date);

        void onCancel();
    }

    public final void showDialog() {
        // Preselects the last known date only when it is non-empty; otherwise the dialog keeps
        // whatever selection it had.
        if (sampleDate != null && !TextUtils.isEmpty(sampleDate)) {
            dialog.setSelectedDate(sampleDate);
        }

        dialog.show();
    }

}
