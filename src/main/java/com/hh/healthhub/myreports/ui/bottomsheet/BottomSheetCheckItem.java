/*
 * Shows one bottom-sheet row with an icon, a title and, for view type 2, a switch whose toggles
 * are reported to the SheetItemListener through onCheckChanged. bind stores the item first and
 * then fills the views. The stored item's isChecked value is the baseline that every later toggle
 * is compared against. When isNetworkAvailable reports no connection, a toggle away from that
 * baseline is reverted with a toast instead of being reported.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ActivityUtils;
import unnamed.AppCleanupHelper;
import unnamed.LocalizationManager;
import unnamed.SheetItem;
import unnamed.SheetItemListener;
import unnamed.StringUtils2;

public class BottomSheetCheckItem extends RecyclerView.ViewHolder {

    @BindView(R.id.imageview)
    public ImageView imageView;
    @BindView(R.id.title)
    public TextView mTextView;
    @BindView(R.id.swicth)
    public SwitchCompat mSwitch;

    public final Context context;
    public final SheetItemListener listener;
    /**
     * Baseline for the switch. It is set by bind and is not changed in this class when the user
     * toggles.
     */
    public SheetItem item;

    public BottomSheetCheckItem(Context context, View itemView, SheetItemListener listener) {
        super(itemView);
        this.context = context;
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
            // Stored before bindSwitch because setChecked can fire onCheckerChanged, which must
            // already compare against this item.
            this.item = item;
            bindIcon(item);
            bindTitle(item.getTitle());
            bindSwitch(item.getViewType(), item.isChecked());
        }
    }

    public final void bindIcon(SheetItem item) {
        if (item != null && imageView != null) {
            if (StringUtils2.isNotEmpty(item.getIconUrl())) {
                loadImage(item.getIconUrl());
            } else if (item.getIconDrawable() != null) {
                imageView.setImageDrawable(item.getIconDrawable());
            }
        }
    }

    public final void bindSwitch(int viewType, boolean checked) {
        // Any view type other than 2 hides the switch completely rather than showing it unchecked.
        if (viewType == 2) {
            mSwitch.setVisibility(View.VISIBLE);
            // If this fires onCheckerChanged, newStatus equals item.isChecked(), so neither the
            // rollback nor the listener runs.
            mSwitch.setChecked(checked);
        } else {
            mSwitch.setVisibility(View.GONE);
        }
    }

    public final void bindTitle(String sheetTitle) {
        if (StringUtils2.isNotEmpty(sheetTitle)) {
            mTextView.setText(sheetTitle);
        }
    }

    @OnCheckedChanged(R.id.swicth)
    public void onCheckerChanged(CompoundButton view, boolean newStatus) {
        if (!ActivityUtils.isNetworkAvailable(context)) {
            // Rollback changes and show error toast when end point connectivity is failed.
            if (item != null && item.isChecked() != newStatus) {
                ActivityUtils.showToast(context, LocalizationManager.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                // This revert re-enters onCheckerChanged with newStatus equal to item.isChecked(),
                // so both checks fail and the revert is not reported.
                mSwitch.setChecked(item.isChecked());
                return;
            }
        }
        // Only a real change is reported. For example, with an item stored as checked, a user
        // toggle to false calls onCheckChanged(false), while setChecked(true) from bind reports
        // nothing.
        if (item != null && item.isChecked() != newStatus) {
            listener.onCheckChanged(newStatus);
        }
    }
}
