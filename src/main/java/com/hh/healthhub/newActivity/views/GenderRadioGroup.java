/*
 * Combines three CustomGenderView options into a single-choice group. Each option calls
 * onGenderSelected, which goes through setSelectedGender so that selecting one deselects the other
 * two. Selection is read and written as codes 1 (male), 2 (female) and 3 (other), with -1 meaning
 * none. restoreSelectedGender converts the stored AppPaths.genderPreference into these codes.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.riv.CustomGenderView;

import unnamed.AppPaths;

public class GenderRadioGroup extends RelativeLayout implements CustomGenderView.GenderViewListener {


    public CustomGenderView maleView;
    public CustomGenderView femaleView;
    public CustomGenderView otherView;
    public Context context;
    @Override
    public void onGenderSelected(int genderCode) {
        setSelectedGender(genderCode);
    }

    public GenderRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GenderRadioGroup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        // No parent is passed to inflate, so the root attributes of the inflated layout get no
        // parent params; addView supplies default params instead.
        View v = li.inflate(R.layout.profile_gender_radio_group, null);
        maleView = (CustomGenderView) v.findViewById(R.id.gender_male);
        femaleView = (CustomGenderView) v.findViewById(R.id.gender_female);
        otherView = (CustomGenderView) v.findViewById(R.id.gender_other);
        femaleView.setGenderViewListener(this);
        maleView.setGenderViewListener(this);
        otherView.setGenderViewListener(this);


        addView(v);
    }

    public void restoreSelectedGender() {
        // The stored codes differ from the view codes: "1" maps to 1, "0" maps to 2 and "2" maps
        // to 3. A null or any other value leaves the selection unchanged.
        if (AppPaths.genderPreference != null && AppPaths.genderPreference.equals("1")) {
            setSelectedGender(1);
        }
        if (AppPaths.genderPreference != null && AppPaths.genderPreference.equals("0")) {
            setSelectedGender(2);
        }
        if (AppPaths.genderPreference != null && AppPaths.genderPreference.equals("2")) {
            setSelectedGender(3);
        }
    }

    public int getSelectedGender() {
        // Checked in the order male, female, other, so the first selected view wins.
        if (maleView.isSelected()) {
            return 1;
        }
        if (femaleView.isSelected()) {
            return 2;
        } else if (otherView.isSelected()) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Any value other than 1, 2 or 3 changes nothing.
     */
    public void setSelectedGender(int value) {
        if (value == 1) {
            maleView.select();
            femaleView.deselect();
            otherView.deselect();
        } else if (value == 2) {
            femaleView.select();
            maleView.deselect();
            otherView.deselect();

        } else if (value == 3) {
            otherView.select();
            femaleView.deselect();
            maleView.deselect();
        }
    }
}
