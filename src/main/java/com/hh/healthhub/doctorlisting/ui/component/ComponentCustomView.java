/*
 * A LinearLayout panel that pairs a title TextView with an editable text box and a cancel image,
 * bound by the ids titleTextView, editTextCustomView and cancelView. Its setters forward to those
 * child views, so the fields must be bound before any setter or getter is called; a null field
 * throws NullPointerException.
 */
package com.hh.healthhub.doctorlisting.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.CustomEditTextWithoutBorder;

import unnamed.ArrangeTitlesListener;
import unnamed.StringUtils2;
import unnamed.EditTextFilter;

public class ComponentCustomView extends LinearLayout {


    @BindView(R.id.titleTextView)
    public TextView panelTextView;

    @BindView(R.id.editTextCustomView)
    public CustomEditTextWithoutBorder panelEditText;

    @BindView(R.id.cancelView)
    public ImageView cancelImageView;

    public ArrangeTitlesListener arrangeTitlesListener;

    protected ComponentCustomView() {
        super(null);
    }

    public void setArrangeTitlesListener(ArrangeTitlesListener listener) {
        this.arrangeTitlesListener = listener;
    }

    public CustomEditTextWithoutBorder getNewCustomEditTextBox() {
        return this.panelEditText;
    }

    public String getTitle() {
        return this.panelTextView.getText().toString();
    }

    public void setEditTextListener(TextWatcher textWatcher) {
        this.panelEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Disabling the box also hides the cursor, so a read-only box shows no caret.
     */
    public void setEditable(boolean value) {
        this.panelEditText.setEnabled(value);
        this.panelEditText.setCursorVisible(value);
    }

    public void setFont(Context ctx) {
        // The title font is loaded from the app's assets on each call.
        this.panelTextView.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/JioType-Light.ttf"));
    }

    public void setInputType(int inputType) {
        this.panelEditText.setInputType(inputType);
    }

    public void setMandatoryAsteriskWithTitle(SpannableStringBuilder sb) {
        // An empty builder is ignored, and the previous title stays.
        if (StringUtils2.isNotEmpty(sb.toString())) {
            this.panelTextView.setText(sb);
        }
    }

    public void setMaxLength(int maxlength) {
        // The length limit is applied through EditTextFilter rather than on the box directly.
        EditTextFilter.applyMaxLength(this.panelEditText, maxlength);
    }

    public void setTagForCancelButton(String tentative) {
        this.cancelImageView.setTag(tentative);
    }

    public void setText(String txt) {
        // Null or empty text is ignored, so this cannot clear the box; the previous value stays.
        if (StringUtils2.isNotEmpty(txt)) {
            this.panelEditText.setText(txt);
        }

    }
}
