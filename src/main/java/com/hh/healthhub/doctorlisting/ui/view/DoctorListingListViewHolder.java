/*
 * A RecyclerView row that shows one doctor. The constructor binds the optional selection marker
 * through ButterKnife and keeps the click listener. bind then fills every view from a
 * DoctorDataModel: labels, name, experience, first speciality, avatar, selection and verified
 * markers, availability lines and fees. Because rows are reused, bind sets each view's visibility
 * on both branches. Row taps and consult taps go back through ItemClickListener.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.doctorlisting.model.DoctorDataModel;
import com.hh.healthhub.doctorlisting.model.NextAvailabiltyModel;
import com.hh.healthhub.doctorlisting.model.SpecialityModel;
import com.hh.healthhub.newActivity.views.CircleImageView;
import com.hh.healthhub.newActivity.views.UbuntuBoldTextView;
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AppUtils;
import unnamed.ExperienceFormatter;
import unnamed.ImageLoader2;
import unnamed.LocalizedStrings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ViewIds2;

public final class DoctorListingListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Bound with an optional lookup, so it is null when the row layout lacks
     * doctor_selection_view.
     */
    @BindView
    @NotNull
    public ImageView doctorSelectionView;
    @NotNull
    public View rootView;
    public ItemClickListener clickListener;

    public DoctorListingListViewHolder(@NotNull View view, @NotNull ItemClickListener clickListener) {
        // ButterKnife.bind must run after super so the generated binding can read the view and
        // fill doctorSelectionView.
        super(view);
        this.rootView = view;
        ButterKnife.bind(this, view);
        this.clickListener = clickListener;
    }

    /**
     * Static accessors used by the anonymous listeners and image callbacks below.
     */
    public static final ItemClickListener getClickListener(DoctorListingListViewHolder holder) {
        return holder.clickListener;
    }

    public static final void updateImageVisibility(DoctorListingListViewHolder holder, ImageView imageView, TextView textView) {
        holder.toggleImageVisibility(imageView, textView);
    }

    /**
     * The model's next-availability list must be non-null, or binding stops with an exception
     * partway through. position is passed unchanged to onItemClick.
     */
    public final void bind(@NotNull final DoctorDataModel doctorDataModel, final int position) {

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // A row tap with no listener throws, whereas the consult button below silently
                // does nothing.
                ItemClickListener listener = DoctorListingListViewHolder.getClickListener(DoctorListingListViewHolder.this);
                if (listener == null) {
                    Intrinsics.throwNpe();
                }

                listener.onItemClick(doctorDataModel, position);
            }
        });
        // Returning false leaves the long press unconsumed, so no long-click action is taken by
        // this row.
        itemView.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
        ((UbuntuMediumTextView) this.rootView.findViewById(ViewIds2.consultButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                ItemClickListener listener = DoctorListingListViewHolder.getClickListener(DoctorListingListViewHolder.this);
                if (listener != null) {
                    listener.onConsultClick(doctorDataModel);
                }

            }
        });
        TextView textView = (UbuntuMediumTextView) this.rootView.findViewById(ViewIds2.nextTextView);
        Intrinsics.checkNotNull(textView, "view.nextTextView");
        // Fixed labels come from LocalizedStrings on every bind, so a reused row picks up the
        // current strings.
        textView.setText(LocalizedStrings.getInstance().getString("NEXT_AVAILABILITY"));
        textView = (UbuntuMediumTextView) this.rootView.findViewById(ViewIds2.consultButton);
        Intrinsics.checkNotNull(textView, "view.consultButton");
        textView.setText(LocalizedStrings.getInstance().getString("CONSULT"));
        textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.feesMessageTextView);
        Intrinsics.checkNotNull(textView, "view.feesMessageTextView");
        textView.setText(LocalizedStrings.getInstance().getString("TILT_FEES"));
        textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.availableTextView);
        Intrinsics.checkNotNull(textView, "view.availableTextView");
        textView.setText(LocalizedStrings.getInstance().getString("AVAILABLE_NOW"));
        textView = (UbuntuMediumTextView) this.rootView.findViewById(ViewIds2.contact_name);
        Intrinsics.checkNotNull(textView, "view.contact_name");
        textView.setText(doctorDataModel.getName());
        TextView boldTextView = (UbuntuBoldTextView) this.rootView.findViewById(ViewIds2.feesText);
        Intrinsics.checkNotNull(boldTextView, "view.feesText");
        // This value is overwritten by the fees line at the end of bind, which is what the row
        // finally shows.
        boldTextView.setText(doctorDataModel.getFeesText());
        long experience = doctorDataModel.getExperience();
        // Zero or negative experience hides the line. A positive value is formatted and the
        // OF_EXPERIENCE string is appended with no separator added here.
        if (experience > 0L) {
            boldTextView = (UbuntuBoldTextView) this.rootView.findViewById(ViewIds2.yrs_of_exp);
            Intrinsics.checkNotNull(boldTextView, "view.yrs_of_exp");
            boldTextView.setVisibility(View.VISIBLE);
            ExperienceFormatter.Companion formatter = ExperienceFormatter.Companion;
            Context context = this.rootView.getContext();
            Intrinsics.checkNotNull(context, "view.context");
            String experienceText = formatter.formatExperience(context, experience);
            String suffix = LocalizedStrings.getInstance().getString("OF_EXPERIENCE");
            experienceText = experienceText + suffix;
            boldTextView = (UbuntuBoldTextView) this.rootView.findViewById(ViewIds2.yrs_of_exp);
            Intrinsics.checkNotNull(boldTextView, "view.yrs_of_exp");
            boldTextView.setText(experienceText);
        } else {
            boldTextView = (UbuntuBoldTextView) this.rootView.findViewById(ViewIds2.yrs_of_exp);
            Intrinsics.checkNotNull(boldTextView, "view.yrs_of_exp");
            boldTextView.setVisibility(View.GONE);
        }

        List<SpecialityModel> specialities = doctorDataModel.getSpecialities();
        // Only the first speciality is shown. With a null or empty list, the speciality text is
        // cleared.
        if (specialities != null && !specialities.isEmpty()) {
            SpecialityModel speciality = specialities.get(0);
            textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.speciality);
            Intrinsics.checkNotNull(textView, "view.speciality");
            // A null first element also leaves the speciality text empty.
            textView.setText(speciality != null ? speciality.getName() : null);
        } else {
            textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.speciality);
            Intrinsics.checkNotNull(textView, "view.speciality");
            textView.setText(null);
        }

        // The placeholder replaces whatever image the reused row showed for its previous doctor
        // before the avatar is chosen.
        Drawable placeholder = this.rootView.getResources().getDrawable(R.drawable.booked_for);
        ((CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image)).setImageDrawable(placeholder);
        // A remote image is shown when the profile image is an http URL, otherwise the initials
        profileImage:
        {
            if (StringUtils2.isNotEmpty(doctorDataModel.getProfileImage())) {
                String profileImage = doctorDataModel.getProfileImage();
                if (profileImage == null) {
                    Intrinsics.throwNpe();
                }

                // The match is case-sensitive, so only a lowercase "http" prefix takes the
                // remote-image path.
                if (StringUtils.startsWith(profileImage, "http", false, 2, null)) {
                    if (StringUtils2.isNotEmpty(doctorDataModel.getProfileImage())) {
                        AppUtils.showAvatarImage(true, (CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image), (UbuntuRegularTextView) this.rootView.findViewById(ViewIds2.contact_icon_name));
                        // Cancelling first stops a load still pending on this reused view from
                        // landing after the new doctor's image.
                        ImageLoader2.cancelDisplay((CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image));
                        ImageLoader2.displayImage(doctorDataModel.getProfileImage(), (CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image), ImageLoader2.getDisplayOptions(3));
                    }
                    // Leaves the block so the initials fallback below is skipped.
                    break profileImage;
                }
            }

            ((UbuntuRegularTextView) this.rootView.findViewById(ViewIds2.contact_icon_name)).setText(AppUtils.getInitials(doctorDataModel.getName()));
            AppUtils.showAvatarImage(false, (CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image), (UbuntuRegularTextView) this.rootView.findViewById(ViewIds2.contact_icon_name));
            CircleImageView contactImageView = (CircleImageView) this.rootView.findViewById(ViewIds2.contact_icon_image);
            Intrinsics.checkNotNull(contactImageView, "view.contact_icon_image");
            UbuntuRegularTextView contactNameView = (UbuntuRegularTextView) this.rootView.findViewById(ViewIds2.contact_icon_name);
            Intrinsics.checkNotNull(contactNameView, "view.contact_icon_name");
            loadContactImage("", contactImageView, contactNameView);
        }

        ImageView imageView;
        if (doctorDataModel.isSelected()) {
            imageView = this.doctorSelectionView;
            if (imageView == null) {
                // Throws when the layout has no selection marker, because the optional binding
                // left the field null.
                Intrinsics.throwUninitializedPropertyAccessException("doctorSelectionView");
            }

            if (imageView == null) {
                Intrinsics.throwNpe();
            }

            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView = this.doctorSelectionView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("doctorSelectionView");
            }

            if (imageView == null) {
                Intrinsics.throwNpe();
            }

            imageView.setVisibility(View.GONE);
        }

        if (doctorDataModel.isVerified()) {
            imageView = (ImageView) this.rootView.findViewById(ViewIds2.img_verified);
            Intrinsics.checkNotNull(imageView, "view.img_verified");
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView = (ImageView) this.rootView.findViewById(ViewIds2.img_verified);
            Intrinsics.checkNotNull(imageView, "view.img_verified");
            imageView.setVisibility(View.GONE);
        }

        // The video line starts hidden and is shown only for a type-2 entry. With several such
        // entries, the last one's text remains.
        TextView videoView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.videoTextView);
        Intrinsics.checkNotNull(videoView, "view.videoTextView");
        videoView.setVisibility(View.GONE);
        List<NextAvailabiltyModel> listNew = doctorDataModel.getNextAvailability();
        if (listNew == null) {
            Intrinsics.throwNpe();
        }
        // An empty list skips the loop, so the in-clinic line keeps whatever visibility the reused
        // row had.
        int lastIndex = listNew.size() - 1;
        // Keeps the in-clinic line visible once a type-4 entry has been seen. For entries [2, 4],
        // index 0 hides the line and index 1 shows it. For [4, 2], index 0 shows it and index 1
        // leaves it visible.
        boolean inClinicShown = false;
        if (lastIndex >= 0) {
            for (int index = 0; index <= lastIndex; ++index) {
                // The list is read again from the model on each pass.
                listNew = doctorDataModel.getNextAvailability();
                if (listNew == null) {
                    Intrinsics.throwNpe();
                }
                NextAvailabiltyModel availability = listNew.get(index);
                // type 2: video consultation
                if (availability.getType() == 2) {
                    textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.videoTextView);
                    Intrinsics.checkNotNull(textView, "view.videoTextView");
                    textView.setVisibility(View.VISIBLE);
                    TextView videoTextView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.videoTextView);
                    Intrinsics.checkNotNull(videoTextView, "view.videoTextView");
                    videoTextView.setText(availability.getDisplayText());
                }
                // type 4: in-clinic consultation
                if (availability.getType() == 4) {
                    inClinicShown = true;
                    textView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.inClinicTextView);
                    Intrinsics.checkNotNull(textView, "view.inClinicTextView");
                    textView.setVisibility(View.VISIBLE);
                    TextView inClinicTextView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.inClinicTextView);
                    Intrinsics.checkNotNull(inClinicTextView, "view.inClinicTextView");
                    inClinicTextView.setText(availability.getDisplayText());

                } else if (!inClinicShown) {

                    TextView inClinicTextView = (UbuntuLightTextView) this.rootView.findViewById(ViewIds2.inClinicTextView);
                    Intrinsics.checkNotNull(inClinicTextView, "view.inClinicTextView");
                    inClinicTextView.setVisibility(View.GONE);
                }
            }
        }

        boldTextView = (UbuntuBoldTextView) this.rootView.findViewById(ViewIds2.feesText);
        Intrinsics.checkNotNull(boldTextView, "view.feesText");
        // Final fees text: the R.string.rs resource joined directly to getFees().
        boldTextView.setText(this.rootView.getResources().getString(R.string.rs) + doctorDataModel.getFees());
    }

    public final boolean hasHttpPrefix() {
        boolean hasPrefix = false;
        if (StringUtils2.isNotEmpty("")) {
            String lowerCase = "".toLowerCase();
            Intrinsics.checkNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
            if (StringUtils.startsWith(lowerCase, "http", false, 2, null)) {
                hasPrefix = true;
            }
        }
        return hasPrefix;
    }

    /**
     * Starts by setting image and text visibility through toggleImageVisibility. When
     * hasHttpPrefix reports true, user_image is loaded remotely with a circular border. Otherwise
     * a value starting with "doc" is looked up as a drawable resource name in the com.hh.healthhub
     * package and shown directly.
     */
    public final void loadContactImage(String user_image, @NotNull final ImageView imageView, @NotNull final TextView textView) {
        this.toggleImageVisibility(imageView, textView);
        if (this.hasHttpPrefix()) {
            Drawable drawable = imageView.getResources().getDrawable(R.drawable.circle_border);
            imageView.setBackgroundDrawable(drawable);
            ImageLoader2.loadImage(user_image, imageView, 2, new ImageLoadingListener() {

                @Override
                public void onLoadingComplete(@NotNull String imageUri, @NotNull View view, @NotNull Bitmap bitmap) {
                    updateImageVisibility(DoctorListingListViewHolder.this, imageView, textView);
                }

                @Override
                public void onLoadingStarted(@NotNull String imageUri, @NotNull View view) {
                    // While loading, the text view is shown and the image is hidden. The
                    // completion callback switches them back through toggleImageVisibility.
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }

                // Cancelled and failed loads leave the state set at load start: image hidden and
                // text shown.
                @Override
                public void onLoadingCancelled(@NotNull String imageUri, @NotNull View view) {
                }

                @Override
                public void onLoadingFailed(@NotNull String imageUri, @NotNull View view, @NotNull FailReason failReason) {
                }
            });
        } else if (user_image != null && StringUtils.startsWith(user_image, "doc", false, 2, null)) {

            imageView.setImageResource(imageView.getResources().getIdentifier(user_image, "drawable", "com.hh.healthhub"));
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the image and hides the text when hasHttpPrefix is true, and does the reverse
     * otherwise.
     */
    public final void toggleImageVisibility(ImageView imageView, TextView textView) {
        if (this.hasHttpPrefix()) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Callbacks for the two tap targets of a row, both given the bound model.
     */
    public interface ItemClickListener {
        void onConsultClick(@NotNull DoctorDataModel doctorDataModel);

        void onItemClick(@NotNull DoctorDataModel doctorDataModel, int position);
    }
}
