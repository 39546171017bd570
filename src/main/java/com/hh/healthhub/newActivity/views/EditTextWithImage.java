/*
 * Wraps an inflated EditText in a LinearLayout and can turn it into a date field. A
 * DatePickerDialog is built at construction and opened by the focus and touch listeners from
 * setDateDialog. A picked day is written into the shared calendar and shown as dd/MM/yyyy. A day
 * after the present moment is rejected with a toast, and the picker is reopened. The calendar
 * starts at the current date and is both the dialog's first value and the source that
 * updateDateText formats.
 */
package com.hh.healthhub.newActivity.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hh.healthhub.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DateNormalizer;
import unnamed.DateParser;
import unnamed.LocalizedStrings;

public class EditTextWithImage extends LinearLayout {

    public Context          context;
    public EditText         editText;
    /**
     * Holds the moment of construction. Field initializers run before the constructor body, so
     * initViews can read it to seed the dialog.
     */
    public Calendar         calendar                = Calendar.getInstance();
    public DatePickerDialog datePickerDialog;

    public EditTextWithImage(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.context = context;
        initViews();
    }


    /**
     * dateSetListener is already assigned here, because field initializers finish before the
     * constructor calls this method, even those written later in the class. setCancelable(false)
     * stops back presses and outside taps from dismissing the picker.
     */
    public final void initViews() {
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        LinearLayout linearLayout = (LinearLayout) layoutInflator.inflate( R.layout.edit_text_with_left_icon, this );
        editText = (EditText) linearLayout.findViewById( R.id.id_edit_text_with_left_icon );
        editText.setHintTextColor( getResources().getColor( R.color.gray ) );
        editText.setBackgroundDrawable( getResources().getDrawable( R.drawable.gray_border_shape ) );
        datePickerDialog = new DatePickerDialog( this.context, dateSetListener, calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ), calendar.get( Calendar.DAY_OF_MONTH ) );
        datePickerDialog.setCancelable( false );
    }


    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy", Locale.US );
            // Pads to two digits, so day 5 becomes "05". The month is zero-based, so monthOfYear 2
            // is written as "03".
            String selectedDay = (String.valueOf( dayOfMonth ).length() == 1) ? "0" + dayOfMonth : dayOfMonth + "";
            String selectedMonth = (String.valueOf( monthOfYear + 1 ).length() == 1) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
            String formate = selectedDay + "/" + selectedMonth + "/" + year;

            Date dateUTC = DateNormalizer.normalize( DateParser.parse( sdf, formate ) );
            // A later instant than now means a future day. The picker is shown again, and the
            // calendar and the text keep their earlier values.
            if (dateUTC.after( new Date() )) {
                showToast( LocalizedStrings.getInstance().getString( "VALIDATION_BIRTHDATE_FUTURE_DATE" ) );
                if (datePickerDialog != null) {
                    if (!datePickerDialog.isShowing()) {
                        datePickerDialog.show();
                    }
                }
            } else {
                calendar.set( Calendar.YEAR, year );
                calendar.set( Calendar.MONTH, monthOfYear );
                calendar.set( Calendar.DAY_OF_MONTH, dayOfMonth );
                refreshDate( EditTextWithImage.this );
            }
        }
    };


    public void showToast(String message) {
        Toast.makeText( this.context, message, Toast.LENGTH_SHORT ).show();
    }


    /**
     * Formats the calendar in the same dd/MM/yyyy pattern that onDateSet parses with.
     */
    public final void updateDateText() {
        SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy", Locale.US );
        editText.setText( sdf.format( calendar.getTime() ) );
    }


    public Editable getText() {
        return editText.getText();
    }


    /**
     * Each of the four side setters replaces all compound drawables, so setting one side clears an
     * image set on any other side.
     */
    public void setBottomDrawable(Drawable d) {
        editText.setCompoundDrawablesWithIntrinsicBounds( null, null, null, d );
    }


    /**
     * Only the value 1000 attaches the picker. Any other value leaves the field an ordinary text
     * input.
     */
    public void setDateDialog(int dateDialog) {
        if (dateDialog == 1000) {
            // Attach the dialog to the text field.
            editText.setOnFocusChangeListener( new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (!datePickerDialog.isShowing()) {
                            datePickerDialog.show();
                        }
                    }
                }
            } );

            editText.setOnTouchListener( new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Opens on finger lift. Returning true consumes every touch event, so the
                    // EditText's own touch handling never runs.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!datePickerDialog.isShowing()) {
                            datePickerDialog.show();
                        }
                    }
                    return true;
                }
            } );
        }
    }


    public void setHint(CharSequence hint) {
        // The hint is wrapped in an italic tag and parsed as HTML, so any markup characters inside
        // it are interpreted as well.
        editText.setHint( Html.fromHtml( "<i>" + hint + "</i>" ) );
    }


    public void setLeftDrawable(Drawable d) {
        editText.setCompoundDrawablesWithIntrinsicBounds( d, null, null, null );
    }


    public void setRightDrawable(Drawable d) {
        editText.setCompoundDrawablesWithIntrinsicBounds( null, null, d, null );
    }


    public void setText(CharSequence text) {
        editText.setText( text );
    }


    public void setTopDrawable(Drawable d) {
        editText.setCompoundDrawablesWithIntrinsicBounds( null, d, null, null );
    }


    public static void refreshDate(EditTextWithImage view) {
        view.updateDateText();
    }

}
