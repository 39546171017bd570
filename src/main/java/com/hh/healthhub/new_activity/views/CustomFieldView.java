/*
 * A removable single-line input row. It inflates a layout holding an edit box and a cancel icon
 * and styles the box: transparent background, light-italic asset font, a 30-character limit and a
 * fixed accepted character set. Once bindParentLayout supplies the LinearLayout the row sits in,
 * the cancel icon can remove the row from it. Callers reach the box through
 * getNewCustomEditTextBox and can attach a text watcher through setEditTextListener.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import unnamed.InputUtils;
import unnamed.Logger3;
import unnamed.LocalizedStrings;

public class CustomFieldView extends RelativeLayout {

    /**
     * Needed by setupInputField to load the typeface from assets.
     */
    public Context hostContext;
    public CustomEditTextBox inputField;
    public ImageView cancelIcon;
    /**
     * Stays null until bindParentLayout. The cancel handler dereferences it but is attached only
     * there, so a tap never sees it unset.
     */
    public LinearLayout parentLayout;

    public CustomFieldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_view, this);
        hostContext = context;
        Logger3.log("Only context constructor with attributeset");
        setupViews();

    }

    /**
     * Both views must be found before bindParentLayout or showCancelIcon are called, since those
     * use cancelIcon directly.
     */
    public final void setupViews() {
        setupInputField();
        cancelIcon = findViewById(R.id.cancelIV);
    }

    public final void setupInputField() {
        inputField = findViewById(R.id.addNewFieldET);
        inputField.setBackgroundColor(Color.TRANSPARENT);
        inputField.setSingleLine(true);
        inputField.setHint(LocalizedStrings.getInstance().getString("ADD_NEW"));
        inputField.setHintTextColor(Color.LTGRAY);
        Typeface type = Typeface.createFromAsset(hostContext.getAssets(), "fonts/JioType-LightItalic.ttf");
        inputField.setTypeface(type);
        inputField.setTextColor(Color.DKGRAY);
        InputUtils.setMaxLength(inputField, 30);
        InputUtils.setAcceptedCharsAndInputType(inputField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- ", 100);
    }

    /**
     * Reads the text from the second child of the icon's parent and casts it, so the layout must
     * keep the edit box at index 1 there. A row with text is always removed.
     */
    public final OnClickListener cancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger3.log("this is child count gbhjny");
            parentLayout.getChildCount();
            ViewGroup vg = (ViewGroup) v.getParent();
            CustomEditTextBox childEditTxt = (CustomEditTextBox) vg.getChildAt(1);
            Logger3.log("Idnex of child "+parentLayout.indexOfChild(CustomFieldView.this));
            Logger3.log("child count "+(parentLayout.getChildCount()-1));
            // With three rows, an empty row at index 0 is removed, while an empty row at index 2,
            // or an empty row that is the only child, stays.
            if(childEditTxt.getText().toString().equals("") || childEditTxt.getText().toString()==null) {
                    // an empty field is only removed when it is not the last one
                    if (parentLayout.getChildCount() == 1 || CustomFieldView.this.parentLayout.indexOfChild(CustomFieldView.this) == CustomFieldView.this.parentLayout.getChildCount() - 1) {
                        Logger3.log("");
                    } else {
                        removeSelf();
                    }
            }else{
                removeSelf();
            }
        }
    };

    /**
     * Call this before the cancel icon can be tapped. It stores the layout that the cancel handler
     * both counts and removes from, and attaches that handler.
     */
    public void bindParentLayout(OnClickListener plusClickListener, LinearLayout layout) {
        parentLayout = layout;
        cancelIcon.setOnClickListener(cancelClickListener);
    }

    public void removeSelf(){
        parentLayout.removeView(this);
    }

    public void showCancelIcon() {
        cancelIcon.setVisibility(VISIBLE);
    }

    public CustomEditTextBox getNewCustomEditTextBox(){
        return inputField;
    }

    public void setEditTextListener(TextWatcher textWatcher) {
        inputField.addTextChangedListener(textWatcher);
    }
    /**
     * Tags the cancel icon so a caller can tell rows apart by their icons.
     */
    public void setTagForCancelButton(String tag){

         cancelIcon.setTag(tag);
    }


}
