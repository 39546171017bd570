/*
 * Groups three gender choice views into one single-selection control. initViews inflates the three
 * views and registers this group as the listener of each. When one reports a selection through
 * onGenderSelected, setSelectedGender selects that view and deselects the other two. Genders
 * travel as 1, 2 and 3 for male, female and other, and restoreSelectedGender maps a stored session
 * string onto those codes.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.riv.CustomGenderView;

import unnamed.UserSession;

public class GenderRadioGroup extends RelativeLayout implements CustomGenderView.OnGenderSelectedListener{
    public final Context context;
    public CustomGenderView maleView;
    public CustomGenderView femaleView;
    public CustomGenderView otherView;

    public GenderRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        final LayoutInflater ltInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout params from the XML are not applied;
        // the root is then added as a child of this group.
        final View root = ltInflater.inflate(R.layout.profile_gender_radio_group,
                null);

        maleView = (CustomGenderView) root.findViewById(R.id.gender_male);
        femaleView = (CustomGenderView) root.findViewById(R.id.gender_female);
        otherView = (CustomGenderView) root.findViewById(R.id.gender_other);

        femaleView.setGenderViewListener(this);
        maleView.setGenderViewListener(this);
        otherView.setGenderViewListener(this);

        this.addView(root);
    }

    public void restoreSelectedGender() {
        // Maps session value "1" to 1, "0" to 2 and "2" to 3; null or any other value leaves the
        // current selection unchanged.
        if(UserSession.dob != null && UserSession.dob.equals("1"))
            this.setSelectedGender(1);

        if(UserSession.dob != null && UserSession.dob.equals("0"))
            this.setSelectedGender(2);

        if(UserSession.dob != null && UserSession.dob.equals("2"))
            this.setSelectedGender(3);
    }

    /**
     * Returns the numerical representation of each gender (male , female , other)
     * @return int
     * 1 = male
     * 2 = female
     * 3 = other
     * -1 = invalid
     */
    public int getSelectedGender() {
        // Checked in male, female, other order, so if several views report selected, the first one
        // in that order wins.
        if(maleView.isSelected())
            return 1;
        else if(femaleView.isSelected())
            return 2;
        else if(otherView.isSelected())
            return 3;
        else
            return -1;
    }

    /**
     * Pass a numeric representation of each gender and this method will select it , while deselecting
     * other views.
     * @param gender
     * Put 1 if for male,
     * Put 2 for female ,
     * Put 3 for other
     */
    public void setSelectedGender(int gender) {
        // Any value other than 1, 2 or 3 changes nothing.
        if(gender == 1) {
            maleView.select();
            femaleView.deselect();
            otherView.deselect();
        }
        else if(gender == 2) {
            femaleView.select();
            maleView.deselect();
            otherView.deselect();
        }
        else if(gender == 3) {
            otherView.select();
            femaleView.deselect();
            maleView.deselect();
        }
    }

    @Override
    public void onGenderSelected(int gender) {
        // Each view's report comes through here, so selecting one view clears the other two.
        setSelectedGender(gender);
    }
}
