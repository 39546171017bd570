/*
 * A single-line input row with a cancel icon, used to add short custom entries inside a parent
 * LinearLayout. Construction inflates the layout, styles the edit text (hint, colors, a font from
 * assets, a 30-character cap, letters, digits, hyphen and space only) and binds the icon.
 * attachToParent stores the parent and wires the icon to cancelClickListener. That listener always
 * removes a row with text, but removes an empty row only when it is neither the parent's only
 * child nor its last child.
 */
package com.hh.healthhub.newActivity.views;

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
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;

import unnamed.AppLogger;
import unnamed.EditTextFilter;
import unnamed.LocalizedStrings;

public class CustomFieldView extends RelativeLayout{



    public CustomEditTextBox editText;
    public Context context;
    public ImageView cancelIcon;
    public LinearLayout parentLayout;

    public CustomFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_view, this);
        this.context = context;
        AppLogger.log("Only context constructor with attributeset");
        initViews();
    }

    public final void initViews() {
            setupEditText();
            cancelIcon=(ImageView) findViewById(R.id.cancelIV);
    }

    public final void setupEditText() {
         editText = (CustomEditTextBox) findViewById(R.id.addNewFieldET);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        editText.setHint(LocalizedStrings.getInstance().getString("ADD_NEW"));
        editText.setHintTextColor(Color.LTGRAY);

        // The font is loaded from the app's assets on each construction; Typeface.createFromAsset
        // throws if the asset cannot be found.
        editText.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/JioType-LightItalic.ttf"));

        editText.setTextColor(Color.DKGRAY);
        // At most 30 characters, restricted to the character set on the next line.
        EditTextFilter.setMaxLength(editText,30);
        EditTextFilter.setAllowedChars(editText,"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- ",100);
    }



    /**
     * Needs attachToParent to have run, since parentLayout is only assigned there.
     */
    public void removeFromParent() {
          parentLayout.removeView(this);

    }

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AppLogger.log("this is child count gbhjny");

            int childCount = parentLayout.getChildCount();

            ViewGroup parentHlayout = ((ViewGroup) v.getParent());
            // Finds the edit text as the second child of the icon's parent instead of using the
            // editText field, so it relies on the child order in the inflated layout.
            CustomEditTextBox editText = (CustomEditTextBox) parentHlayout.getChildAt(1);

            CustomFieldView customFieldView = CustomFieldView.this;
            AppLogger.log("Idnex of child " + parentLayout.indexOfChild(customFieldView));
            AppLogger.log("child count " + (parentLayout.getChildCount() - 1));

            // Rows with text are always removed. An empty row is kept when it is the only child or
            // the last child, so a blank row stays at the end for new input. Example: with 3 rows,
            // an empty row at index 2 is kept and an empty row at index 0 is removed.
            if (!(editText.getText().toString().equals("")) && editText.getText().toString() != null)
                CustomFieldView.this.removeFromParent();
            else {

                if (parentLayout.getChildCount() == 1 || (parentLayout.indexOfChild(customFieldView) == parentLayout.getChildCount() - 1))
                     AppLogger.log("");
                else
                    CustomFieldView.this.removeFromParent();

            }
        }
    };

    /**
     * Must be called before the icon can be tapped, because the click handler and removeFromParent
     * both read parentLayout.
     */
    public void attachToParent(OnClickListener cancelClickListener, LinearLayout parentLayout) {
        this.parentLayout = parentLayout;
        this.cancelIcon.setOnClickListener(this.cancelClickListener);
    }


    public void showCancelButton() {
        this.cancelIcon.setVisibility(VISIBLE);
    }
    public CustomEditTextBox getNewCustomEditTextBox() {
        return this.editText;
    }


    public void setEditTextListener(TextWatcher textWatcher) {
        this.editText.addTextChangedListener(textWatcher);
    }

    /**
     * Lets a caller tell cancel icons apart by the tag when several rows share one listener.
     */
    public void setTagForCancelButton(String tag) {
        this.cancelIcon.setTag(tag);
    }
}
