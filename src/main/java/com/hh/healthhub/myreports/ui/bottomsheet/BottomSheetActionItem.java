/*
 * Shows one tappable row of a bottom sheet. bind keeps the SheetItem and fills in its icon and
 * title. A click on the list_item view turns the kept item's title into an action through
 * ActionIntents.create and hands that action to the SheetItemListener. The icon is loaded from the
 * item's URL through AppCleanupHelper.loadImage when one is present; otherwise the item's drawable
 * is used.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ActionIntents;
import unnamed.AppCleanupHelper;
import unnamed.SheetItem;
import unnamed.SheetItemListener;
import unnamed.StringUtils2;

public class BottomSheetActionItem extends RecyclerView.ViewHolder {

    @BindView(R.id.imageview)
    public ImageView imageView;
    @BindView(R.id.title)
    public TextView mTextView;

    public final Context context;
    public final SheetItemListener listener;
    /**
     * Set only by bind with a non-null item, so a click that arrives before the first bind does
     * nothing.
     */
    public SheetItem item;

    public BottomSheetActionItem(Context context, View itemView, SheetItemListener listener) {
        super(itemView);
        this.context = context;
        // Binding fills imageView and mTextView here, which must happen before any call to bind,
        // bindIcon or bindTitle, because those methods write to these views.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public final void loadImage(String iconImageUrl) {
        if (StringUtils2.isNotEmpty(iconImageUrl)) {
            AppCleanupHelper.loadImage(iconImageUrl, imageView, 13, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }
            }) ;
        }
    }

    public void bind(SheetItem item) {
        if (item != null) {
            this.item = item;
            bindIcon(item);
            bindTitle(item.getTitle());
        }
    }

    public final void bindIcon(SheetItem item) {
        // A URL takes priority over a drawable. With both present, only the URL is loaded. With
        // neither, the ImageView keeps whatever image it already had.
        if (item != null && imageView != null) {
            if (StringUtils2.isNotEmpty(item.getIconUrl())) {
                loadImage(item.getIconUrl());
            } else if (item.getIconDrawable() != null) {
                imageView.setImageDrawable(item.getIconDrawable());
            }
        }
    }

    public final void bindTitle(String sheetTitle) {
        if (StringUtils2.isNotEmpty(sheetTitle)) {
            mTextView.setText(sheetTitle);
        }
    }

    @OnClick
    public void onItemClicked() {
        if (item != null) {
            // The listener receives the result of ActionIntents.create for the item's title, not
            // the SheetItem itself.
            listener.onItemSelected(ActionIntents.create(context, item.getTitle()));
        }
    }
}
