/*
 * A compound view that inflates a test-group layout into itself and exposes its single title text
 * view through setTestName.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

public class IndividualTestView extends RelativeLayout {

    public TextView titleView;

    public IndividualTestView(final Context context) {
        super(context);
        init(context);
    }

    public IndividualTestView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndividualTestView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * With attachToRoot set to true, inflate returns this view, so the title lookup searches the
     * layout that has just been attached beneath it.
     */
    public final void init(final Context context) {
        final LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout group = (RelativeLayout) inflate.inflate(R.layout.bat_individual_test_group_view, this,
                true);

        titleView = (TextView) group.findViewById(R.id.bat_indi_test_title);

    }

    /**
     * titleView is assigned in init by every constructor, so this can be called right after
     * construction.
     */
    public void setTestName(final String name) {
        titleView.setText(name);
    }

}
