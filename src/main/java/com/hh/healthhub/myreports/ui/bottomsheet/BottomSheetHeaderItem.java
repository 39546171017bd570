/*
 * Shows the header row of a bottom sheet. bind fills an icon and a title from a SheetItem; the row
 * has no click handling and keeps no item afterwards. The icon is loaded from the item's URL
 * through AppCleanupHelper.loadImage when that is present; otherwise the item's drawable is used.
 * An empty title is replaced by the untitled string resource.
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

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.AppCleanupHelper;
import unnamed.SheetItem;
import unnamed.StringUtils2;

public class BottomSheetHeaderItem extends RecyclerView.ViewHolder {

    @BindView(R.id.imageview)
    public ImageView imageView;
    @BindView(R.id.title)
    public TextView mTextView;

    /**
     * Used only to read the untitled string in bindTitle.
     */
    public final Context context;

    public BottomSheetHeaderItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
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
            bindIcon(item);
            bindTitle(item.getTitle());
        }
    }

    public final void bindIcon(SheetItem item) {
        // With both a URL and a drawable, only the URL is used. With neither, the ImageView keeps
        // its current image.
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
        } else {
            // Both branches set text, so after any bind with a non-null item the view shows either
            // the item's title or the untitled string.
            mTextView.setText(context.getResources().getString(R.string.untitled));
        }
    }
}
