/*
 * Fills one order-status row from a TrackItem: status and date text, timeline segment and marker,
 * card background, status message and status image. Colors come from the item's own color string
 * when it has text. Otherwise the holder's failed flag picks red or green, so setFailed must be
 * called before bind to take effect. Marker and card are only refreshed when hasUpperLine is true.
 * Holders are marked non-recyclable, so RecyclerView does not reuse one for another position.
 */
package com.hh.healthhub.report_interpretation.ui.track_order.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.track_order.custom.TimelineView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.ImageLoaderHelper;
import unnamed.Logger3;
import unnamed.StackToggleListener;
import unnamed.StringUtils;
import unnamed.TrackItem;

/**
 * TrackViewHolder class is responsible to bind Adapter and Holder class for
 * Order Status
 */
public class TrackViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.time_marker)
    public TimelineView timeLine;

    @BindView(R.id.statusText)
    public TextView orderStatusTV;

    @BindView(R.id.dateText)
    public TextView orderDateTV;

    @BindView(R.id.order_status_image)
    public ImageView orderStatusImageView;

    @BindView(R.id.statusMessageText)
    public TextView statusMessageText;

    @BindView(R.id.card)
    public View card;

    public final Context context;

    /**
     * Selects the red line, failure marker and red-outlined card in the paths where the item has
     * no color of its own.
     */
    public boolean failed;
    /**
     * Shared expand/collapse callback; only StackedViewHolder reads it.
     */
    public StackToggleListener clickListener;

    /**
     * Initialize view binding and mark the holder as not recyclable.
     *
     * @param itemview inflated view in recycler view.
     */
    public TrackViewHolder(View itemview) {
        super(itemview);
        ButterKnife.bind(this, itemview);
        context = itemview.getContext();
        // Keeps RecyclerView from reusing this holder for another position.
        setIsRecyclable(false);
    }

    /**
     * Pass data to child UI components
     * @param item         track item data model
     * @param hasUpperLine whether the marker and card background are updated
     * @param hasLowerLine passed as the first flag of the timeline line state
     */
    public void bind(TrackItem item, boolean hasUpperLine, boolean hasLowerLine) {
        boolean hasTimeLineColor = StringUtils.hasText(item.getColor());
        int colorAsInt = 0;
        orderStatusTV.setText(item.getStatusText());
        orderDateTV.setText(item.getDateText());
        if (hasTimeLineColor) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string,
            // so any non-empty item color must be parseable.
            colorAsInt = Color.parseColor(item.getColor());
            timeLine.setLineColor(colorAsInt);
        } else {
            timeLine.setLineColor(ContextCompat.getColor(orderDateTV.getContext(), failed ? R.color.red3 : R.color.green6));
        }
        // hasLowerLine goes in as the top flag and hasUpperLine as the bottom flag, e.g. upper
        // true and lower false gives state 2: a bottom line with its cap, and the marker drawn.
        timeLine.setLineState(TimelineView.encodeLineState(hasLowerLine, hasUpperLine));
        // Without an upper line, marker and card keep their previous or default look.
        if (hasUpperLine) {
            updateTimelineMarker(hasTimeLineColor, colorAsInt);
            updateCardBackground(item);
        }
        updateStatusMessage(item.getStatusMessage());
        loadStatusImage(item);
    }

    /**
     * Update Card Background
     *
     * @param item status item.
     */
    public final void updateCardBackground(TrackItem item) {
        if (card == null) {
            return;
        }
        boolean hasTimeLineColor = StringUtils.hasText(item.getColor());
        int bgResource;
        if (hasTimeLineColor) {
            // mutate() gives this card its own drawable state, so tinting does not change other
            // cards built from the same resource; the casts require a layer list whose test_shape
            // layer is a gradient.
            LayerDrawable bgDrawable = (LayerDrawable) ContextCompat.getDrawable(card.getContext(), R.drawable.all_rounded_green).mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.test_shape);
            gradientDrawable.setColor(Color.parseColor(item.getColor()));
            card.setBackground(bgDrawable);
        } else {
            bgResource = R.drawable.all_rounded_green;
            // The red outline is used only for a failed order's unfinished steps; finished steps
            // stay green.
            if (failed && !item.isFinished()) {
                bgResource = R.drawable.all_round_corner_red_thin_line;
            }
            Drawable newDrawable = ContextCompat.getDrawable(card.getContext(), bgResource);
            card.setBackground(newDrawable);
        }
    }

    /***
     * Responsible to load the image for given status, falling back to a
     * bundled icon for the status code.
     *
     * @param item status item.
     */
    public final void loadStatusImage(TrackItem item) {
        String imageUri = item.getImageHost();
        String imagePath = item.getImagePath();
        String imageUrl = null;
        // A URL is built only when both host and path have text; otherwise the bundled icon is
        // used.
        if (StringUtils.hasText(imageUri) && StringUtils.hasText(imagePath)) {
            imageUrl = AppUtils.buildUrl(context, imageUri, imagePath);
        }

        if (StringUtils.hasText(imageUrl)) {
            ImageLoaderHelper.display(
                    imageUrl,
                    orderStatusImageView,
                    11,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {
                            // Switches to CENTER_INSIDE as soon as loading starts, so the remote
                            // image is scaled to fit inside the view.
                            orderStatusImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                            Logger3.log("ImageUri::" + uri + "-> Loading Failed");
                        }
                    },
                    (uri, view, current, total) -> onLoadingProgress(uri, view, current, total)
            );
        } else {
            // The bundled icon is chosen purely from the status code.
            orderStatusImageView.setImageResource(statusIconFor(item.getStatusCode()));
        }
    }

    public static void onLoadingProgress(String uri, View view, int current, int total) {

    }

    /**
     * Update Timeline Marker
     *
     * @param hasTimeLineColor whether the item carries its own color
     * @param colorAsInt       the item color used to tint the marker
     */
    public final void updateTimelineMarker(boolean hasTimeLineColor, int colorAsInt) {
        if (timeLine == null) {
            return;
        }
        Drawable markerDrawable;
        // Priority is item color, then failed, then success; only the item-color marker is tinted
        // below.
        int marker = R.drawable.success_marker;
        if (hasTimeLineColor) {
            marker = R.drawable.marker_dynamic_bg;
        } else if (failed) {
            marker = R.drawable.failure_marker;
        }
        Drawable newDrawable = ContextCompat.getDrawable(timeLine.getContext(), marker);
        markerDrawable = newDrawable;
        if (hasTimeLineColor) {
            // MULTIPLY scales each drawable pixel by the item color, so white areas take exactly
            // that color and darker areas stay darker.
            markerDrawable.setColorFilter(colorAsInt, PorterDuff.Mode.MULTIPLY);
        }
        timeLine.setMarker(markerDrawable);
    }

    /**
     * update status message.
     *
     * @param statusMessage status message.
     */
    public final void updateStatusMessage(String statusMessage) {
        if (statusMessageText == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(statusMessage)) {
            // GONE rather than INVISIBLE, so an empty message takes no space in the row.
            statusMessageText.setVisibility(View.GONE);
        } else {
            statusMessageText.setVisibility(View.VISIBLE);
            statusMessageText.setText(statusMessage);
        }
    }

    /*
     * Assign resource drawable to icon ImageView based on the status code.
     *
     * @param statusCode status code.
     * @return drawable resource id.
     */
    public int statusIconFor(int statusCode) {
        // Codes 105 and 200 share the failed icon; any unlisted code, e.g. 102, falls back to the
        // submitted icon.
        switch (statusCode) {
            case 101:
                return R.drawable.order_placed;
            case 103:
                return R.drawable.order_completed;
            case 105:
                return R.drawable.order_failed;
            case 201:
                return R.drawable.refund_initiated;
            case 200:
                return R.drawable.order_failed;
            case 104:
                return R.drawable.report_received;
        }
        return R.drawable.order_submitted;
    }

    /**
     * Read only during bind, so it must be set before bind is called.
     */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setClickListener(StackToggleListener clickListener) {
        this.clickListener = clickListener;
    }
}
