/*
 * Holds one partner row: bind fills the name, address and logo from a PartnerBean, and a click on
 * the row's main container hands the bound partner to the listener. A holder is reused for other
 * partners, so bind replaces the stored partner. loadLogo cancels any logo request still pending
 * on this ImageView before starting a new one.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list.viewholder;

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
import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ImageLoaderHelper;
import unnamed.StringUtils;

public class PartnerListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivPartnerLogo)
    public ImageView ivPartnerLogo;
    @BindView(R.id.tvPartnerName)
    public TextView tvPartnerName;
    @BindView(R.id.tvPartnerDetails)
    public TextView tvPartnerDetails;

    public final OnPartnerClickListener clickListener;
    /**
     * Set by bind and null until then. A click before bind passes null to the listener.
     */
    public PartnerBean partner;


    public PartnerListViewHolder(View itemView, OnPartnerClickListener listener) {
        super(itemView);

        this.clickListener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(PartnerBean pBean, Context mContext) {
        partner = pBean;
        tvPartnerName.setText(pBean.getPartnerTitle());
        String adress = pBean.getPartnerAddress();
        // A null or empty address is shown as an empty string, so a reused row keeps no earlier
        // text.
        tvPartnerDetails.setText(StringUtils.isEmptyOrNull(adress) ? "" : adress);

        loadLogo(pBean.getPartnerImage(), ivPartnerLogo);
    }

    /**
     * With a null view nothing is loaded. With no text in logoUrl any earlier request is
     * cancelled and the ImageView shows the placeholder.
     */
    public final void loadLogo(String logoUrl, final ImageView ivLogo) {

        if (StringUtils.hasText(logoUrl) && ivLogo != null) {

            // Cancelling first stops an earlier partner's logo from landing late in a reused row.
            ImageLoaderHelper.cancelDisplay(ivLogo);

            ImageLoaderHelper.displayImage(logoUrl,
                    ivLogo,
                    13,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // A failed load shows the placeholder instead of a blank or stale
                            // image.
                            ivLogo.setImageResource(R.drawable.image_place_holder);
                        }

                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                    });

        } else if (ivLogo != null) {
            ImageLoaderHelper.cancelDisplay(ivLogo);
            ivLogo.setImageResource(R.drawable.image_place_holder);
        }
    }

    @OnClick(R.id.mainContainer)
    public void onParentClick() {
        // With a null listener, clicks do nothing.
        if (clickListener != null) {
            clickListener.onPartnerClick(partner);
        }
    }

    public interface OnPartnerClickListener {
        void onPartnerClick(PartnerBean partner);
    }
}
