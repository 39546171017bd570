/*
 * Connects SpecialityView to its inflated layout. The constructor looks up four required views by
 * id and stores them in the target's fields. It also routes taps on the flow container, hint text
 * and add button to addButtonClick through debouncing listeners. unbind reverses this, nulling
 * those fields and detaching the three listeners; a second unbind throws because target is already
 * null. SpecialityView creates it through ButterKnife.bind and unbinds on detach.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialityView_ViewBinding implements Unbinder {
    public SpecialityView target;

    public View viewFlowContainer;
    public View viewHintText;
    public View viewAddButton;

    public SpecialityView_ViewBinding(final SpecialityView target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing or has the wrong type, naming the field
        // in the message.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout,"field 'mFlowLayout'",  FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.flow_container,"field 'mFlowContainer' and method 'addButtonClick'");
        target.mFlowContainer = view;
        viewFlowContainer = view;
        // The three views share the same action, and the debouncing listener drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addButtonClick();
            }
        });
        target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_value,"field 'mHeadingTextView'",  TextView.class);
        view = Utils.findRequiredView(source, R.id.hint_textview,"field 'mHintTextView' and method 'addButtonClick'");
        target.mHintTextView = Utils.castView(view, R.id.hint_textview,"field 'mHintTextView'",  TextView.class);
        viewHintText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_button,"method 'addButtonClick'");
        viewAddButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        SpecialityView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlowLayout = null;
        target.mFlowContainer = null;
        target.mHeadingTextView = null;
        target.mHintTextView = null;

        // Removing the listeners stops these views from referencing the target through the
        // anonymous classes, which capture it.
        viewFlowContainer.setOnClickListener(null);
        viewFlowContainer = null;
        viewHintText.setOnClickListener(null);
        viewHintText = null;
        viewAddButton.setOnClickListener(null);
        viewAddButton = null;
    }
}
