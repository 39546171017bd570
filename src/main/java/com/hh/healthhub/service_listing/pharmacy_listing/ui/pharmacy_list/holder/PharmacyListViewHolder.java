/*
 * Fills one pharmacy list row and reports taps on it. The constructor stores the listener and lets
 * ButterKnife fill the annotated views, colors and the na string. bind then remembers the item,
 * sets name and type, and hands locality and open status to the two helpers. A tap on the row's
 * parent view passes the remembered item to the listener.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.healthhub.R;

import unnamed.LocalizedStrings;
import unnamed.ServiceListItem;
import unnamed.ServiceLocation;

public class PharmacyListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.service_name_textview)
    public TextView serviceNameTextView;

    @BindView(R.id.openClosed_textview)
    public TextView openClosedTextview;

    @BindView(R.id.service_type_textview)
    public TextView serviceTypeTextView;

    @BindView(R.id.service_locality_textview)
    public TextView serviceLocalityTextView;

    @BindColor(R.color.cyan)
    public int openNowTextColor;

    @BindColor(R.color.noramal_text_color)
    public int normalTextColor;

    @BindString(R.string.na)
    public String na;

    /**
     * Written by bind and read by onParentClick, so a tap before the first bind reports null to
     * the listener.
     */
    public ServiceListItem serviceItem;

    /**
     * May be null, in which case taps are ignored.
     */
    public final OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(ServiceListItem item);
    }

    public PharmacyListViewHolder(View parentView, OnItemClickListener clickListener) {
        super(parentView);
        this.clickListener = clickListener;
        // Views, colors and na are null or zero until this call fills them from the row view.
        ButterKnife.bind(this, parentView);
    }

    public void bind(ServiceListItem item) {
        this.serviceItem = item;
        this.serviceNameTextView.setText(item.getName());
        this.serviceTypeTextView.setText(item.getType());
        bindLocality(item);
        bindOpenStatus(item);
    }

    /**
     * When the item is null, this leaves the locality text as it was. A null location shows the
     * "na" string.
     */
    public final void bindLocality(ServiceListItem item) {
        if (item != null) {
            ServiceLocation location = item.getLocation();
            if (location != null) {
                serviceLocalityTextView.setText(location.getLocality());
            } else {
                serviceLocalityTextView.setText(na);
            }
        }
    }

    // Status 1 means open now, 2 means closed now, anything else is unknown.
    public final void bindOpenStatus(ServiceListItem item) {
        // Every branch sets text, color and icon together, so a reused row keeps nothing from its
        // previous item; an unknown status reuses the closed icon with the na text.
        int status = item.getOpenStatus();
        if (status == 1) {
            openClosedTextview.setText(LocalizedStrings.getInstance().getString("OPEN_NOW"));
            openClosedTextview.setTextColor(openNowTextColor);
            openClosedTextview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.open_now, 0, 0, 0);
        }  else if(status == 2) {
            openClosedTextview.setText(LocalizedStrings.getInstance().getString("CLOSED_NOW"));
            openClosedTextview.setTextColor(normalTextColor);
            openClosedTextview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.closed_now, 0, 0, 0);
        }  else {
            openClosedTextview.setTextColor(normalTextColor);
            openClosedTextview.setText(na);
            openClosedTextview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.closed_now, 0, 0, 0);
        }
    }

    /**
     * The binding class registers this handler on the parent view through a debouncing click
     * listener.
     */
    @OnClick(R.id.service_list_parent)
    public void onParentClick() {
        if (clickListener != null) {
            clickListener.onItemClick(serviceItem);
        }
    }
}
