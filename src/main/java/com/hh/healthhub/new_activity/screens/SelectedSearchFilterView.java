/*
 * A horizontal strip of removable filter chips for record search. initView wraps an inner
 * container in a HorizontalScrollView. addFilterTag appends a SearchFilterViewItem to the
 * container, adds its tag to filterTags and registers this view as the item's delete listener.
 * onDelete removes the chip and its tag and then notifies the FilterTagEventListener if one is
 * set, while removeAllViews clears chips and tags without any notification.
 */
package com.hh.healthhub.new_activity.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.hh.healthhub.new_activity.views.SearchFilterViewItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteListener;
import unnamed.FilterTagEventListener;
import unnamed.LayoutUtils2;
import unnamed.RecordSearchParams;
import unnamed.ScrollViewFactory;
import unnamed.ViewStyles;

public class SelectedSearchFilterView extends LinearLayout implements DeleteListener {
	/**
	 * Stays null when ScrollViewFactory.create returns null, and removeAllViews checks for that
	 * case.
	 */
	public LinearLayout container;
    public List<RecordSearchParams> filterTags;
    public FilterTagEventListener filterTagListener;
	
	public SelectedSearchFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
        // The tag list is created before the scroll view, so it exists even when no container is
        // built.
        this.filterTags = new ArrayList<RecordSearchParams>();
		this.setGravity(Gravity.CENTER_VERTICAL);
		ViewStyles.setPaddingDp(this, 0, 0, 0, 0);
		
		HorizontalScrollView scrollView = ScrollViewFactory.create(getContext());
		if (scrollView != null) {
			scrollView.setHorizontalScrollBarEnabled(false);
			scrollView.setHorizontalFadingEdgeEnabled(false);
			
			container = new LinearLayout(getContext());
			container.setGravity(Gravity.CENTER_VERTICAL);
			
			scrollView.addView(container);
			LayoutUtils2.addViewWithLayout(this, scrollView, 0, -999, 1);
		}
		
	}

	@Override
	public void onDelete(View view) {
		// The cast relies on onDelete being reached only from chips made in addFilterTag, the one
		// place this view registers itself as a delete listener.
		container.removeView(view);
		SearchFilterViewItem viewItem = (SearchFilterViewItem)view;
		RecordSearchParams tag = viewItem.getTag();
        // List.remove drops the first equal entry, so a tag added twice still leaves one copy in
        // filterTags.
        filterTags.remove(tag);
        if(filterTagListener != null)
            filterTagListener.onFilterTagRemoved(tag);
	}
	
	public void addFilterTag(RecordSearchParams tag) {
		SearchFilterViewItem viewItem = new SearchFilterViewItem(getContext(), tag);
		LayoutUtils2.setMargins(viewItem, 4, 0, 4, 0);
		viewItem.setDeleteListener(this);
		LayoutUtils2.addViewWithLayout(container, viewItem, -999, 45, 0);
        filterTags.add(tag);
	}
	
    @Override
    public void removeAllViews() {
        if(container != null) {
            int nrOfChildViews = container.getChildCount();
            if (nrOfChildViews > 0) {
                // Removing from the last index down keeps the indices of the remaining children
                // unchanged on each pass.
                for (int i = nrOfChildViews - 1; i >= 0 ; i--) {
                    container.removeViewAt(i);
                }
            }
        }

        // Tags are cleared here without calling filterTagListener, unlike onDelete.
        if(filterTags != null)
            filterTags.clear();
    }
    
    public void setFilterTagEventListener(FilterTagEventListener filterTagEventListener) {
        this.filterTagListener = filterTagEventListener;
    }
}
