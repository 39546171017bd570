/*
 * Wraps a Switch that toggles between male and female. The unchecked state means male and the
 * checked state means female. Each toggle swaps the track drawable and the text style, then calls
 * the male or female method on the listener. getSelected and setSelected use code 1 for male and 2
 * for female.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.ActionCallback;
import unnamed.LocalizedStrings;

public class GenderSwitch extends RelativeLayout  {

    public Switch switchView;
    public Context context;
    /**
     * Stays null until setActionCallback is called.
     */
    public GenderSwitchListener callback;

    public GenderSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setGravity(Gravity.CENTER);
    }

    public final void initView() {

        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        // Because the layout is inflated with this view as its parent, the returned root is this
        // GenderSwitch itself. The lookups below therefore search its own children.
        RelativeLayout v = (RelativeLayout) li.inflate(R.layout.gender_switch, this);
        switchView = (Switch) v.findViewById(R.id.switchMaleFemale);
        TextView labelTxt = (TextView) v.findViewById(R.id.select_gender);
        if (null != labelTxt) {
           labelTxt.setText(LocalizedStrings.getInstance().getString("GENDER"));

        }

        Typeface faceBold = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Bold.ttf");

        switchView.setTypeface(faceBold);
        switchView.setTextOff("Male");
        switchView.setTextOn("Female");
        switchView.setSwitchTextAppearance(context, R.style.switchTextSelected);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isFemale) {
                // The checked state means female; the track drawable and text style are switched
                // before the listener is told.
                if (isFemale) {
                    setTrackDrawable(R.drawable.female);
                    switchView.setSwitchTextAppearance(context, R.style.switchTextSelected);
                    callback.onFemaleSelected();
                } else {
                    setTrackDrawable(R.drawable.male);
                    switchView.setSwitchTextAppearance(context, R.style.switchTextUnSelected);
                    callback.onMaleSelected();
                }
            }
        });
    }

    public interface GenderSwitchListener {
        public void onMaleSelected();
        public void onFemaleSelected();
    }

    public void setActionCallback(ActionCallback callback) {
        // The object passed in must also implement GenderSwitchListener; otherwise this cast
        // throws ClassCastException.
        this.callback = (GenderSwitchListener) callback;

    }

    public int getSelected() {
        // A checked switch gives 2 (female) and an unchecked one gives 1 (male), matching the
        // values setSelected accepts.
        if (switchView.isChecked()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Only 2 checks the switch; any other value unchecks it. A real change fires the
     * checked-change listener, so a callback must already be set.
     */
    public void setSelected(int maleOrFemale) {
        if (maleOrFemale == 2) {
            switchView.setChecked(true);
        } else {
            switchView.setChecked(false);
        }
    }

    public void setTrackDrawable(int resId) {
        switchView.setTrackResource(resId);
    }


}
