/*
 * Holds one row of the care-team doctor list and fills it from a DoctorDataModel. The constructor
 * binds the ButterKnife fields and keeps the row's root view and a ClickListener. bind wires tap,
 * long-press and video-icon clicks to that listener, then sets the name, first speciality, photo
 * or initials, selection mark, verified badge and video icon. loadContactImage and
 * updateImageVisibility decide whether the photo view or the initials view is shown, and
 * refreshImageVisibility lets the image loader's callback reuse that logic.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.mycareteam.model.DoctorDataModel;
import com.hh.healthhub.mycareteam.model.SpecialityModel;
import com.hh.healthhub.new_activity.views.CircleImageView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ImageLoaderHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils;
import unnamed.ViewIds2;

/**
 Holder for doctor list recycler view items
 */
public final class MyCareTeamListViewHolder extends RecyclerView.ViewHolder {
  /**
   * Bound as optional, so it is null when the layout lacks the id; getDoctorSelectionView and bind
   * then throw.
   */
  @BindView(R.id.doctor_selection_view) @NotNull public ImageView doctorSelectionView;
  /**
   * Receives every row event; it is set in the constructor.
   */
  public ClickListener clickListener;

  @BindView(R.id.ivCallDoctor) @NotNull public ImageView ivCallDoctor;
  /**
   * The inflated row passed to the constructor; bind looks up every other child view through it.
   */
  @NotNull
  public View rootView;

  public final boolean hasRemoteImage() {
    String imageUrl = "";

    if (StringUtils.isNotEmpty(imageUrl)) {
      // Lowercasing first makes the "http" prefix test case-insensitive, even though startsWith is
      // called with ignoreCase false.
      imageUrl = imageUrl.toLowerCase();
      Intrinsics.checkExpressionValueIsNotNull(imageUrl, "(this as java.lang.String).toLowerCase()");
      return kotlin.text.StringsKt.startsWith(imageUrl, "http", false);
    }
    return false;
  }

  /**
   * Sets the starting visibility, then either loads thumbnail from the network into contact_image
   * or, for a thumbnail beginning with "doc", shows the drawable of that name. Any other
   * thumbnail, including null, leaves the views as updateImageVisibility set them.
   */
  public final void loadContactImage(String thumbnail, ImageView contact_image, TextView initials_view) {
    updateImageVisibility(contact_image, initials_view);
    if (hasRemoteImage()) {
      // The circular border is applied as the background before the loader fills in the image.
      contact_image.setBackgroundDrawable(contact_image.getResources().getDrawable(R.drawable.circle_border));
      ImageLoaderHelper.loadImage(thumbnail, contact_image, 2, new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(@NotNull String s, @NotNull View view) {
          Intrinsics.checkParameterIsNotNull(s, "s");
          Intrinsics.checkParameterIsNotNull(view, "view");
          // While the image loads, the initials stand in for the photo. Completion calls
          // refreshImageVisibility to switch back, while failure or cancellation leaves the
          // initials showing.
          contact_image.setVisibility(View.GONE);
          initials_view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(@NotNull String s, @NotNull View view, @NotNull FailReason failReason) {
          Intrinsics.checkParameterIsNotNull(s, "s");
          Intrinsics.checkParameterIsNotNull(view, "view");
          Intrinsics.checkParameterIsNotNull(failReason, "failReason");
        }

        @Override
        public void onLoadingCancelled(@NotNull String s, @NotNull View view) {
          Intrinsics.checkParameterIsNotNull(s, "s");
          Intrinsics.checkParameterIsNotNull(view, "view");
        }

        @Override
        public void onLoadingComplete(@NotNull String s, @NotNull View view, @NotNull Bitmap bitmap) {
          Intrinsics.checkParameterIsNotNull(s, "s");
          Intrinsics.checkParameterIsNotNull(view, "view");
          Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
          refreshImageVisibility(MyCareTeamListViewHolder.this, contact_image, initials_view);
        }
      });
    }
    else {
      if (thumbnail!=null) {
        boolean startsWith = kotlin.text.StringsKt.startsWith(thumbnail, "doc", false);
        if (startsWith) {
          // Looks up the drawable named exactly as thumbnail (for example "doc1" gives drawable
          // doc1) in the com.hh.healthhub package; getIdentifier yields 0 if none exists.
          int res = contact_image.getResources().getIdentifier(thumbnail, "drawable", "com.hh.healthhub");
          contact_image.setImageResource(res);
          contact_image.setVisibility(View.VISIBLE);
          initials_view.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Shows exactly one of the two views: the photo when hasRemoteImage is true, the initials
   * otherwise.
   */
  public final void updateImageVisibility(ImageView contactImage, TextView initialsTextView) {
    if (hasRemoteImage()) {
      initialsTextView.setVisibility(View.GONE);
      contactImage.setVisibility(View.VISIBLE);
    }
    else {
      initialsTextView.setVisibility(View.VISIBLE);
      contactImage.setVisibility(View.GONE);
    }
  }

  /**
   * position is captured when bind runs, so the callbacks report the position from the last bind.
   */
  public final void bind(@NotNull DoctorDataModel doctorDataModel, final int position) {
    Intrinsics.checkParameterIsNotNull(doctorDataModel, "doctorDataModel");
    // Listeners are replaced on every bind, so a recycled row reports the model it currently
    // shows.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        ClickListener listener = clickListener;
        if (listener==null) {
          Intrinsics.throwNpe();
        }

        listener.onItemClick(doctorDataModel, position);
      }
    });
    itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public final boolean onLongClick(View clickedView) {
        ClickListener listener = clickListener;
        if (listener==null) {
          Intrinsics.throwNpe();
        }

        // After notifying the listener, the row shows its selection mark at once. The model's
        // isSelected is not changed here, so the next bind shows whatever the listener stored.
        listener.onItemLongClick(rootView, doctorDataModel, position);
        ImageView selectionView = getDoctorSelectionView();
        if (selectionView==null) {
          Intrinsics.throwNpe();
        }

        selectionView.setVisibility(View.VISIBLE);

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
    rootView.findViewById(ViewIds2.ivVideoDoctor).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Video taps are ignored while the listener reports that calls are disabled.
        if (!clickListener.isCallDisabled()) {
          ClickListener listener = clickListener;
          if (listener==null) {
            Intrinsics.throwNpe();
          }

          listener.onVideoCall(doctorDataModel);
        }
      }
    });

    UbuntuMediumTextView contactName = (UbuntuMediumTextView) (rootView).findViewById(ViewIds2.contact_name);
    Intrinsics.checkExpressionValueIsNotNull(contactName, "view.contact_name");
    contactName.setText(doctorDataModel.name);
    List specialities = doctorDataModel.specialities;
    // Only the first speciality is shown; a null or empty list leaves the text unchanged.
    if (specialities!=null && !specialities.isEmpty()) {
      SpecialityModel model = (SpecialityModel) specialities.get(0);
      UbuntuLightTextView specialityView = (UbuntuLightTextView) (rootView).findViewById(ViewIds2.speciality);
      Intrinsics.checkExpressionValueIsNotNull(specialityView, "view.speciality");
      String specialityName;
      // A null first entry sets null text, which shows as empty.
      if (model!=null) {
        specialityName = model.speciality;
      }
      else {
        specialityName = null;
      }

      specialityView.setText(specialityName);
    }

    // A remote photo is shown when the doctor has an http image url, otherwise the initials
    boolean hasImageUrl = false;
    if (StringUtils.isNotEmpty(doctorDataModel.profileImageUrl)) {
      String imageUrl = doctorDataModel.profileImageUrl;
      if (imageUrl==null) {
        Intrinsics.throwNpe();
      }

      if (kotlin.text.StringsKt.startsWith(imageUrl, "http", false)) {
        hasImageUrl = true;
        if (StringUtils.isNotEmpty(doctorDataModel.profileImageUrl)) {
          // Cancelling any pending load for this reused image view stops an earlier row's download
          // from landing in it.
          ImageLoaderHelper.cancelDisplayTask((CircleImageView) rootView.findViewById(ViewIds2.contact_icon_image));
          ImageLoaderHelper.load(doctorDataModel.profileImageUrl, (CircleImageView) (rootView).findViewById(ViewIds2.contact_icon_image), ImageLoaderHelper.createOptions(3));
          rootView.findViewById(ViewIds2.contact_icon_image).setVisibility(View.VISIBLE);
          rootView.findViewById(ViewIds2.contact_icon_name).setVisibility(View.GONE);
        }
      }
    }

    // The initials text is rewritten on every bind, so a recycled row does not keep another
    // doctor's initials.
    if (!hasImageUrl) {
      UbuntuRegularTextView iconName = (UbuntuRegularTextView) (rootView).findViewById(ViewIds2.contact_icon_name);
      iconName.setText(AppUtils2.getInitials(doctorDataModel.name));
      AppUtils2.updateInitialsVisibility(
          false, (CircleImageView) (rootView).findViewById(ViewIds2.contact_icon_image),
          (UbuntuRegularTextView) (rootView).findViewById(ViewIds2.contact_icon_name));

      CircleImageView iconImage = (CircleImageView) (rootView).findViewById(ViewIds2.contact_icon_image);
      Intrinsics.checkExpressionValueIsNotNull(iconImage, "view.contact_icon_image");
      UbuntuRegularTextView initialsView = (UbuntuRegularTextView) (rootView).findViewById(ViewIds2.contact_icon_name);
      Intrinsics.checkExpressionValueIsNotNull(initialsView, "view.contact_icon_name");
      loadContactImage("", iconImage, initialsView);
    }

    // Both branches set the mark, so a recycled row does not keep the previous doctor's selection;
    // a null view throws as an uninitialized property.
    if (doctorDataModel.isSelected) {
      ImageView selectionView = doctorSelectionView;
      if (selectionView==null) {
        Intrinsics.throwUninitializedPropertyAccessException("doctorSelectionView");
      }

      if (selectionView==null) {
        Intrinsics.throwNpe();
      }

      selectionView.setVisibility(View.VISIBLE);
    }
    else {
      ImageView selectionView = doctorSelectionView;
      if (selectionView==null) {
        Intrinsics.throwUninitializedPropertyAccessException("doctorSelectionView");
      }

      if (selectionView==null) {
        Intrinsics.throwNpe();
      }

      selectionView.setVisibility(View.GONE);
    }

    // Video calling is offered only to doctors who are both verified and available. Every other
    // case hides the video icon; for example, a verified but unavailable doctor shows the badge
    // and no video icon.
    if (doctorDataModel.isVerified) {
      ImageView verifiedView = (ImageView) (rootView).findViewById(ViewIds2.img_verified);
      Intrinsics.checkExpressionValueIsNotNull(verifiedView, "view.img_verified");
      verifiedView.setVisibility(View.VISIBLE);

      if (doctorDataModel.isAvaliable) {
        ImageView videoView = (ImageView) rootView.findViewById(ViewIds2.ivVideoDoctor);
        Intrinsics.checkExpressionValueIsNotNull(videoView, "view.ivVideoDoctor");
        videoView.setVisibility(View.VISIBLE);
      }
      else {
        ImageView videoView = (ImageView) (rootView).findViewById(ViewIds2.ivVideoDoctor);
        Intrinsics.checkExpressionValueIsNotNull(videoView, "view.ivVideoDoctor");
        videoView.setVisibility(View.GONE);
      }
    }
    else {
      ImageView verifiedView = (ImageView) (rootView).findViewById(ViewIds2.img_verified);
      Intrinsics.checkExpressionValueIsNotNull(verifiedView, "view.img_verified");
      verifiedView.setVisibility(View.GONE);
      ImageView videoView = (ImageView) rootView.findViewById(ViewIds2.ivVideoDoctor);
      Intrinsics.checkExpressionValueIsNotNull(videoView, "view.ivVideoDoctor");
      videoView.setVisibility(View.GONE);
    }
  }

  /**
   Callbacks for clicks on a doctor list item
   */
  public interface ClickListener {
    void onItemClick(@NotNull DoctorDataModel doctorDataModel, int position);

    /**
     * view is the row's root view.
     */
    void onItemLongClick(@NotNull View view, @NotNull DoctorDataModel doctorDataModel, int position);

    void onVideoCall(@NotNull DoctorDataModel doctorDataModel);

    /**
     * Checked on each video-icon tap; true suppresses onVideoCall.
     */
    boolean isCallDisabled();
  }

  /**
   * Static entry point the anonymous image-loading listener uses to run updateImageVisibility on
   * the enclosing holder.
   */
  public static final void refreshImageVisibility(MyCareTeamListViewHolder viewHolder, ImageView contactImage, TextView initialsTextView) {

    viewHolder.updateImageVisibility(contactImage, initialsTextView);
  }

  /**
   * Static accessor returning the holder's current listener.
   */
  public static final ClickListener getClickListener(MyCareTeamListViewHolder viewHolder) {

    return viewHolder.clickListener;
  }

  /**
   * ButterKnife.bind fills doctorSelectionView and ivCallDoctor, so it must run before bind(...)
   * is called; if the required ivCallDoctor view is missing from view, it fails here.
   */
  public MyCareTeamListViewHolder(@NotNull View view, @NotNull ClickListener clickListener) {
    super(view);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
    ButterKnife.bind(this, view);
    this.rootView = view;
    this.clickListener = clickListener;
  }

  /**
   * Throws UninitializedPropertyAccessException instead of returning null when the optional
   * binding found no view.
   */
  @NotNull public final ImageView getDoctorSelectionView() {
    ImageView selectionView = this.doctorSelectionView;
    if (selectionView==null) {
      Intrinsics.throwUninitializedPropertyAccessException("doctorSelectionView");
    }

    return selectionView;
  }

  @NotNull public final View getRootView() {
    return this.rootView;
  }
}
