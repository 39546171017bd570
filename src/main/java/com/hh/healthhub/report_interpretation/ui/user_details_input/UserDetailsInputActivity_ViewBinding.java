/*
 * Binds the activity's view fields to the layout views by id and routes Next-button taps to
 * onNextButtonClicked. unbind clears those fields and removes the button's listener. It can run
 * only once for each binding.
 */
package com.hh.healthhub.report_interpretation.ui.user_details_input;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.views.SlidingTabLayout;

public class UserDetailsInputActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the binding as already cleared.
     */
    public UserDetailsInputActivity target;

    public View nextButtonView;

    public UserDetailsInputActivity_ViewBinding(final UserDetailsInputActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mNoOnternetTextView = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'mNoOnternetTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'onNextButtonClicked'");
        target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", TextView.class);
        // Kept so that unbind can remove the click listener after the target's field has been
        // cleared.
        nextButtonView = view;
        // The debouncing listener ignores a tap that arrives too soon after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserDetailsInputActivity target = this.target;
        // Calling unbind twice fails here. The activity's onDestroy catches this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.mSlidingTabLayout = null;
        target.mNoOnternetTextView = null;
        target.mNextButton = null;

        // Removing the listener means the button no longer holds a reference to the activity
        // through the anonymous listener.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
