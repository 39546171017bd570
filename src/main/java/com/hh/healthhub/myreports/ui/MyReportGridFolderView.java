/*
 * A grid cell for a folder item: it inflates report_grid_folder_view into itself and binds its new
 * and bookmark badge views. All three constructors run inflateLayout, so both badges start visible
 * and both flags start true. Each setter records the flag and sets the badge's visibility
 * together.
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

public class MyReportGridFolderView extends RelativeLayout {
    public Unbinder unbinder;

    @BindView(R.id.folder_new_badge)
    public View mNewBadge;

    @BindView(R.id.folder_bookmark_badge)
    public View mBookmarkBadge;

    public boolean newBadgeShown;
    public boolean bookmarkBadgeShown;

    public MyReportGridFolderView(Context context) {
        super(context);
        this.inflateLayout(context);
    }

    public MyReportGridFolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateLayout(context);
    }

    public MyReportGridFolderView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        this.inflateLayout(context);
    }


    /**
     * With attachToRoot true, inflate returns the root, which is this view, so the cast holds and
     * Butter Knife binds this view's own fields. The badge setters must run after binding, because
     * mNewBadge and mBookmarkBadge are null until then.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.report_grid_folder_view, this, true);
        this.unbinder = ButterKnife.bind(relativeLayout);
        this.setNewBadge(true);
        this.setBookMarkBadge(true);
    }


    /**
     * The grid holder also binds folder_bookmark_badge and sets its visibility directly, so this
     * flag reflects only calls made through this setter.
     */
    public void setBookMarkBadge(boolean shown) {
        this.bookmarkBadgeShown = shown;
        this.mBookmarkBadge.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setNewBadge(boolean shown) {
        this.newBadgeShown = shown;
        this.mNewBadge.setVisibility(shown ? View.VISIBLE : View.GONE);
    }


}
