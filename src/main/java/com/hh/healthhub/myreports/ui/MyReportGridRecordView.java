/*
 * A grid cell for a record item that works like the folder cell but inflates
 * report_grid_record_view. Each of the three constructors inflates the layout, binds the two badge
 * views and makes both visible. The shown flags mirror the last value passed to each setter.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

public class MyReportGridRecordView extends RelativeLayout {
    public Unbinder unbinder;

    @BindView(R.id.folder_new_badge)
    public View mNewBadge;

    @BindView(R.id.folder_bookmark_badge)
    public View mBookmarkBadge;

    public boolean newBadgeShown;
    public boolean bookmarkBadgeShown;

    /**
     * The grid holder binds the same badge ids and sets their visibility directly, so these flags
     * track only calls made through these setters.
     */
    public void setBookMarkBadge(boolean shown) {
        this.bookmarkBadgeShown = shown;
        this.mBookmarkBadge.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setNewBadge(boolean shown) {
        this.newBadgeShown = shown;
        this.mNewBadge.setVisibility(shown ? View.VISIBLE : View.GONE);
    }


    public MyReportGridRecordView(Context context) {
        super(context);
        this.inflateLayout(context);
    }

    public MyReportGridRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context);
    }

    public MyReportGridRecordView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflateLayout(context);
    }


    /**
     * inflate with attachToRoot true returns this view itself, so Butter Knife binds this view's
     * fields. The badge setters must follow the bind, because the badge views are null before it.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.report_grid_record_view, this, true);
        this.unbinder = ButterKnife.bind(relativeLayout);
        this.setNewBadge(true);
        this.setBookMarkBadge(true);

    }


}
