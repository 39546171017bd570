/*
 * A button built from an inflated text view that shows the localized NEXT label by default. Clicks
 * on that inner text are passed to a ButtonClickListener along with the CustomButton itself, not
 * the inner view.
 */
package com.hh.healthhub.newActivity.views;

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

    public TextView buttonText;
    public Context context;
    public ButtonClickListener clickListener;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setGravity(Gravity.CENTER);
    }

    public final void initView() {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blue_button, this);
        buttonText = (TextView) view.findViewById(R.id.id_view_blue_button);
        buttonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (clickListener != null) clickListener.onClick(CustomButton.this);
            }
        });
        buttonText.setText(LocalizedStrings.getInstance().getString("NEXT"));
    }

    /**
     * This overloads View.setOnClickListener with a ButtonClickListener instead of overriding it.
     * Only the inner text view's click handler reaches this listener; the platform overload would
     * register on the outer layout instead.
     */
    public void setOnClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setText(String text) {
        buttonText.setText(text);
    }
}
