/*
 * Row for a collapsed stack of order statuses: it binds like any track row, then makes its stack
 * view ask the shared listener to toggle expansion.
 */
package com.hh.healthhub.report_interpretation.ui.track_order.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import unnamed.TrackItem;

/**
 * StackedViewHolder class is responsible to bind Adapter and Holder class for
 * stacked Order Status items.
 */
public class StackedViewHolder extends TrackViewHolder {

    @BindView(R.id.stack_view)
    public View stackView;

    public StackedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Ignores clicks until a listener has been supplied through setClickListener.
     */
    private void onStackClick(View view) {
        if (clickListener != null) {
            clickListener.toggleExpanded();
        }
    }

    @Override
    public void bind(TrackItem item, boolean hasUpperLine, boolean hasLowerLine) {
        super.bind(item, hasUpperLine, hasLowerLine);
        // The click handler is attached after the common binding, on every bind.
        stackView.setOnClickListener(v -> onStackClick(v));
    }
}
