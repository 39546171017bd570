/*
 * A centered layout that wraps an inflated blue label. Clicks on the label are forwarded to a
 * ButtonClickListener, passing this CustomButton rather than the tapped label. The label starts
 * with the localized NEXT text and can be replaced with setText.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.ButtonClickListener;
import unnamed.LocalizedStrings;

public class CustomButton extends LinearLayout {
    /**
     * Kept so initButton, which runs in the constructor right after this is assigned, can fetch
     * the layout inflater.
     */
    public final Context hostContext;
    public ButtonClickListener clickHandler;
    public TextView buttonLabel;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initButton();
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Taps made before a handler is set are ignored.
     */
    private void onButtonClicked(View view) {
        if (clickHandler != null) {
            clickHandler.onClick(this);
        }
    }

    public final void initButton() {
        final CustomButton button = this;
        LayoutInflater inflater = (LayoutInflater) hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.blue_button, this);
        buttonLabel = root.findViewById(R.id.id_view_blue_button);
        buttonLabel.setOnClickListener((View view) -> button.onButtonClicked(view));
        buttonLabel.setText(LocalizedStrings.getInstance().getString("NEXT"));
    }

    /**
     * Overloads rather than overrides View.setOnClickListener. Taps on the inner label reach this
     * handler, while the platform overload still only listens on the container.
     */
    public void setOnClickListener(ButtonClickListener handler) {
        clickHandler = handler;
    }

    public void setText(final String desc) {
        buttonLabel.setText(desc);
    }
}
